package drag;

/** Stand-in for a drag helper: its current drag state. */
public class DragHelper {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
