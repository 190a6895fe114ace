package app.actions;

/** Stand-in for a library click target: performs its action. */
public interface ClickAction {
    void perform();
}
