package com.bramerel.blur;

import androidx.appcompat.app.AppCompatActivity;

public class BlurActivity extends AppCompatActivity {
}
