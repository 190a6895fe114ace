package androidx.work;

import app.work.WorkResult;

/** Stand-in for androidx.work's Worker: doWork() and the future `w` that receives its outcome. */
public abstract class Worker {
    public final ResultFuture w = new ResultFuture();

    public abstract WorkResult doWork();

    /** Settable future: completes once, with a value (i) or an error (j). */
    public static final class ResultFuture {
        public boolean done;
        public Object value;
        public Throwable error;

        public synchronized boolean i(Object result) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            return true;
        }

        public synchronized boolean j(Throwable throwable) {
            if (done) {
                return false;
            }
            done = true;
            error = throwable;
            return true;
        }
    }
}
