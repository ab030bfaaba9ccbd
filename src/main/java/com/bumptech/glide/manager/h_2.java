package com.bumptech.glide.manager;

/**
 * Told of the start, stop and destruction of the screen that shows it.
 */
public interface h_2 {

    void d();

    void j();

    void k();
}
