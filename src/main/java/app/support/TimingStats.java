/*
 * Keeps a count, a minimum and a maximum of elapsed times in microseconds taken from the
 * elapsed-realtime clock; start2 marks a beginning, close records the time since then, and record
 * calls StatsReporter.report every 50 samples.
 */
package app.support;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class TimingStats implements Closeable {

    public static final HashMap registry = new HashMap();

    public int curCount = 0;
    public long beginTS = 0;
    public long lastTS = 0;
    /**
     * minVal and maxVal start at the int extremes, so the first sample sets both.
     */
    public long minVal = Integer.MAX_VALUE;
    public long maxVal = Integer.MIN_VALUE;

    public TimingStats(String tag) {
    }

    public void start2() {
        this.beginTS = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void record(long v) {
        long v3 = SystemClock.elapsedRealtimeNanos() / 1000L;
        // A gap of at least 1,000,000 microseconds (one second) since the previous sample, or
        // reaching 500 samples below, clears the statistics and zeroes beginTS, so close then
        // throws until start2 is called again.
        if (this.lastTS != 0 && v3 - this.lastTS >= 1000000L) {
            this.curCount = 0;
            this.beginTS = 0;
            this.minVal = Integer.MAX_VALUE;
            this.maxVal = Integer.MIN_VALUE;
        }

        this.lastTS = v3;
        ++this.curCount;
        this.minVal = Math.min(this.minVal, v);
        this.maxVal = Math.max(this.maxVal, v);

        if(this.curCount % 50 == 0) {
            Locale locale = Locale.US;
            StatsReporter.report();
        }

        if(this.curCount % 500 == 0) {
            this.curCount = 0;
            this.beginTS = 0;
            this.minVal = Integer.MAX_VALUE;
            this.maxVal = Integer.MIN_VALUE;
        }

    }

    @Override
    public void close() {
        if(this.beginTS != 0) {
            this.recordSince(this.beginTS);
            return;
        }

        throw new IllegalStateException("Did you forget to call start()?");
    }

    public void recordSince(long arg5) {
        this.record(SystemClock.elapsedRealtimeNanos() / 1000 - arg5);
    }
}
