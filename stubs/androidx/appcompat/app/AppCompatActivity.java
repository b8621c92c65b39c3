// Stand-in for AppCompat's AppCompatActivity (the AAR needs its merged theme resources, which this
// build does not merge): a plain Activity is all the app's screens use of it.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
