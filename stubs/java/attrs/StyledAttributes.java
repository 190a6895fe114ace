package attrs;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat's TintTypedArray: a TypedArray `array` with typed reads. */
public class StyledAttributes {
    public final TypedArray array;

    public StyledAttributes(TypedArray array) {
        this.array = array;
    }

    public Drawable getDrawable(int index) {
        // TintTypedArray loads resource ids through AppCompatResources; this reads the array
        // directly.
        return array.getDrawable(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }
}
