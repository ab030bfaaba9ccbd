package image.beauty.com.imagebeauty;

import androidx.appcompat.app.AppCompatActivity;

public class BeautyActivity extends AppCompatActivity {
}
