/*
 * Writes an SRT subtitle track for a video while it is recording, adding one caption per run of
 * this timer task. Each run that finds recording active and not paused builds caption text from
 * the formatted name, the suffix and an info line, which can carry location and audio level. It
 * then times the caption against the video position and appends a numbered entry. The output is
 * opened lazily on the first write, either as a file beside the video or as a new document made
 * through a content Uri. cancel closes that output, and cancel and the write step share this
 * instance's lock.
 */
package app.camera.listeners2;

import android.location.Location;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.ss.camera.MainActivity;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimerTask;

import format.InfoFormatter;
import util.PathUtils;

/** Handles the timer for a subtitle of video.
 */
public final class SubtitleTimerTask extends TimerTask {
	public final GestureHandler session;
	public final String baseName;
	public final String subtitleSuffix;
	public final boolean useLocation;
	public final boolean useAudioLevel;
	public final String label;
	public final int mode; // 0: file next to the video file, otherwise a document created through a content Uri
	/**
	 * Null until the first caption is written; cancel closes it and resets it to null.
	 */
	public FileWriter writer;
	/**
	 * Set only in the content Uri mode; it keeps the file descriptor under the writer open, and
	 * cancel closes it.
	 */
	private ParcelFileDescriptor descriptor;
	/**
	 * SRT entry numbers start at 1; the counter rises only after an entry is written.
	 */
	public int index = 1;

	public SubtitleTimerTask(GestureHandler session, String baseName, String subtitleSuffix, boolean useLocation, boolean useAudioLevel, String label, int mode) {
		this.session = session;
		this.baseName = baseName;
		this.subtitleSuffix = subtitleSuffix;
		this.useLocation = useLocation;
		this.useAudioLevel = useAudioLevel;
		this.label = label;
		this.mode = mode;
	}

	/**
	 * Cuts at the first '.' after the last '/', so "/dir/clip.part.mp4" becomes "/dir/clip" before
	 * ".srt" is joined through PathUtils.concat. A name with no dot is kept whole.
	 */
	public static String toSubtitleFileName(String file) {
		// handle filenames with "." in it
		int index = file.indexOf('.', file.lastIndexOf('/') + 1);
		if( index != -1 )
			file = file.substring(0, index);
		file = PathUtils.concat(file, ".srt");
		return file;
	}

	@Override
	public final boolean cancel() {
		synchronized( this ) {
			if( writer != null ) {
				try {
					writer.close();
				}
				catch(IOException e) {
				}
				writer = null;
			}
			if( descriptor != null ) {
				try {
					descriptor.close();
				}
				catch(IOException e) {
				}
				descriptor = null;
			}
		}
		return super.cancel();
	}

	@Override
	public final void run() {
		// This outer catch keeps any runtime error inside the task; an exception escaping a
		// java.util.Timer task ends the timer's thread.
		try {
		MainActivity activity = session.activity;
		if( activity == null )
			return;
		// The position is read before the state checks; it is used only once recording is
		// confirmed active and unpaused.
		long video_time = activity.preview.getVideoPositionMs();

		if( !activity.preview.isRecording() ) {
			return;
		}

		if( activity.preview.isPaused() ) {
			return;
		}

		final Date current_date = new Date();
		final Calendar now = Calendar.getInstance();

		// The millisecond part of the wall clock is used below to align each caption to the start
		// of a second.
		int ms = now.get(Calendar.MILLISECOND);

		String filename_string = InfoFormatter.formatName(baseName, current_date);
		String suffix = InfoFormatter.formatSuffix(subtitleSuffix, current_date);

		// Location is fetched only when enabled; a null result makes formatInfo leave it out.
		Location location = this.useLocation ?session.getLocation() : null;
		// Channel 0 of the preview's audio levels is used only when enabled and available;
		// otherwise the value is 0.0 and is flagged off below.
		double audio_level = this.useAudioLevel && activity.preview.audioLevelAvailable ? activity.preview.audioLevels[0] : 0.0;

		if (activity.infoFormatter == null) {
			// Created once and kept on the activity, so later runs reuse the same formatter.
			activity.infoFormatter = new InfoFormatter(activity, 23);
		}

		String info = activity.infoFormatter.formatInfo(label, this.useLocation && location != null, location, this.useAudioLevel && session.activity.preview.audioLevelAvailable, audio_level);

		if (filename_string.length() <= 0) {
			filename_string = "";
		}

		// The suffix is joined to the name with a single space, or stands alone when the name is
		// empty.
		if (suffix.length() > 0) {
			if (filename_string.length() > 0)
				filename_string = filename_string + " ";
			filename_string = filename_string + suffix;
		}

		String string = "";
		if (filename_string.length() > 0) string += filename_string + "\n";
		if (info.length() > 0) string += info + "\n";
		// With no text at all, no entry is written and index stays the same.
		if (string.length() == 0) return;

		// use millisecond values; the current wall clock millisecond is subtracted from the video position
		long timestamp1 = video_time - ms;
		// Example: video at 5300 ms with wall-clock ms 300 gives 5000 to 5999.
		long timestamp2 = timestamp1 + 999; // always have 1 second duration for each caption

		// Only the start is clamped. Video at 200 ms with ms 700 gives -500, which becomes 0 to
		// 499, a shorter caption.
		if (timestamp1 < 0) timestamp1 = 0;

		String s_timestamp1;
		String s_timestamp2;

		s_timestamp1 = InfoFormatter.formatTimestamp(timestamp1);
		s_timestamp2 = InfoFormatter.formatTimestamp(timestamp2);

		try {
			// The same lock as cancel, so the writer cannot be closed between the null check and
			// the appends.
			synchronized( this ) {
				if( writer == null ) {
					// Mode 0 writes next to the recorded file's absolute path; the other mode
					// creates a new document named after the output Uri's document and opens it
					// for writing.
					if( mode == 0 ) {
						String path = toSubtitleFileName(session.outputFile.getAbsolutePath());
						writer = new FileWriter(path);
					}
					else {
						Uri uri = session.outputUri;
						Objects.toString(uri);
						String name = toSubtitleFileName(session.storageUtils.getDocumentFile(session.outputUri, false).getName());
						Uri create_uri = session.storageUtils.createDocument(name, "");
						descriptor = session.getContext().getApplicationContext().getContentResolver().openFileDescriptor(create_uri, "w");
						writer = new FileWriter(descriptor.getFileDescriptor());
					}
				}
				// Each entry is written in SRT layout: number, "start --> end", the text lines,
				// then a blank line.
				if( writer != null ) {
					writer.append(Integer.toString(index));
					writer.append('\n');
					writer.append(s_timestamp1);
					writer.append(" --> ");
					writer.append(s_timestamp2);
					writer.append('\n');
					writer.append(string);
					writer.append('\n');
					// ensure that it's written to disk
					writer.flush();
				}
			}

			// An IOException skips this, so a failed entry does not use up a number.
			index++;
		}
		catch(IOException e) {
			// The failure is only logged; the next run tries again and reopens the writer if it is
			// still null.
			Log.e("MyApplicationInterface", "SubtitleVideoTimerTask failed to create or write");
		}
	}
		catch(Exception ignored) { }
	}
}
