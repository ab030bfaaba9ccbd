package com.jalrevik;

public class CutOutEditActivity extends f.j_2 {
}
