package f;

import androidx.appcompat.app.AppCompatActivity;

/**
 * {@link AppCompatActivity} under the short name its subclasses and callers use.
 */
public class j_2 extends AppCompatActivity {
}
