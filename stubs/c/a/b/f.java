/*
 * Stand-in for the rating dialog library's listener: a(status, rating) hears how the dialog ended.
 * The library asks for a Parcelable listener.
 */
package c.a.b;

import android.os.Parcelable;

public interface f extends Parcelable {
    enum a_2 {
        REDIRECTED_TO_STORE, FEEDBACK_BY_MAIL, DISMISSED_WITH_CROSS
    }

    void a(a_2 status, float rating);
}
