package androidx.activity;

/**
 * The library's ComponentActivity; u runs an activity's back press.
 */
public class l_2 extends ComponentActivity {
    public static void u(l_2 activity) {
        activity.onBackPressed();
    }
}
