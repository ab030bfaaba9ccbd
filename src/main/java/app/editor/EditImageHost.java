package app.editor;

import com.brinelin.imageeditlibrary.BaseCommonActivity;

public abstract class EditImageHost extends BaseCommonActivity {
}
