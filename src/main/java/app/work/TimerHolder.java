/*
 * A single static timer slot. Assigning a new timer without cancelling the old one leaves the old
 * one counting, since the field only drops its reference.
 */
package app.work;

import android.os.CountDownTimer;

/**
 * Holds the background-timeout timer: built and started when the app goes to the background,
 * cancelled when an activity resumes.
 */
public final class TimerHolder {
    public static CountDownTimer timer;

    private TimerHolder() {
    }
}
