/*
 * Stand-in for the consent library's consent info: a() tells whether the user is in a region
 * where consent must be asked.
 */
package c.c.a.a;

public final class h {
    private final boolean inConsentRegion;

    public h(boolean inConsentRegion) {
        this.inConsentRegion = inConsentRegion;
    }

    public boolean a() {
        return inConsentRegion;
    }
}
