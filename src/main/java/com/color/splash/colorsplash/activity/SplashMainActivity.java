package com.color.splash.colorsplash.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SplashMainActivity extends AppCompatActivity {
}
