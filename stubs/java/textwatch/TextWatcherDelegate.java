package textwatch;

import android.widget.EditText;

/** Stand-in for emoji2's edit-text watcher: the field it watches. */
public class TextWatcherDelegate {
    public final EditText editText;

    public TextWatcherDelegate(EditText editText) {
        this.editText = editText;
    }
}
