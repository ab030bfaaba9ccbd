package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the background, gallery and mapping screens under this name: the shared activity base
 * {@link AppCompatActivity}.
 */
public class ActivityRef extends AppCompatActivity {
}
