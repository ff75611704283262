/*
 * Makes an InputStream readable more than once. The constructor wraps the stream, together with a
 * BitmapPool, in a y_2 instance and marks it at its start. Each rewindAndGet resets to that mark
 * and returns the same wrapper. Factory creates one rewinder per stream, all sharing its pool.
 */
package app.data.fetch;

import com.bumptech.glide.load.resource.bitmap.y_2;

import pool.BitmapPool;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamRewinder implements DataRewinder<InputStream> {

    private final y_2 bufferedStream;

    public InputStreamRewinder(InputStream inputStream, BitmapPool bitmapPool) {
        this.bufferedStream = new y_2(inputStream, bitmapPool);
        // The mark is set before anything is read, with a read limit of 5242880 bytes (5 MiB).
        // Resets therefore return to the very first byte.
        this.bufferedStream.mark(5242880);
    }

    @Override
    public void cleanup() {
        this.bufferedStream.release();
    }

    public void stopBuffering() {
        this.bufferedStream.e();
    }

    @Override
    public InputStream rewindAndGet() throws IOException {
        this.bufferedStream.reset();
        // Every call returns the same object, so a caller holding an earlier result sees its
        // position move back to the mark.
        return this.bufferedStream;
    }

    public static final class Factory implements DataRewinder.Factory<InputStream> {

        private final BitmapPool bitmapPool;

        public Factory(BitmapPool bitmapPool) {
            this.bitmapPool = bitmapPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataRewinder<InputStream> build(InputStream inputStream) {
            return new InputStreamRewinder(inputStream, this.bitmapPool);
        }
    }
}
