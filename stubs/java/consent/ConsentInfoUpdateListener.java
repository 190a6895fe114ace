package consent;

/** Stand-in for UMP's consent-info update success listener. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdateSuccess();
}
