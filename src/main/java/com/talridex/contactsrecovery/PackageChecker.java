/*
 * Checks that a scrambled key decodes to the running app's package name. unscramble undoes the
 * encoding by shifting char codes and reversing, and matchesPackage compares the result with the
 * Context's package name.
 */
package com.talridex.contactsrecovery;

import android.content.Context;

/* Decodes a scrambled string and checks it against the app's package name.
 */
public class PackageChecker
{
    /**
     * Subtracts 2 from each char code, then reverses the array. For example, "edc" becomes "cba"
     * and then "abc". An odd length leaves the centre char in place, and empty input returns "".
     */
    public static String unscramble(String stringKey)
    {
        char[] keyArray = stringKey.toCharArray();
        // Index of the last character
        int middle = (keyArray.length - 1);
        char tempKey;
        // Shift every character down by two
        for (int i = 0; i < keyArray.length; i++)
        {
            // Char arithmetic wraps around, so a char with code 0 or 1 becomes a code near 65535.
            keyArray[i] -= 2;
        }
        // Reverse the characters
        for (int i = 0; i < middle; i++, middle--)
        {
            // Swap the values
            tempKey = keyArray[i];
            keyArray[i] = keyArray[middle];
            keyArray[middle] = tempKey;
        }
        return String.copyValueOf(keyArray);
    }

    /**
     * True only when the decoded key equals the package name exactly, including case.
     */
    public static boolean matchesPackage(String stringKey, Context context)
    {
        // Check if the decoded string key matches the packagename from the context
        String packageName = context.getPackageName();
        // A null key throws at toCharArray before any comparison is made.
        if(unscramble(stringKey).equals(packageName))
        {
            return true;
        }

        return false;
    }
}
