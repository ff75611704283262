/*
 * Buffers writes to another OutputStream in a byte array taken from a BitmapPool. Bytes collect in
 * the array until it is full or flush is called. close flushes, closes the target, and then
 * returns the array to the pool.
 */
package app.data.fetch;

import pool.BitmapPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledOutputStream extends OutputStream {

    private final OutputStream out;

    private BitmapPool arrayPool;

    private byte[] buffer;

    /**
     * Number of pending bytes in the buffer. The stream flushes as soon as count reaches the
     * buffer length, so between calls count stays below it.
     */
    private int count;

    public PooledOutputStream(OutputStream outputStream, BitmapPool bitmapPool) {
        // The default buffer request is 65536 bytes.
        this(outputStream, bitmapPool, 65536);
    }

    private void flushBuffer() throws IOException {
        int pending = this.count;
        if (pending > 0) {
            this.out.write(this.buffer, 0, pending);
            this.count = 0;
        }
    }

    private void flushIfFull() throws IOException {
        if (this.count == this.buffer.length) {
            flushBuffer();
        }
    }

    private void release() {
        byte[] bytes = this.buffer;
        // The null check makes a second close harmless: the array is put back at most once.
        if (bytes != null) {
            this.arrayPool.put(bytes);
            this.buffer = null;
        }
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the target even if flushing fails. release runs only after
        // out.close returns normally.
        try {
            flush();
        } finally {
            this.out.close();
        }
        release();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        this.out.flush();
    }

    @Override
    public void write(int i) throws IOException {
        // The full-buffer check after each byte keeps the next write(int) inside the array.
        this.buffer[this.count] = (byte) i;
        this.count++;
        flushIfFull();
    }

    PooledOutputStream(OutputStream outputStream, BitmapPool bitmapPool, int bufferSize) {
        this.out = outputStream;
        this.arrayPool = bitmapPool;
        this.buffer = bitmapPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int start = offset + written;
            int pending = this.count;
            // Large writes with an empty buffer go straight to the underlying stream.
            if (pending != 0 || remaining < this.buffer.length) {
                int min = Math.min(remaining, this.buffer.length - pending);
                System.arraycopy(data, start, this.buffer, this.count, min);
                this.count += min;
                written += min;
                // With a 65536-byte buffer, count 10 and a 100000-byte write, 65526 bytes fill the
                // buffer and flush it. The remaining 34474 bytes are smaller than the buffer, so
                // they are copied into it on the next pass.
                flushIfFull();
            } else {
                // A write as large as the buffer, arriving while nothing is pending, skips the
                // copy. Ordering stays correct because the buffer is empty.
                this.out.write(data, start, remaining);
                return;
            }
        } while (written < length);
    }
}
