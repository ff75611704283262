package app.clock;

public class Clock {

    // Milliseconds taken from the monotonic nanosecond timer
    public static long currentMillis() {
        // Based on nanoTime, so it only measures elapsed time; 2,500,000,000 ns gives 2500 ms.
        return System.nanoTime() / 1000 / 1000;
    }
}
