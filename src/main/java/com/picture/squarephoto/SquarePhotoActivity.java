package com.picture.squarephoto;

import androidx.appcompat.app.AppCompatActivity;

public class SquarePhotoActivity extends AppCompatActivity {
}
