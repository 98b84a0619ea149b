/*
 * Acts as a runnable entry point that starts the app as Android would, without a device. It asks
 * the package manager for the launcher intent, builds that activity through a full Robolectric
 * lifecycle, and drains the main looper. It then prints the title, each ImageButton's content
 * description, the finishing flag, and any showing dialog with its message and buttons.
 */
package com.talridex.contactsrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app under Robolectric, its host here. Starts the activity that the manifest
 * names as launcher and prints what its screen holds. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit code is 0 only when the start test passed, so scripts can check the result.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest rather than named here; a package
        // without one would make launch null and fail on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Draining the main looper runs tasks posted during setup, such as dialogs shown after a
        // post, before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Launcher: " + launch.getComponent().getShortClassName());
        System.out.println("Title: " + activity.getTitle());
        printButtons(activity.getWindow().getDecorView());
        System.out.println("Finishing: " + activity.isFinishing());
        // getLatestDialog can return a dialog from earlier that is already closed, so isShowing is
        // checked as well.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("Dialog: none");
        } else {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            if (dialog instanceof AlertDialog) {
                System.out.println("  " + shadowOf((AlertDialog) dialog).getMessage());
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    // Buttons print in a fixed order: positive, neutral, negative.
                    System.out.println("  [" + ((AlertDialog) dialog).getButton(which).getText() + "]");
                }
            }
        }
    }

    /**
     * Walks the view tree depth-first in child order and prints only ImageButtons; other leaf
     * views are skipped.
     */
    private static void printButtons(View view) {
        if (view instanceof ImageButton) {
            System.out.println("Button: " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
