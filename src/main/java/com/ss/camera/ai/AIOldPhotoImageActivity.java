package com.ss.camera.ai;

public class AIOldPhotoImageActivity extends f.j_2 {
}
