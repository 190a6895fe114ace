package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx's ContentInfoCompat view of a platform ContentInfo. */
public interface Receiver {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
