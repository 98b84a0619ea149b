/*
 * Stand-in for the consent library's kind of consent form; the app asks for the one kind it has.
 */
package c.c.a;

public enum g {
    a
}
