/*
 * Stand-in for the rating dialog library: the app's name and icon, five stars, a submit button and
 * a close cross. Four or five stars open the app's store page, fewer an e-mail to the feedback
 * address; the listener hears the status and the rating, and DISMISSED_WITH_CROSS for the cross.
 */
package c.a.b;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class l extends DialogFragment {
    private a_2 settings;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(32, 16, 32, 32);
        layout.setBackgroundColor(settings.backgroundColor);

        Button cross = new Button(getActivity());
        cross.setText("\u2715");
        cross.setContentDescription("Close");
        cross.setTextColor(settings.textColor);
        cross.setBackgroundTintList(ColorStateList.valueOf(settings.crossColor));
        cross.setOnClickListener(v -> report(f.a_2.DISMISSED_WITH_CROSS, 0));
        LinearLayout.LayoutParams crossPlace = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        crossPlace.gravity = Gravity.END;
        layout.addView(cross, crossPlace);

        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(settings.iconResource);
        layout.addView(icon);

        TextView title = new TextView(getActivity());
        title.setText(settings.appName);
        title.setTextColor(settings.textColor);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(settings.showTitle ? TextView.VISIBLE : TextView.GONE);
        layout.addView(title);

        RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setContentDescription("Stars");
        stars.setProgressTintList(ColorStateList.valueOf(settings.starColor));
        stars.setProgressBackgroundTintList(ColorStateList.valueOf(settings.textColor));
        layout.addView(stars, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        Button submit = new Button(getActivity());
        submit.setText("Submit");
        submit.setTextColor(settings.textColor);
        submit.setBackgroundTintList(ColorStateList.valueOf(settings.submitColor));
        submit.setOnClickListener(v -> submit(stars.getRating()));
        layout.addView(submit);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    private void submit(float rating) {
        if (rating >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.packageName)));
            report(f.a_2.REDIRECTED_TO_STORE, rating);
        } else {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + settings.feedbackEmail)));
            report(f.a_2.FEEDBACK_BY_MAIL, rating);
        }
    }

    private void report(f.a_2 status, float rating) {
        settings.listener.a(status, rating);
        dismiss();
    }

    /** The builder: keeps the dialog's settings; a() builds the dialog. */
    public static class a_2 {
        final String packageName;
        final String appName;
        int textColor;
        int starColor;
        int backgroundColor;
        int crossColor;
        int submitColor;
        String feedbackEmail;
        int iconResource;
        boolean showTitle;
        f listener;

        public a_2(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        public void a(int textColor) {
            this.textColor = textColor;
        }

        public void b(int starColor) {
            this.starColor = starColor;
        }

        public void c(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void d(int crossColor) {
            this.crossColor = crossColor;
        }

        public void e(int submitColor) {
            this.submitColor = submitColor;
        }

        public void a(String feedbackEmail) {
            this.feedbackEmail = feedbackEmail;
        }

        public void f(int iconResource) {
            this.iconResource = iconResource;
        }

        public void a(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public void a(f listener) {
            this.listener = listener;
        }

        public l a() {
            l dialog = new l();
            dialog.settings = this;
            return dialog;
        }
    }
}
