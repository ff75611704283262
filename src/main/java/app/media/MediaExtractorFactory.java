/*
 * Implements l_2 by delegation: createExtractors returns whatever a_2.e() builds, and the
 * Uri-and-map overload hands this factory to c0_2.a.
 */
package app.media;

import android.net.Uri;

import com.applovin.exoplayer2.e.c0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

import java.util.Map;

public final class MediaExtractorFactory implements l_2 {
    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return c0_2.a(this, uri, map);
    }
}
