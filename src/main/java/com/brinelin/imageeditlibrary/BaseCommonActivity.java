package com.brinelin.imageeditlibrary;

public class BaseCommonActivity extends f.j_2 {
}
