package z8;

/**
 * Stand-in for a Google Play services client (the services are a host).
 */
public class c_2 extends com.google.android.gms.common.internal.a_2 {
}
