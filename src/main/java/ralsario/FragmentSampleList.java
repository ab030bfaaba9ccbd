/*
 * Picks one of two AbstractList sample implementations at construction, kc.b_2 or c_2, depending
 * on whether the F lookup on movie.r for a4.a_2 comes back empty. get and size then forward to
 * that list. Only the second kind accepts extra d_2 fragments; passing any with the first kind
 * throws.
 */
package ralsario;

import gc.e_2;

import java.util.AbstractList;

import kc.c_2;

import y3.d_2;

import z3.b_2;
import z3.f_2;
import z3.g0_2;

// 按是否为分片 MP4 选择不同的样本列表实现
public final class FragmentSampleList extends AbstractList {
    public final AbstractList samples;

    public FragmentSampleList(g0_2 movie, d_2... fragmentsInOtherFiles) {
        f_2 trackBox = ((b_2) movie.r).getParent();

        if (((e_2) movie.r).F(a4.a_2.class).isEmpty()) {
            if (fragmentsInOtherFiles.length > 0) {
                throw new RuntimeException("The TrackBox comes from a standard MP4 file. Only use the " +
                        "additionalFragments param if you are dealing with ( fragmented " +
                        "MP4 files AND additional fragments in standalone files )");
            }
            samples = new kc.b_2(movie.O().p(), trackBox);
        } else {
            samples = new c_2(movie.O().p(), trackBox, fragmentsInOtherFiles);
        }
    }

    @Override
    public final Object get(int index) {
        // Each element is cast to kc.a_2, so a list holding anything else throws
        // ClassCastException here.
        return (kc.a_2) samples.get(index);
    }

    @Override
    public final int size() {
        return samples.size();
    }
}
