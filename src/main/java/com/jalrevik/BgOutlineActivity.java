package com.jalrevik;

public class BgOutlineActivity extends f.j_2 {
}
