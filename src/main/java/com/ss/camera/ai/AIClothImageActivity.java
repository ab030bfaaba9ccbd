package com.ss.camera.ai;

public class AIClothImageActivity extends f.j_2 {
}
