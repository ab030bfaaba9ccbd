/*
 * Factory whose kind chooses what a() returns. Kind 0, set by the client constructor, gives a
 * kind-0 SwitchingModelLoader over that client, and kind 1 gives a kind-2 SwitchingModelLoader
 * over an o2.c_2. Any other kind gives a p2.a_2 over an s2. The int constructor builds an s2 for
 * kind 2 and an o2.c_2 otherwise.
 */
package app.imageloader;

import app.ui2.s2;

import o2.r_2;
import o2.s_2;
import o2.x_2;

import sg.e_2;
import sg.u_2;

public final class DataLoaderFactory implements s_2 {
    public final int kind;
    public final Object delegate;
    public static volatile u_2 sharedClient;

    public DataLoaderFactory(u_2 httpClient) {
        this.kind = 0;
        this.delegate = httpClient;
    }

    @Override
    public final r_2 a(x_2 fact_) {
        switch (kind) {
            case 0:
                return new SwitchingModelLoader(0, (u_2) (e_2) delegate);
            case 1:
                return new SwitchingModelLoader(2, (o2.c_2) delegate);
            default:
                return new p2.a_2((s2) delegate);
        }
    }

    public DataLoaderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.delegate = new s2(10);
                return;
            default:
                this.delegate = new o2.c_2(3);
                return;
        }
    }
}
