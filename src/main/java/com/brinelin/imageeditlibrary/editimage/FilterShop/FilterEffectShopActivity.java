package com.brinelin.imageeditlibrary.editimage.FilterShop;

public class FilterEffectShopActivity extends f.j_2 {
}
