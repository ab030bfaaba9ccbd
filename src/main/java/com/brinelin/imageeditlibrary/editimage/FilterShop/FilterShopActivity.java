package com.brinelin.imageeditlibrary.editimage.FilterShop;

public class FilterShopActivity extends f.j_2 {
}
