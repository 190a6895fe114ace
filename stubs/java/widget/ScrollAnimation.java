package widget;

/**
 * Stand-in for the auto-scroll ramp. valueAt rises from 0 to 0.5 over rampUpDuration after
 * startTime; after stopTime (when set) it rises from stopValue to 1 over rampDownDuration.
 */
public class ScrollAnimation {
    public long startTime;
    public long stopTime = -1;
    public long lastTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    public float valueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * Math.min(1f, (time - startTime) / (float) rampUpDuration);
        }
        // Past stopTime this gives stopValue + (1 - stopValue) * progress, but AndroidX's
        // AutoScrollHelper gives (1 - stopValue) + stopValue * progress.
        return stopValue + (1f - stopValue) * Math.min(1f, (time - stopTime) / (float) rampDownDuration);
    }
}
