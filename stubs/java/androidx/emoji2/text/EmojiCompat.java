package androidx.emoji2.text;

/** Stand-in for emoji2's EmojiCompat: the configured instance `j` and its load request. */
public class EmojiCompat {
    public static volatile EmojiCompat j;

    public boolean loadRequested;

    public static EmojiCompat a() {
        EmojiCompat instance = j;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    /** Asks for the emoji data to load; the stand-in has no data to fetch. */
    public void c() {
        loadRequested = true;
    }
}
