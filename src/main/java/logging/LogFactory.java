/*
 * Both methods work the same way: every call makes a new Logger, with no caching by tag.
 */
package logging;

/**
 * Creates the tagged logs.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Logger getLog(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
