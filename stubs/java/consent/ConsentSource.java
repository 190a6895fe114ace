package consent;

/** Stand-in for UMP's consent-information source: hands out the one ConsentInfo of the app. */
public class ConsentSource {
    private final ConsentInfo consentInfo;

    public ConsentSource(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    public Object getConsentInfo() {
        return consentInfo;
    }
}
