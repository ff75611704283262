/*
 * Holds an ad unit id for a content ad unit type; createStaticAdUnit returns null unless a
 * subclass overrides it.
 */
package app.ads4;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;

public abstract class AdUnitSource<T extends ContentAdUnit> {
    private final String adUnitId;

    public AdUnitSource(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public T createStaticAdUnit(IAdExecutionContext executionContext) {
        return null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
