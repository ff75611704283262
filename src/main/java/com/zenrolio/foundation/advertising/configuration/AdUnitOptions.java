/*
 * Immutable bundle of the values an AdUnitConfiguration copies in its constructor; the shorter
 * constructors chain to the four-argument one.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdSize;

public class AdUnitOptions {
    
    private final float showRate;
    private final String name;
    private final int softTimeoutSeconds;
    private final AdSize fixedSizeDp;
    
    /**
     * Holds a null name, show rate 1, the default 15-second soft timeout and no fixed size. The
     * null name makes getSettingsName fall back to the provider name.
     */
    public final static AdUnitOptions Default = new AdUnitOptions(null);
    
    public AdUnitOptions(String adUnitName)
    {
        this(adUnitName, 1, AdUnitConfiguration.DEFAULT_SOFT_TIMEOUT_SECONDS);
    }

    public AdUnitOptions(String adUnitName, float showRate, int softTimeoutSeconds)
    {
        this(adUnitName, showRate, softTimeoutSeconds, null);
    }
    
    /**
     * No value is checked or clamped here.
     */
    public AdUnitOptions(String adUnitName, float showRate, int softTimeoutSeconds, AdSize fixedSizeDp)
    {
        this.showRate = showRate;
        this.name = adUnitName;
        this.softTimeoutSeconds = softTimeoutSeconds;
        this.fixedSizeDp = fixedSizeDp;
    }
    
    public AdSize getFixedSizeDp() {
        return fixedSizeDp;
    }

    public String getName()
    {
        return name;
    }

    public float getShowRate() {
        return showRate;
    }

    public int getSoftTimeoutSeconds() {
        return softTimeoutSeconds;
    }
}
