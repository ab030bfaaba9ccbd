/*
 * Continues piece loading one step later: run passes the same activity and three lists to
 * PuzzleActivity.loadPieces with the stored index plus one, so a task built with index 4 resumes
 * at 5.
 */
package app.camera.listeners;

import com.telvivo.photolib.collage.PuzzleActivity;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleLoadNextTask implements Runnable {
	public final PuzzleActivity activity;
	public final List firstList;
	public final List secondList;
	public final List thirdList;
	public final int index;

	public PuzzleLoadNextTask(PuzzleActivity activity, ArrayList list1,
	                          ArrayList list2, ArrayList list3, int i) {
		this.activity = activity;
		this.firstList = list1;
		this.secondList = list2;
		this.thirdList = list3;
		this.index = i;
	}

	@Override
	public void run() {
		int next = this.index + 1;
		PuzzleActivity.loadPieces(this.activity, (ArrayList)this.firstList, (ArrayList)this.secondList, (ArrayList)this.thirdList, next);
	}
}
