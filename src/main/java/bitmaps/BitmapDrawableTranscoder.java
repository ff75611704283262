/*
 * Transcodes a bitmap resource into a BitmapDrawable resource using the Resources object kept at
 * construction.
 */
package bitmaps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.w_2;
import o4.j_2;
import app.decode.g_2;
import v3.Resource;
import w3.d_2;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    /**
     * Takes the Resources from the given context.
     */
    public BitmapDrawableTranscoder(Context context) {
        this(context.getResources());
    }

    @Override // bitmaps.ResourceTranscoder
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, g_2 options) {
        return w_2.d(this.resources, resource);
    }

    @Deprecated
    public BitmapDrawableTranscoder(Resources resources, d_2 bitmapPool) {
        this(resources);
    }

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = j_2.d(resources);
    }
}
