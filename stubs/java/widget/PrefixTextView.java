package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for AppCompat's TextView, as Material uses it for the prefix text. */
public class PrefixTextView extends TextView {
    public PrefixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
