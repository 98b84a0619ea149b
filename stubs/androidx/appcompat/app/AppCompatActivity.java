/*
 * Stand-in for androidx.appcompat's AppCompatActivity: appcompat is served only as an AAR whose
 * resources need Android's Gradle plugin, so the screens run on the plain framework Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * The library's AppCompatActivity extends FragmentActivity, but this one only has the plain
 * Activity's methods.
 */
public class AppCompatActivity extends Activity {
}
