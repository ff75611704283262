/*
 * Wraps an image stream so that readers see the stream's first two bytes, then a fixed header
 * table, then one orientation byte, and then the rest of the original stream. The position field
 * counts bytes handed out and selects which of these three sources serves the next read.
 */
package app.data.fetch;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inserts an EXIF segment carrying the given orientation right after the first two bytes of the stream.
 */
public final class ExifOrientationStream extends FilterInputStream {

    private static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};

    /**
     * The table has 29 entries, so ORIENTATION_OFFSET is 31. Stream positions 0–1 come from the
     * source, positions 2–30 come from the table, and position 31 is the orientation byte.
     */
    private static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;

    private static final int ORIENTATION_OFFSET = (EXIF_HEADER_LENGTH + 2);

    private final byte orientation;

    /**
     * Counts bytes delivered to the caller, including inserted ones; it is never rewound, which is
     * why mark and reset are refused.
     */
    private int position;

    public ExifOrientationStream(InputStream inputStream, int i) {
        super(inputStream);
        // Only values from -1 to 8 inclusive are accepted.
        if (i < -1 || i > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + i);
        }
        this.orientation = (byte) i;
    }

    @Override
    public void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;
        int pos = this.position;
        if (pos < 2 || pos > (result = ORIENTATION_OFFSET)) {
            result = super.read();
        } else if (pos == result) {
            result = this.orientation;
        } else {
            result = EXIF_HEADER[pos - 2] & 255;
        }
        // End of stream (-1) does not advance the position, so repeated reads at the end keep
        // returning -1.
        if (result != -1) {
            this.position++;
        }
        return result;
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long j) throws IOException {
        long skip = super.skip(j);
        if (skip > 0) {
            // Only bytes the source actually skipped are added, so the position still matches what
            // has been consumed.
            this.position = (int) (((long) this.position) + skip);
        }
        return skip;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int pos = this.position;
        int orientationOffset = ORIENTATION_OFFSET;
        int read = 1;
        if (pos > orientationOffset) {
            read = super.read(buffer, offset, length);
        } else if (pos == orientationOffset) {
            buffer[offset] = this.orientation;
        } else if (pos < 2) {
            // Before the header, at most 2 - pos bytes are requested, so a single call never runs
            // past the source bytes into the inserted header.
            read = super.read(buffer, offset, 2 - pos);
        } else {
            // Inside the header, copying stops at the orientation slot. For example, at pos 2 with
            // length 100, min(29, 100) gives 29 table bytes.
            int min = Math.min(orientationOffset - pos, length);
            System.arraycopy(EXIF_HEADER, this.position - 2, buffer, offset, min);
            read = min;
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }
}
