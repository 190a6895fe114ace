package consentsdk;

import android.app.Application;

/** Stand-in for UMP's application supplier: holds the Application the consent components use. */
public class ConsentSupplier {
    public final Application application;

    public ConsentSupplier(Application application) {
        this.application = application;
    }
}
