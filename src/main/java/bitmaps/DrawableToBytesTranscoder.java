/*
 * Turns a drawable resource into bytes by choosing a transcoder from the drawable's runtime type.
 * A BitmapDrawable's bitmap is wrapped together with the pool by f_2.d and passed to the bitmap
 * transcoder; an instance of c_2 goes to the drawable transcoder after an unchecked cast. Any
 * other drawable type yields null, so callers must handle a null result.
 */
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.f_2;
import f4.c_2;
import app.decode.g_2;
import v3.Resource;
import w3.d_2;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<c_2, byte[]> drawableTranscoder;

    public DrawableToBytesTranscoder(d_2 bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<c_2, byte[]> drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    // Unchecked: callers have already checked the wrapped drawable's type.
    private static Resource<c_2> castResource(Resource<Drawable> resource) {
        return (Resource<c_2>) (Resource) resource;
    }

    @Override // bitmaps.ResourceTranscoder
    public Resource<byte[]> transcode(Resource<Drawable> resource, g_2 options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The BitmapDrawable check comes first, so a drawable matching both types takes this
            // path.
            return this.bitmapTranscoder.transcode(f_2.d(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        return drawable instanceof c_2 ? this.drawableTranscoder.transcode(castResource(resource), options) : null;
    }
}
