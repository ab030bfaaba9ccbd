package com.brinelin.imageeditlibrary.editimage;

import com.brinelin.imageeditlibrary.BaseCommonActivity;

public class EditImageActivity extends BaseCommonActivity {
}
