/*
 * Compresses a bitmap into an in-memory byte array with the configured format and quality and
 * returns the bytes in a new resource.
 */
package bitmaps;

import android.graphics.Bitmap;

import app.resource.b_2;
import java.io.ByteArrayOutputStream;
import app.decode.g_2;
import v3.Resource;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100.
     */
    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override // bitmaps.ResourceTranscoder
    public Resource<byte[]> transcode(Resource<Bitmap> resource, g_2 options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole compressed image is buffered in memory before the resource is built.
        resource.get().compress(this.format, this.quality, stream);
        resource.a();
        return new b_2(stream.toByteArray());
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }
}
