package com.image.singleselector.videoclip;

public class VideoTrimActivity extends f.j_2 {
}
