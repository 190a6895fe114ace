/*
 * A runnable whose step selects one of four jobs. Step 0 reacts to the app having no current
 * activity: it marks the app as backgrounded, may relaunch it, and starts the session timer. Step
 * 1 dismisses the ConnectDialog. Step 2 runs EmojiCompat work inside a trace section. Any other
 * step calls incrementAndGet on P1_2.i.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.measurement.P1_2;
import com.ixtabex.vpndrop.Appdelegate;

import vpn.ads.AdManager;
import app.connect.ConnectDialog;
import app.launch.AppStarter;
import app.state.AppState;
import strings.StringDecoder;
import app.work.TimerHolder;

public final class StartupTask implements Runnable {
    public final int step;

    public StartupTask(int step) {
        this.step = step;
    }

    /**
     * Ignores its argument and always selects step 0.
     */
    public StartupTask(Appdelegate appdelegate) {
        this.step = 0;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                // The block runs only while firstLaunch is false and no activity is current.
                // firstLaunch is set at once, so repeated runs skip the block while it stays true.
                if (!Appdelegate.firstLaunch.get() && Appdelegate.currentActivity == null) {
                    Appdelegate.firstLaunch.set(true);
                    Appdelegate.isForeground = true;

                    // The relaunch and toast happen only when Appdelegate.flag is set and no ad is
                    // showing.
                    if (Appdelegate.flag && !AdManager.isShowing) {
                        AppStarter.launch(Appdelegate.appContext);
                        Toast.makeText(Appdelegate.appContext, StringDecoder.decode(-19274335092279L), Toast.LENGTH_SHORT).show();
                    }

                    // SessionTimer kind 0 checks this flag when it finishes, so it must be set
                    // before the timer starts.
                    AppState.inBackground = true;

                    if (!AdManager.isShowing) {
                        // The timer is created once and then reused, so later preference changes
                        // do not affect its duration. The duration comes from a preference string
                        // parsed with Integer.valueOf, and a non-numeric value throws
                        // NumberFormatException. Example: a stored value of 60000 gives a
                        // 60-second countdown with 1000 ms ticks.
                        if (TimerHolder.timer == null) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Appdelegate.appContext);
                            int timeoutMs = Integer.valueOf(prefs.getString(StringDecoder.decode(-103348319911479L), StringDecoder.decode(-102905938279991L))).intValue();
                            TimerHolder.timer = new SessionTimer(0, timeoutMs, 1000L);
                        }

                        // Calling start again restarts the countdown at its full duration, so each
                        // pass through here resets it.
                        TimerHolder.timer.start();
                    }
                }

                break;
            }
            case 1: {
                ConnectDialog.dismiss();
                break;
            }
            case 2: {
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    int c = 0;
                    // c becomes 1 only when EmojiCompat.j is non-null, and only then is
                    // EmojiCompat.a().c() called. The finally block pairs endSection with
                    // beginSection even if that call throws.
                    if (EmojiCompat.j != null) {
                        c = 1;
                    }

                    if (c != 0) {
                        EmojiCompat.a().c();
                    }
                } finally {
                    Trace.endSection();
                }

                break;
            }
            default: {
                P1_2.i.incrementAndGet();
                break;
            }
        }
    }
}
