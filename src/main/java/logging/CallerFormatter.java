/*
 * Two static helpers on throwables: one walks the cause chain, and the other builds a throwable
 * whose trace starts at a chosen caller.
 */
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

    /**
     * A throwable carrying the message whose stack trace starts at the caller stackDepth levels
     * up (0 = the caller of this method), so an error reporter shows where the message came from.
     */
    public static Throwable format(String message, int stackDepth) {
        Throwable throwable = new Throwable(message);
        StackTraceElement[] stack = throwable.getStackTrace();
        // The first frame is format itself, hence the +1: depth 0 drops one frame and depth 1
        // drops two. A negative depth keeps every frame, and a depth past the stack gives an empty
        // trace.
        int skip = Math.max(0, Math.min(stackDepth + 1, stack.length));
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, skip, stack.length));
        return throwable;
    }
}
