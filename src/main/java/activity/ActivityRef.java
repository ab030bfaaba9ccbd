package activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens under this name: the shared activity base {@link AppCompatActivity}.
 */
public class ActivityRef extends AppCompatActivity {
}
