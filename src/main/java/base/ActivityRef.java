package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the camera screen, as the camera tasks and listeners refer to it.
 */
public class ActivityRef extends AppCompatActivity {
}
