package com.blur.blurphoto.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BlurStartActivity extends AppCompatActivity {
}
