/*
 * Wraps a byte array as a Resource whose size is its length in bytes; recycle does nothing, and
 * get returns the same array each time.
 */
package app.resource;

import util.DelayedRunner;

import engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        this.data = DelayedRunner.checkNotNull(bytes);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }
}
