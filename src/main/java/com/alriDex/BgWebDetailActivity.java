package com.alriDex;

public class BgWebDetailActivity extends f.j_2 {
}
