package results;

import errors.ConsentError;

/** Stand-in for UMP's consent-info update failure listener. */
public interface ActivityResultHandler {
    void onResult(ConsentError error);
}
