/*
 * Configuration for in-house ads: it holds only the ad size, reports a fixed id and passes the
 * literal "(empty)" as the ad unit id.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdSize;

@AdUnitProvider(name="InHouse", requiredDisplayTime = 15)
public class InHouseAdUnitConfiguration extends AdUnitConfiguration{

    public final static AdUnitOptions Default = new AdUnitOptions("InHouse");

    private AdSize adSize;

    public InHouseAdUnitConfiguration(AdSize adSize)
    {
        this(adSize, Default);
    }

    /**
     * The super call throws unless a factory is registered for this class.
     */
    public InHouseAdUnitConfiguration(AdSize adSize, AdUnitOptions options){
        super("(empty)", options);
        this.adSize = adSize;
    }

    @Override
    public AdSize getActualAdSize() {
        return adSize;
    }

    @Override
    public String getId() {
        return "InHouse";
    }

    /**
     * Keeps the size and the settings name.
     */
    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeout) {
        return new InHouseAdUnitConfiguration(adSize, this.reconfigureWithOptions(showRate, softTimeout));
    }
}
