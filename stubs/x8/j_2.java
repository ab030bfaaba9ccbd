package x8;

import android.os.Parcelable;

/**
 * Stand-in for a Google Play services internal request (the services are a host): a Parcelable
 * sent to a service.
 */
public abstract class j_2 implements Parcelable {
}
