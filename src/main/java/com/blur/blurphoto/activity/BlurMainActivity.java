package com.blur.blurphoto.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BlurMainActivity extends AppCompatActivity {
}
