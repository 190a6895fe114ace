package widget;

import android.widget.ListView;

import listview.DropDownList;

/** Stand-in for the list auto-scroll helper's state. */
public class AutoScroller {
    public final DropDownList target;
    public final ListView listView;
    public final ScrollAnimation animation = new ScrollAnimation();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(DropDownList target) {
        this.target = target;
        this.listView = target;
    }

    /** True while the list can still scroll in the direction of the target velocity. */
    public boolean shouldScroll() {
        float velocity = animation.targetVelocity;
        if (velocity == 0f) {
            return false;
        }
        return listView.canScrollList(velocity > 0 ? 1 : -1);
    }
}
