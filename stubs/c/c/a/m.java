/*
 * Stand-in for the consent library's list of ad technology providers that the form names.
 */
package c.c.a;

public enum m {
    e
}
