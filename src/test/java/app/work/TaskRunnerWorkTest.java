/*
 * Tests that TaskRunner kind 0 runs a Worker's doWork and puts the outcome in the worker's future,
 * either the returned result or anything it threw. They also cover the string forms of the three
 * work states and WorkInfo's null checks on its three arguments.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.work.Worker;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import workdata.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerWorkTest {

    @Test
    public void kind0HandsTheWorkersResultToItsFuture() {
        final WorkResult result = new WorkResult();
        Worker worker = new Worker() {
            @Override
            public WorkResult doWork() {
                return result;
            }
        };
        // run executes on the test thread, so the future is complete as soon as it returns.
        new TaskRunner(worker, 0).run();
        assertSame(result, worker.w.value);
        assertNull(worker.w.error);
    }

    @Test
    public void kind0HandsAnyThrowableToTheFutureInsteadOfThrowing() {
        // An Error rather than an Exception, to show that throwables outside Exception are caught
        // too.
        final Error error = new StackOverflowError("deep");
        Worker worker = new Worker() {
            @Override
            public WorkResult doWork() {
                throw error;
            }
        };
        // run returns normally even though doWork threw.
        new TaskRunner(worker, 0).run();
        assertSame(error, worker.w.error);
        assertNull(worker.w.value);
    }

    @Test
    public void labelsNameTheStateAndFailureCarriesTheCause() {
        // A failure's label adds its cause's message in parentheses after FAILURE. The success and
        // in-progress labels are just the state names.
        assertEquals("FAILURE (disk full)", new Failure(new IOException("disk full")).toString());
        assertEquals("SUCCESS", new Success().toString());
        assertEquals("IN_PROGRESS", new InProgress().toString());
    }

    @Test
    public void workInfoRequiresIdSpecAndTags() {
        UUID id = UUID.randomUUID();
        WorkSpec spec = new WorkSpec();
        LinkedHashSet tags = new LinkedHashSet<>(Arrays.asList("b", "a"));
        // Each argument is checked on its own: a null in any one of the three throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new WorkInfo(null, spec, tags));
        assertThrows(NullPointerException.class, () -> new WorkInfo(id, null, tags));
        assertThrows(NullPointerException.class, () -> new WorkInfo(id, spec, null));
    }
}
