package app.camera.ui;

import android.view.View;

import java.util.List;

import q8.t_2;

import app.camera.listeners.ItemClickListener;

import player.a1_2;
import player.j2_2;
import player.m1_2;
import player.o1_2;
import player.p1_2;
import player.q1_2;
import player.r1_2;
import player.y0_2;

/**
 * Player event callback. Only z acts; every other callback ignores its event. type decides how
 * target is cast: 0 for LivePhotoLongClickListener, any other value for ItemClickListener.
 */
public final class PlayerEventListener implements q1_2
{
    public final int type;
    public final Object target;
    
    public PlayerEventListener(int type, Object o) {
        // target must match type, or z throws ClassCastException on its first call.
        this.type = type;
        this.target = o;
    }
    
    // Shows the video view while playback is ready and the image otherwise
    @Override
    public final void z(int n, boolean b) {
        switch (type) {
            default: {
                // data must hold a MediaViewHolder for these casts to succeed.
                final ItemClickListener itemClickListener = (ItemClickListener)target;
                // States 1 and 4 bring the image back and 3 swaps to the video; any other state,
                // such as 2, leaves both views as they are.
                if (n == 1) {
                    ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.VISIBLE);
                    ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.GONE);
                    return;
                }
                if (n != 3) {
                    if (n == 4) {
                        ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.VISIBLE);
                        ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.GONE);
                    }
                    return;
                }
                ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.GONE);
                ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.VISIBLE);
                return;
            }
            case 0: {
                final LivePhotoLongClickListener livePhotoLongClickListener = (LivePhotoLongClickListener)target;
                // Same state rule as the default branch, reaching the views through the long-click
                // listener's holder.
                if (n == 1) {
                    livePhotoLongClickListener.holder.imageView.setVisibility(View.VISIBLE);
                    livePhotoLongClickListener.holder.videoView.setVisibility(View.GONE);
                    return;
                }
                if (n != 3) {
                    if (n == 4) {
                        livePhotoLongClickListener.holder.imageView.setVisibility(View.VISIBLE);
                        livePhotoLongClickListener.holder.videoView.setVisibility(View.GONE);
                    }
                    return;
                }
                livePhotoLongClickListener.holder.imageView.setVisibility(View.GONE);
                livePhotoLongClickListener.holder.videoView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
    
    /**
     * No-op for both types, like every remaining callback below.
     */
    @Override
    public final void B(p1_2 p21) {
        int type = this.type;
    }
    
    @Override
    public final void D(int n, boolean b) {
        int type = this.type;
    }
    
    @Override
    public final void E(final m1_2 m1_2) {
        int type = this.type;
    }
    
    @Override
    public final void G(final d8.c_2 c_2) {
        int type = this.type;
    }
    
    @Override
    public final void H(final boolean b) {
        int type = this.type;
    }
    
    @Override
    public final void b(final int n) {
        int type = this.type;
    }
    
    @Override
    public final void c(final int n) {
        int type = this.type;
    }
    
    @Override
    public final void d(final int n) {
        int type = this.type;
    }
    
    @Override
    public final void f(final o1_2 o) {
        int type = this.type;
    }
    
    @Override
    public final void g(final t_2 t_2) {
        int type = this.type;
    }
    
    @Override
    public final void h(final j2_2 j) {
        int type = this.type;
    }
    
    @Override
    public final void j(final int n, final r1_2 r1_2, final r1_2 r1_3) {
        int type = this.type;
    }
    
    @Override
    public final void l(final int n, final int n2) {
        int type = this.type;
    }
    
    @Override
    public final void n(final r7.c_2 c_2) {
        int type = this.type;
    }
    
    @Override
    public final void o(final m1_2 m1_2) {
        int type = this.type;
    }
    
    @Override
    public final void q(final boolean b) {
        int type = this.type;
    }
    
    @Override
    public final void t(final y0_2 mediaItem, final int n) {
        int type = this.type;
    }
    
    @Override
    public final void v(final boolean b) {
        int type = this.type;
    }
    
    @Override
    public final void w(final a1_2 a1_2) {
        int type = this.type;
    }
    
    @Override
    public final void x(final List list) {
        int type = this.type;
    }
}
