/*
 * Robolectric tests for two text-field helpers. The first builds a start-icon strip from styled
 * attributes that carry a prefix, then checks when it shows and hides. The second attaches an
 * edit-text watcher to a TextInputLayout, changes the text, and checks the line count, minimum
 * height, counter, label and placeholder.
 */
package app.inputlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import attrs.StyledAttributes;

@RunWith(RobolectricTestRunner.class)
public class InputLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The prefix text is read from index 59 of the layout's styled attributes.
    private StartIconContainer container(String prefix) {
        // The array has 71 entries so that index 59 is in range. Only slot 59 is filled.
        int[] attrs = new int[71];
        attrs[59] = android.R.attr.text;
        // The prefix goes in as android:text, the attribute placed at slot 59, so the strip reads
        // it as its prefix.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, prefix).build();
        return new StartIconContainer(new TextInputLayout(context), new StyledAttributes(context.obtainStyledAttributes(set, attrs)));
    }

    @Test
    public void startIconContainerShowsWhenAnIconOrPrefixIsSetAndHidesWhenNeitherIs() {
        // An empty prefix counts as no prefix, so with no icon the strip starts GONE.
        StartIconContainer strip = container("");
        assertEquals(View.GONE, strip.getVisibility());
        // A listener is attached before the icon so the test can later check that removing the
        // icon also clears it.
        strip.startIconView.setOnClickListener(v -> { });
        strip.setStartIcon(new ColorDrawable(Color.BLUE));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, strip.startIconView.getVisibility());
        strip.setStartIcon(null);
        assertEquals(View.GONE, strip.getVisibility());
        // Removing the icon drops its click listener too.
        assertFalse(strip.startIconView.hasOnClickListeners());
        assertFalse(strip.startIconView.isClickable());

        StartIconContainer prefixed = container("+44");
        assertEquals(View.VISIBLE, prefixed.getVisibility());
        assertEquals(View.VISIBLE, prefixed.prefixTextView.getVisibility());
        assertEquals("+44", prefixed.prefixTextView.getText().toString());
        // The field is set directly, so updateVisibility is called by hand to apply it. Disabling
        // the hint hides the strip even though it has a prefix.
        prefixed.hintDisabled = true;
        prefixed.updateVisibility();
        assertEquals(View.GONE, prefixed.getVisibility());
    }

    @Test
    public void editTextWatcherRefreshesOnEditAndResetsMinimumHeightWhenLinesAreRemoved() {
        TextInputLayout layout = new TextInputLayout(context);
        EditText editText = new EditText(context);
        // These layout fields are set directly to give the watcher an edit text and its inputs.
        // The 40 given here is the value the minimum height returns to in the last step.
        layout.v = editText;
        layout.C = true;
        layout.K = true;
        layout.L0 = 40;
        editText.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setText("one\ntwo\nthree");
        editText.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Measuring and laying out at 400 px gives the text a layout, so its line count, 3, is
        // known when the watcher is built.
        editText.layout(0, 0, 400, editText.getMeasuredHeight());
        // A minimum height of 300 that adding a line must leave alone.
        editText.setMinimumHeight(300);
        EditTextWatcher watcher = new EditTextWatcher(layout, editText);
        editText.addTextChangedListener(watcher);
        // The watcher takes its starting line count from the text already in the field.
        assertEquals(3, watcher.previousLineCount);

        // Going from 3 lines to 4 keeps the minimum height at 300. The counter reads 18: one, two,
        // three and four make 15 letters, plus 3 newlines.
        editText.setText("one\ntwo\nthree\nfour");
        assertEquals(4, watcher.previousLineCount);
        assertEquals(300, editText.getMinimumHeight());
        assertEquals(18, layout.counterLength);
        assertTrue(layout.labelCollapsed);

        // Emptying the text drops the line count to 1, fewer than before, so the minimum height
        // resets to 40. The counter falls to 0 and the placeholder shows.
        editText.setText("");
        assertEquals(1, watcher.previousLineCount);
        assertEquals(40, editText.getMinimumHeight());
        assertEquals(0, layout.counterLength);
        assertTrue(layout.placeholderShown);
    }
}
