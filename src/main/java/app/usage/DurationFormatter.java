/*
 * Maps a duration in milliseconds to a coarse range label.
 */
package app.usage;

public class DurationFormatter {

    /**
     * Each upper bound is exclusive, so a value lands in the first bucket whose limit exceeds it:
     * 999 gives "500-1000ms", 1000 gives "1-2s", 7999 gives "6-8s" and 50000 gives ">50s".
     * Negative values fall into "<500ms". The buckets widen from one second to two, ten and then
     * twenty seconds.
     */
    public static String bucketDuration(long duration) {
        if (duration < 500) {
            return "<500ms";
        }

        if (duration < 1000) {
            return "500-1000ms";
        }

        if (duration < 2000) {
            return "1-2s";
        }

        if (duration < 3000) {
            return "2-3s";
        }

        if (duration < 4000) {
            return "3-4s";
        }

        if (duration < 5000) {
            return "4-5s";
        }

        if (duration < 6000) {
            return "5-6s";
        }

        if (duration < 8000) {
            return "6-8s";
        }

        if (duration < 10000) {
            return "8-10s";
        }

        if (duration < 20000) {
            return "10-20s";
        }

        if (duration < 30000) {
            return "20-30s";
        }

        if (duration < 50000) {
            return "30-50s";
        }

        return ">50s";
    }
}
