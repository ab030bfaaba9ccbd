package com.brinelin.imageeditlibrary.editimage;

import app.editor.EditImageHost;

public class EditImageActivity extends EditImageHost {
}
