package com.brinelin.imageeditlibrary.editimage;

public class StickerStoreActivity extends f.j_2 {
}
