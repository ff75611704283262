/*
 * Divides a file's byte length by 1024, so 1536 bytes gives 1.5.
 */
package files;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file's size in kilobytes; 0 for a missing file. */
    public static double getSize(File file) {
        return file.length() / 1024.0d;
    }
}
