/*
 * Sorts a duration in milliseconds into five-second buckets labelled 5 to 30, with 31 for anything
 * longer, and reads ConfigUtils.statistType.
 */
package com.base.common.utils;

public abstract class StatistTimeUtils {

    /**
     * Each bound is inclusive: 5000 ms gives 5 and 5001 gives 10; zero and negative durations give
     * 5.
     */
    public static void bucketDuration(long duration) {
        long key = 0l;
        if (duration <= 5000) {
            key = 5l;
        } else if (duration <= 10000) {
            key = 10l;
        } else if (duration <= 15000) {
            key = 15l;
        } else if (duration <= 20000) {
            key = 20l;
        }else if (duration <= 25000) {
            key = 25l;
        }else if (duration <= 30000) {
            key = 30l;
        }  else {
            key = 31l;
        }
        String des = String.valueOf(key);

        String type = ConfigUtils.statistType;
    }

}
