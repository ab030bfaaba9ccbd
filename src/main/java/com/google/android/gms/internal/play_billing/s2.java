package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.l_2;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared static helpers: view inflation, list access, matrices, names, Glide loads and the
 * annotation maps of the field descriptors. Never instantiated.
 */
public final class s2 {

    private s2() {
    }

    /**
     * Appends {@code index + offset} and then {@code suffix} to {@code builder}, and returns that
     * number.
     */
    public static int d(int index, int offset, String suffix, StringBuilder builder) {
        int number = index + offset;
        builder.append(number);
        builder.append(suffix);
        return number;
    }

    /**
     * A matrix that scales by {@code sx} and {@code sy} (negative values mirror).
     */
    public static Matrix e(float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        return matrix;
    }

    /**
     * Inflates {@code layoutId} with the inflater of {@code parent}'s context.
     */
    public static View f(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The request manager for {@code context} with {@code options} applied as its defaults.
     */
    public static l_2 g(Context context, Context host, BaseRequestOptions<?> options) {
        l_2 requestManager = com.bumptech.glide.b_2.g(host);
        requestManager.u(options);
        return requestManager;
    }

    /**
     * The {@code n}-th element counted from the end of {@code list} (1 is the last).
     */
    public static Object h(int n, List list) {
        return list.get(list.size() - n);
    }

    /**
     * {@code prefix} followed by {@code number}.
     */
    public static String i(int number, String prefix) {
        return prefix + number;
    }

    /**
     * A map holding the annotation {@code value} under its annotation {@code type}.
     */
    public static HashMap k(Class type, Object value) {
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    /**
     * A map holding the annotation {@code value} under its annotation {@code type}.
     */
    public static HashMap l(Class type, Object value) {
        return k(type, value);
    }

    /**
     * Closes the properties of one field and gives the tag of the next one.
     */
    public static Object n(HashMap properties, int tag) {
        x(properties);
        return Integer.valueOf(tag);
    }

    /**
     * Closes the properties of one field and gives the tag of the next one.
     */
    public static Object o(HashMap properties, int tag) {
        return n(properties, tag);
    }

    /**
     * Loads {@code url} into {@code view} with {@code options} as the defaults of
     * {@code requestManager}.
     */
    public static void s(l_2 requestManager, BaseRequestOptions<?> options, String url, ImageView view) {
        requestManager.u(options);
        requestManager.r(url).G(view);
    }

    /**
     * Tints {@code view} with the color resource {@code colorRes}.
     */
    public static void t(Context context, int colorRes, ImageView view) {
        view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Marks {@code value} as read; its type is no longer known here.
     */
    public static void v(Object value) {
    }

    /**
     * Loads {@code url} into {@code view} through {@code requestManager}.
     */
    public static void w(String url, l_2 requestManager, ImageView view) {
        requestManager.r(url).G(view);
    }

    /**
     * The unmodifiable property map of one field descriptor.
     */
    public static Map x(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
