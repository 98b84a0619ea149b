/*
 * Stand-in for the consent library's form setup: keeps what the app gives it.
 */
package c.c.a;

public final class q {
    final g formKind;
    String privacyPolicyUrl;
    m providers;
    boolean personalizedAdsOption;
    boolean nonPersonalizedAdsOption;
    boolean adFreeOption;
    String[] publisherIds;

    public q(g formKind) {
        this.formKind = formKind;
    }

    public void a(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void a(m providers) {
        this.providers = providers;
    }

    public void a(boolean personalizedAdsOption) {
        this.personalizedAdsOption = personalizedAdsOption;
    }

    public void b(boolean nonPersonalizedAdsOption) {
        this.nonPersonalizedAdsOption = nonPersonalizedAdsOption;
    }

    public void c(boolean adFreeOption) {
        this.adFreeOption = adFreeOption;
    }

    public void a(String[] publisherIds) {
        this.publisherIds = publisherIds;
    }
}
