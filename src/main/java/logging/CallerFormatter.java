package logging;

/**
 * Helpers for reporting where an error came from.
 */
public final class CallerFormatter {

    private CallerFormatter() {
    }

    /**
     * The innermost cause; the error itself when it has none.
     */
    public static Throwable getRootCause(Throwable error) {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
