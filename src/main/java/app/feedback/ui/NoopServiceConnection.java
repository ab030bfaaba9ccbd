/*
 * Ignores both connection callbacks, letting a caller bind to a service without ever using the
 * returned binder.
 */
package app.feedback.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class NoopServiceConnection implements ServiceConnection {
   public final void onServiceConnected(ComponentName name, IBinder binder) {
   }

   public final void onServiceDisconnected(ComponentName name) {
   }
}
