/*
 * Built either from a content unit or from plain values. The unit constructor copies the mediated
 * name, the static flag and the unit's hashCode, and only the name can be read back.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * What show listeners learn about the ad: the name of the (mediated) provider that served it.
 */
public class AdInfo {

    /**
     * Stands for no ad unit at all, e.g. when showing fails before any unit exists.
     */
    public static final AdInfo EmptyInfo = new AdInfo("", false, 0);

    private final String name;
    private final boolean isStatic;
    private final int adUnitId;

    /**
     * Reads the unit once, so later changes to the unit are not reflected in this info.
     */
    public AdInfo(ContentAdUnit adUnit) {
        this(adUnit.getMediatedAdName(), adUnit.isStatic(), adUnit.hashCode());
    }

    public AdInfo(String name, boolean isStatic, int adUnitId) {
        this.name = name;
        this.isStatic = isStatic;
        this.adUnitId = adUnitId;
    }

    public String getName() {
        return name;
    }
}
