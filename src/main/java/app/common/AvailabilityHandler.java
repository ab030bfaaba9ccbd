/*
 * Handles messages on the looper of the thread that builds it, or on the main looper when that
 * thread has none. A message whose what is 1 asks the listener for an availability status for the
 * application context and BitmapScaler.VERSION. For statuses 1, 2, 3 or 9 it asks for a resolution
 * intent, wraps any non-null one in an activity PendingIntent, and passes status and intent to
 * notifyResolution.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import handlers.LooperHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityHandler extends LooperHandler {
    public final CompareTouchListener availability;
    public final Context appContext;

    public AvailabilityHandler(CompareTouchListener availability, Context appContext) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            return;
        }
        int status = availability.checkAvailability(appContext, BitmapScaler.VERSION);
        AtomicBoolean atomicBoolean = FilterContract.STATE;
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Context context = appContext;
            CompareTouchListener compareTouchListener = availability;
            Intent intent = compareTouchListener.createResolutionIntent(status, context, "n");
            PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592);
            compareTouchListener.notifyResolution(context, status, pendingIntent);
        }
    }
}
