package consentsdk;

/** Stand-in for UMP's consent-form load success listener. */
public interface ConsentGatherer {
    void onFormLoaded(ConsentInfoListener form);
}
