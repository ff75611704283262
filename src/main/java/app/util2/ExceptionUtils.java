/*
 * Searches stack traces for a class or method name; isCausedByClass checks a throwable's own
 * frames and then walks its cause chain recursively.
 */
package app.util2;

public class ExceptionUtils {
    public static boolean isCausedByClass(Throwable throwable, String className) {
        boolean isContained = containsClass(throwable.getStackTrace(), className);
        if (isContained)
            return true;
        
        // A cause is only reached when no frame of the current throwable matched.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            if (isCausedByClass(cause, className))
                return true;
        }
        return false;
    }

    public static boolean containsClass(StackTraceElement[] elements, String className) {
        int classIndex = indexOfClass(elements, className);
        return classIndex >= 0;
    }

    public static boolean containsMethod(StackTraceElement[] elements, String className, String methodName) {
        for (StackTraceElement element : elements) {
            // Both names must match in full, ignoring case, unlike the prefix match in
            // indexOfClass.
            if (element.getMethodName().equalsIgnoreCase(methodName)) {
                if (element.getClassName().equalsIgnoreCase(className))
                    return true;
            }
        }
        return false;
    }

    public static int indexOfClass(StackTraceElement[] elements, String className) {
        int length = elements.length;
        for (int i = 0; i < length; i++) {
            // startsWith is used, so a package prefix matches every class under that package.
            if (elements[i].getClassName().startsWith(className))
                return i;
        }
        return -1;
    }
}
