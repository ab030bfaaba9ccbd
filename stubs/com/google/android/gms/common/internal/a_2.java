package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' client base (the services are a host): q() gives the
 * connected service's interface, null while none is connected.
 */
public class a_2 {
    public Object service;

    public Object q() {
        return service;
    }
}
