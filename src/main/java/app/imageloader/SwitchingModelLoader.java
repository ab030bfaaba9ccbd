/*
 * Model loader whose kind decides how a model is handled: kind 0 takes an h_2 and fetches it with
 * OkHttpFetcher, kind 1 a byte array, kind 2 any object by its string form, and any other kind a
 * File. b pairs the model, wrapped in d_2 except for kind 0, with a fetcher built over the
 * delegate. a returns true after casting, except that kind 2 requires the string to start with
 * data:image.
 */
package app.imageloader;

import c3.d_2;

import java.io.File;

import o2.h_2;
import o2.m_2;
import o2.q_2;
import o2.r_2;

import sg.e_2;

public final class SwitchingModelLoader implements r_2 {
    public final Object delegate;
    public final int kind;

    public SwitchingModelLoader(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final q_2 b(Object obj, int width, int height, i2.h_2 options) {
        switch (kind) {
            case 0:
                h_2 url = (h_2) obj;
                return new q_2(url, new OkHttpFetcher((e_2) delegate, url));
            case 1:
                byte[] byteModel_ = (byte[]) obj;
                return new q_2(new d_2(byteModel_), new m_2(byteModel_, 1, (o2.c_2) delegate));
            case 2:
                Object url_ = obj;
                return new q_2(new d_2(url_), new j2.b_2(1, url_.toString(), (o2.c_2) delegate));
            default:
                File file = (File) obj;
                return new q_2(new d_2(file), new j2.b_2(2, file, (o2.c_2) delegate));
        }
    }


    @Override
    public final boolean a(Object model) {
        switch (kind) {
            case 0:
                h_2 glideUrl_ = (h_2) model;
                return true;
            case 1:
                byte[] byteModel = (byte[]) model;
                return true;
            case 2:
                Object url_ = model;
                return url_.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }
}
