package fontload;

import android.content.Context;

import caches.RequestCache;
import caches.ResultCache;

/** Stand-in for the datatransport creation-context factory: a context with its two clocks. */
public final class FontProviderLoader {
    public final Context context;
    public final ResultCache wallClock;
    public final RequestCache uptimeClock;

    public FontProviderLoader(Context context, ResultCache wallClock, RequestCache uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
