/*
 * A single shared function object that ignores its argument and returns a new j0_2 on each call.
 */
package androidx.lifecycle;

public final class g0_2 extends lg.d_2 implements kotlin.jvm.functions.Function1 {
    public static final g0_2 j = new g0_2(1);

    public g0_2(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object p1) {
        z0.b_2 extras = (z0.b_2) p1;
        return new j0_2();
    }
}
