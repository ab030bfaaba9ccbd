package image.beauty.com.colordemo;

import androidx.appcompat.app.AppCompatActivity;

public class BlurPhotoActivity extends AppCompatActivity {
}
