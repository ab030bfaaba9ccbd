package com.ss.camera.ai;

public class ImageExpandActivity extends f.j_2 {
}
