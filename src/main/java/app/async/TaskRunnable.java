/*
 * Which constructor is used decides the job run does. The SharedCounter constructor builds a task
 * that initializes the shared processor at most once per active flag, calls the Callable and hands
 * its value or failure to the TaskCompletionSource. If the Task inside the ObjectWrapper has been
 * canceled, the task instead calls MultiCallback.reset. The View constructor builds a task that
 * reads the current mode and flag from the activity settings through PageChangeHandler and
 * switches the four views between visible and invisible.
 */
package app.async;

import android.view.View;

import app.camera.ui2.PageChangeHandler;
import async.SharedCounter;
import mlkit.MlException;
import app.task.Task;
import app.task.TaskCompletionSource;
import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two behaviours share these Object fields, chosen by mode. Mode 0 runs a Callable on a
 * SharedCounter (the shared model) and completes a TaskCompletionSource. Mode 1 sets the visibility of four
 * views from the current settings.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Always 0 or 1, since each of the two constructors fixes it.
     */
    public final int mode;
    /**
     * In mode 0 these five fields hold the SharedCounter, ObjectWrapper, MultiCallback, Callable
     * and TaskCompletionSource. In mode 1, listener is the PageChangeHandler and the other four
     * are Views.
     */
    public final Object owner;
    public final Object holder;
    public final Object callback;
    public final Object task;
    public final Object listener;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Callable callable = (Callable) task;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) listener;
                SharedCounter processor = (SharedCounter) owner;
                // Dereferences the processor so that a null owner fails here with a
                // NullPointerException before any work starts.
                processor.getClass();
                Task task = (Task) ((ObjectWrapper) holder).target;
                // Cancellation is checked before init, again before call and once more after the
                // result. A cancel that arrives during slow initialization or computation
                // therefore still ends in reset rather than a delivered result.
                if (task.isCanceled()) {
                    ((MultiCallback) callback).reset();
                    return;
                }
                // The active flag belongs to the shared SharedCounter, so only a runner that sees
                // it false calls init. It then sets the flag to true for later runners.
                AtomicBoolean interpreterCreated = processor.active;
                try {
                    Object result;
                    try {
                        if (!interpreterCreated.get()) {
                            processor.init();
                            interpreterCreated.set(true);
                        }
                        if (task.isCanceled()) {
                            ((MultiCallback) callback).reset();
                            return;
                        }
                        result = callable.call();
                    } catch (RuntimeException e) {
                        throw new MlException("Internal error has occurred when executing ML Kit tasks", 13, e);
                    }
                    if (task.isCanceled()) {
                        ((MultiCallback) callback).reset();
                    } else {
                        // The result is set on the source's underlying task directly.
                        taskCompletionSource.task.setResult(result);
                    }
                } catch (Exception e) {
                    // A task canceled while it ran gets reset, not the exception.
                    if (task.isCanceled()) {
                        ((MultiCallback) callback).reset();
                    } else {
                        taskCompletionSource.setException(e);
                    }
                }
                return;
            }
            default: {
                PageChangeHandler pageChangeHandler = (PageChangeHandler) listener;
                // This local shadows the mode field and holds the settings mode. If reading it
                // throws, run returns without touching any view.
                int mode;
                try {
                    mode = pageChangeHandler.host.activity.settings.getCurrentMode();
                } catch (Exception e) {
                    return;
                }
                View view1 = (View) task;
                View view2 = (View) callback;
                View view3 = (View) holder;
                View owner = (View) this.owner;
                try {
                    // In settings mode 0 with the flag set, only view2 is visible. In mode 0
                    // without the flag, only view3 is visible and view1 keeps its state. In any
                    // other mode, owner is visible and the rest are hidden, but view1 is hidden
                    // only when the flag is set.
                    if (mode == 0) {
                        if (pageChangeHandler.host.activity.settings.flag) {
                            owner.setVisibility(View.INVISIBLE);
                            view3.setVisibility(View.INVISIBLE);
                            view2.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.INVISIBLE);
                        } else {
                            owner.setVisibility(View.INVISIBLE);
                            view3.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (pageChangeHandler.host.activity.settings.flag) {
                            owner.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.INVISIBLE);
                            view2.setVisibility(View.INVISIBLE);
                            view1.setVisibility(View.INVISIBLE);
                        } else {
                            owner.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.INVISIBLE);
                            view2.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public TaskRunnable(SharedCounter owner, ObjectWrapper holder, MultiCallback callback, Callable task, TaskCompletionSource listener) {
        this.mode = 0;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
        this.task = task;
        this.listener = listener;
    }

    /**
     * The Views map in order to owner, holder, callback and task, which run reads back as owner,
     * view3, view2 and view1.
     */
    public TaskRunnable(PageChangeHandler listener, View owner, View holder, View callback, View task) {
        this.mode = 1;
        this.listener = listener;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
        this.task = task;
    }
}
