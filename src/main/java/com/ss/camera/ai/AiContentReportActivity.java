package com.ss.camera.ai;

public class AiContentReportActivity extends f.j_2 {
}
