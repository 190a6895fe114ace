package consent;

import app.env.AppEnvironment;

import consentsdk.ConsentCache;
import consentsdk.ConsentGatherer;
import errors.ConsentError;
import results.ActivityResultHandler;

/**
 * Stand-in for UMP's consent-form loader. Consent is never required here, so there is no form to
 * load: load always reports a ConsentError to the failure listener.
 */
public class ConsentFormLoader {

    // Neither argument is needed when there is no form.
    public ConsentFormLoader(AppEnvironment environment, ConsentCache cache) {
    }

    public void load(ConsentGatherer success, ActivityResultHandler failure) {
        failure.onResult(new ConsentError("No consent form: consent is not required"));
    }
}
