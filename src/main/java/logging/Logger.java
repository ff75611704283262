/*
 * Adds two writes, both at INFO level.
 */
package logging;

/**
 * The same tagged log, with the plain and format-string writes that some callers name log and
 * logFormat.
 */
public class Logger extends Log2 {

    Logger(String tag) {
        super(tag);
    }

    /**
     * Passing the message as the "%s" argument keeps its percent signs from being read as format
     * specifiers.
     */
    public void log(String message) {
        info("%s", message);
    }

    public void logFormat(String format, Object... args) {
        info(format, args);
    }
}
