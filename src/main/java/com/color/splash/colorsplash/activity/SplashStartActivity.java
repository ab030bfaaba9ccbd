package com.color.splash.colorsplash.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SplashStartActivity extends AppCompatActivity {
}
