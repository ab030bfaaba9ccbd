package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link Fragment} under the short names its subclasses use. Each real lifecycle callback does the
 * framework's work and then calls its short-named twin, which subclasses override; M is the flag
 * that the twins set in place of calling super.
 */
public class s_2 extends Fragment {

    /**
     * Set by a lifecycle twin to tell that it ran.
     */
    public boolean M;

    /**
     * The parent fragment, when it is one of these; set on attach.
     */
    public s_2 E;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d0(savedInstanceState);
    }

    public void d0(Bundle savedInstanceState) {
        M = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        e0(requestCode, resultCode, data);
    }

    public void e0(int requestCode, int resultCode, Intent data) {
        M = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        E = parent instanceof s_2 ? (s_2) parent : null;
        f0(context);
    }

    public void f0(Context context) {
        M = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g0(savedInstanceState);
    }

    public void g0(Bundle savedInstanceState) {
        M = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return h0(inflater, container);
    }

    public View h0(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i0();
    }

    public void i0() {
        M = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        j0();
    }

    public void j0() {
        M = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        k0();
    }

    public void k0() {
        M = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        m0();
    }

    public void m0() {
        M = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        n0(requestCode, permissions, grantResults);
    }

    public void n0(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
        super.onResume();
        o0();
    }

    public void o0() {
        M = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        q0();
    }

    public void q0() {
        M = true;
    }
}
