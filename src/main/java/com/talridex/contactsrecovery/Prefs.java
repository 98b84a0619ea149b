/*
 * Thin wrappers over the default shared preferences, so every caller reads and writes the same
 * store.
 */
package com.talridex.contactsrecovery;

import android.content.Context;
import android.preference.PreferenceManager;

/* Reads and writes flags, such as APP_RATED, in the app's shared preferences.
 */
class Prefs
{
    static boolean getBoolean(Context context, String key, boolean defaultValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    static void putBoolean(Context context, String key, boolean value)
    {
        // apply writes to disk in the background, but the value is visible to getBoolean in this
        // process as soon as the call returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
