/*
 * Each level method passes its level name, the tag, the message and the arguments to write. write
 * looks up AppLogger on every call, so a logger installed later takes effect at once for logs that
 * already exist.
 */
package logging;

import platform.AppLogger;

/**
 * A tagged log. Messages are format strings filled with the arguments and written through the
 * platform's AppLogger; before a platform is installed they are dropped.
 */
public class Log {

    private final String tag;

    /**
     * Package-private, so only code in this package, such as LogFactory, creates logs.
     */
    Log(String tag) {
        this.tag = tag;
    }

    public void verbose(String message, Object... args) {
        write("VERBOSE", message, args);
    }

    public void debug(String message, Object... args) {
        write("DEBUG", message, args);
    }

    public void info(String message, Object... args) {
        write("INFO", message, args);
    }

    public void warn(String message, Object... args) {
        write("WARN", message, args);
    }

    public void error(String message, Object... args) {
        write("ERROR", message, args);
    }

    /**
     * Java picks this overload over the varargs one when the second argument is a Throwable, and
     * the stack trace is appended to the message text.
     */
    public void error(String message, Throwable error) {
        write("ERROR", message + "\n" + android.util.Log.getStackTraceString(error));
    }

    private void write(String level, String message, Object... args) {
        AppLogger platform = AppLogger.getInstance();
        if (platform != null) {
            platform.log(tag, null, level, message, args);
        }
    }
}
