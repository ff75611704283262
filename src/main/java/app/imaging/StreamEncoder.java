/*
 * Copies an input stream into a file through a pooled 64 KB buffer, reporting success as a boolean
 * instead of throwing I/O errors.
 */
package app.imaging;

import android.util.Log;

import androidx.annotation.NonNull;

import app.decode.Encoder;
import app.decode.Options;

import app.pools.BitmapPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamEncoder implements Encoder<InputStream> {
    private static final String TAG = "StreamEncoder";
    // 64 KB.
    private static final int BUFFER_SIZE_BYTES = 64 * 1024;
    private final BitmapPool bytePool;

    public StreamEncoder(@NonNull BitmapPool byteArrayPool) {
        this.bytePool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file,
                          @NonNull Options options) {
        boolean success = false;
        OutputStream os = null;
        // The buffer is borrowed here and returned in finally whatever the outcome, so it must not
        // be kept after this method.
        byte[] buffer = bytePool.get(BUFFER_SIZE_BYTES, byte[].class);
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing here makes a failed close count as failure; the close in finally then only
            // matters on error paths, and a second close is harmless.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            bytePool.put(buffer);
        }

        return success;
    }
}
