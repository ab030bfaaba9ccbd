package com.pip.opencvglestest;

import androidx.appcompat.app.AppCompatActivity;

public class PIPActivity extends AppCompatActivity {
}
