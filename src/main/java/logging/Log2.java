/*
 * Adds alternate names that forward to Log's methods with the same arguments; e and errorWithCause
 * reach the Throwable overload, so the trace is appended.
 */
package logging;

/**
 * The same tagged log, under the name most callers use.
 */
public class Log2 extends Log {

    Log2(String tag) {
        super(tag);
    }

    public void debugFormat(String format, Object... args) {
        debug(format, args);
    }

    public void infoFormat(String format, Object... args) {
        info(format, args);
    }

    public void warnFormat(String format, Object... args) {
        warn(format, args);
    }

    public void errorFormat(String format, Object... args) {
        error(format, args);
    }

    public void i(String format, Object... args) {
        info(format, args);
    }

    /**
     * Works the same as errorWithCause; both forward to error(String, Throwable).
     */
    public void e(String message, Throwable cause) {
        error(message, cause);
    }

    public void errorWithCause(String message, Throwable cause) {
        error(message, cause);
    }
}
