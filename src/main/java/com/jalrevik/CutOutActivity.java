package com.jalrevik;

public class CutOutActivity extends f.j_2 {
}
