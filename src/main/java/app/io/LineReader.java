package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads character lines from an input stream.
 */
class LineReader implements Closeable {
    /**
     * Returned by InputStream.read once no more bytes are available; also stored in end to flag
     * that the stream is exhausted.
     */
    private static final int END_OF_INPUT = -1;

    private final Charset charset;

    private final InputStream stream;

    /**
     * Set to null by close(), so a null buffer means this reader is closed.
     */
    private byte[] buffer;

    // Number of bytes read from stream or END_OF_INPUT if the stream has been exhausted
    private int end;
    /**
     * Index of the next unread byte in buffer; the bytes from pos to end are still to be returned.
     */
    private int pos;

    public LineReader(final InputStream in, final Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Replaces the whole buffer content, so bytes between pos and end must already be copied out
     * before calling this. At end of input it throws EOFException and leaves pos and end as they
     * were.
     */
    private void fill() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == END_OF_INPUT) {
            throw new EOFException();
        }

        pos = 0;
        end = result;
    }

    @Override
    public void close() throws IOException {
        // Locks on the stream, the same lock readLine holds, so close cannot run in the middle of
        // a read. Clearing buffer first makes a second close a no-op.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    public boolean isEndOfStream() {
        return end == END_OF_INPUT;
    }

    /**
     * Returns the next line of text available from this reader. Lines are split on \n and \r\n.
     */
    public String readLine() throws IOException {
        // Reads are serialised on the stream, so concurrent callers each receive whole lines.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more if we don't have enough data to populate this line
            if (pos >= end) {
                fill();
            }

            for (int charPos = pos; charPos != end; ++charPos) {
                if (buffer[charPos] == '\n') {
                    // Removes a '\r' only when it sits right before the '\n' in this buffer. For
                    // "ab\r\n" the line is "ab".
                    int lineEnd = (charPos != pos && buffer[charPos - 1] == '\r') ? charPos - 1
                            : charPos;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = charPos + 1;
                    return res;
                }
            }

            // the available data didn't have a new line
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                // The line ends in a different buffer from where it began, so a "\r\n" split
                // across two fills leaves the '\r' as the last byte written. It is removed here.
                @Override
                public String toString() {
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            // Copies each whole buffer into out until a '\n' turns up. A line longer than the
            // buffer spans several fills.
            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fill() throws EOF
                end = END_OF_INPUT;
                // If this throws, end stays END_OF_INPUT, so isEndOfStream() reports true and the
                // partial line is dropped.
                fill();

                for (int charPos = pos; charPos != end; ++charPos) {
                    if (buffer[charPos] == '\n') {
                        // When the '\n' is the first byte of the new fill, there is nothing more
                        // to copy.
                        if (charPos != pos) {
                            out.write(buffer, pos, charPos - pos);
                        }
                        pos = charPos + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Constructs a new LineReader with the specified capacity and charset.
     *
     * @param in       the input stream from which to read characters.
     * @param capacity the capacity of the character buffer.
     * @param charset  the charset used to decode bytes.
     * @throws IllegalArgumentException if {@code capacity} is negative or charset is not supported.
     */
    public LineReader(final InputStream in, final int capacity, final Charset charset) {
        // Both arguments are required; either one being null fails before any field is set.
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only the single charset US-ASCII is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        stream = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }
}
