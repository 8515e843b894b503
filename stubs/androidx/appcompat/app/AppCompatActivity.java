package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for AndroidX AppCompat's AppCompatActivity (not served by any registry here): a plain Activity. */
public class AppCompatActivity extends Activity {
}
