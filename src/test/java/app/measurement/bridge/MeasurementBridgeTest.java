/*
 * Robolectric tests for the measurement bridge. They cover an event forwarder that passes events
 * to a listener and logs a RemoteException from it only when the service has settings with a
 * logger. They also cover a thread's uncaught-exception logger writing under its label, and
 * reading back a stored consent string, including one that is a code short.
 */
package app.measurement.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;

import libversion.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {

    @Test
    public void forwarderForwardsEventsAndLogsARemoteException() {
        List<String> received = new ArrayList<>();
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        Bundle params = new Bundle();
        params.putString("item", "plan");
        // The listener joins time, the item param, name and origin into one string, so a single
        // forwarded event gives exactly one entry.
        new RemoteEventForwarder(service, (time, p, name, origin) -> received.add(time + " " + p.getString("item") + " " + name + " " + origin))
                .onEvent(7L, params, "purchase", "app");
        assertEquals(List.of("7 plan purchase app"), received);

        // This listener always throws RemoteException and is reused for both the unlogged case and
        // the logged case.
        U_2 failing = (time, p, name, origin) -> {
            throw new RemoteException("listener gone");
        };
        // Without the service context the failure is dropped unlogged.
        new RemoteEventForwarder(service, failing).onEvent(8L, params, "purchase", "app");
        assertTrue(ShadowLog.getLogsForTag(MeasurementLogger.TAG).isEmpty());
        // Giving the service settings that hold a logger is the only change, and it makes the same
        // failure get logged.
        service.s = new ConsentSettings();
        service.s.logger = new MeasurementLogger();
        new RemoteEventForwarder(service, failing).onEvent(9L, params, "purchase", "app");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(MeasurementLogger.TAG).get(0);
        assertEquals(Log.ERROR, item.type);
        // The message is a fixed prefix followed by the exception's toString.
        assertEquals("Event listener threw exception: android.os.RemoteException: listener gone", item.msg);
    }

    @Test
    public void uncaughtExceptionLoggerLogsUnderItsLabel() throws InterruptedException {
        // The logger sits in an app context on the main looper, and the handler gets it through
        // that context.
        AppContext appContext = new AppContext(new MeasurementLogger(), Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker-7");
        thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger(appContext, "Thread death"));
        thread.start();
        // join returns once the thread has ended. The uncaught handler runs on that thread before
        // it ends, so the log line exists when it is read.
        thread.join(5000);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(MeasurementLogger.TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The label given to the handler comes first, then a colon and the exception's toString.
        assertEquals("Thread death: java.lang.IllegalStateException: boom", logs.get(0).msg);
    }

    @Test
    public void consentStringReadsBackItsCodesAndOneWithACodeMissingGivesNoConsents() {
        // A complete five-character string reads back unchanged.
        assertEquals("1am-t", DataHolder.parseConsentString("1am-t").toString());
        // Saved before the last type was added: one code short.
        assertEquals("1----", DataHolder.parseConsentString("1am-").toString());
    }
}
