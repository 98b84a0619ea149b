/*
 * Stand-in for the ads consent library: the one instance keeps the user's choice in the app's
 * shared preferences and asks for it in a plain dialog with the setup's privacy-policy address.
 */
package c.c.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class d_2 {
    /** What the asking activity hears: the consent info when no choice is stored, else the state. */
    public interface b_2 {
        void a(c.c.a.a.h consentInfo);

        void a(f status, boolean chosenNow);
    }

    private static final d_2 instance = new d_2();
    private Context context;

    public static d_2 c() {
        return instance;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stored state; UNKNOWN while no choice is stored. */
    public f b() {
        return new f(e.valueOf(preferences().getString("consent", e.UNKNOWN.name())));
    }

    public <A extends Activity & b_2> void a(A activity, q setup) {
        f stored = b();
        if (stored.a() == e.UNKNOWN) {
            // No location service here: the device counts as one whose user must be asked.
            activity.a(new c.c.a.a.h(true));
        } else {
            activity.a(stored, false);
        }
    }

    public <A extends Activity & b_2> void a(A activity, q setup, boolean inConsentRegion) {
        new AlertDialog.Builder(activity)
                .setTitle("Ads consent")
                .setMessage("May ads be chosen for you? Privacy policy: " + setup.privacyPolicyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", (dialog, which) -> choose(activity, e.PERSONAL_CONSENT))
                .setNeutralButton("Non-personalised ads", (dialog, which) -> choose(activity, e.NON_PERSONAL_CONSENT_ONLY))
                .setNegativeButton("No consent", (dialog, which) -> choose(activity, e.NO_CONSENT))
                .show();
    }

    private void choose(b_2 callbacks, e choice) {
        preferences().edit().putString("consent", choice.name()).apply();
        callbacks.a(new f(choice), true);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
