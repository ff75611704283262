/*
 * Base for ad unit settings: each instance copies show rate, soft timeout, fixed size and settings
 * name from an AdUnitOptions, and subclasses supply the id and the actual ad size. Three static
 * maps keyed by the concrete subclass are shared by all instances. The factory map is filled by
 * registerProvider and checked by every constructor. Provider names and required display times are
 * read lazily from the subclass's @AdUnitProvider annotation and cached. So registerProvider must
 * run for a subclass before any instance of it is built.
 */
package com.zenrolio.foundation.advertising.configuration;

import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

import geometry.AdSize;

import java.util.HashMap;
import java.util.Map;

public abstract class AdUnitConfiguration {

    private final String adUnitId;
    private final float showRate;
    private final int softTimeoutSeconds;
    private final AdSize fixedSizeDp;
    private final String settingsName;

    /**
     * Keyed by the exact runtime class, so a subclass of a registered class needs its own entry.
     */
    private static final HashMap<Class<? extends AdUnitConfiguration>, Class<? extends IAdUnitFactory>> providerFactoryMap =
            new HashMap<Class<? extends AdUnitConfiguration>, Class<? extends IAdUnitFactory>>();

    private static final Map<Class<? extends AdUnitConfiguration>, String> providerNameMap =
            new HashMap<Class<? extends AdUnitConfiguration>, String>();

    private static final Map<Class<? extends AdUnitConfiguration>, Integer> providerRequiredDisplayTimeMap =
            new HashMap<Class<? extends AdUnitConfiguration>, Integer>();

    public final static AdSize ADSIZE_320x50 = new AdSize(320.0f, 50.0f);
    public final static AdSize ADSIZE_468x60 = new AdSize(468.0f, 60.0f);
    public final static AdSize ADSIZE_480x60 = new AdSize(480.0f, 60.0f);
    public final static AdSize ADSIZE_600x90 = new AdSize(600.0f, 90.0f);
    public final static AdSize ADSIZE_728x90 = new AdSize(728.0f, 90.0f);

    public final static int DEFAULT_SOFT_TIMEOUT_SECONDS = 15;

    protected AdUnitConfiguration(String adUnitId, AdUnitOptions options)
    {
        this.adUnitId = adUnitId;
        showRate = options.getShowRate();
        softTimeoutSeconds = options.getSoftTimeoutSeconds();
        fixedSizeDp = options.getFixedSizeDp();
        settingsName = options.getName();

        // Check that provider factory was registered - an exception will be thrown otherwise.
        getFactoryClass();
    }
    
    public abstract String getId();

    public final String getAdUnitId() {
        return adUnitId;
    }

    public static String getProviderName(Class<? extends AdUnitConfiguration> configurationType)
    {
        if (configurationType == null)
            return null;
        String res = providerNameMap.get(configurationType);
        if (res == null)
        {
            AdUnitProvider adUnitProviderAnnotation =
                    configurationType.getAnnotation(AdUnitProvider.class);
            res = adUnitProviderAnnotation.name();
            providerNameMap.put(configurationType, res);
        }
        return res;
    }
    
    protected String getProviderName()
    {
        return getProviderName(getClass());
    }
   
    public static boolean isRegistered(Class<? extends AdUnitConfiguration> adUnitConfigurationClass) {
        return providerFactoryMap.containsKey(adUnitConfigurationClass);
    }
    
    /**
     * Looks up getClass() rather than a declared type. The constructor's check therefore throws a
     * RuntimeException naming the provider when this exact subclass was never registered.
     */
    public Class<? extends IAdUnitFactory> getFactoryClass()
    {
        Class<? extends IAdUnitFactory> res = providerFactoryMap.get(this.getClass());
        if (res == null)
        {
            throw new RuntimeException("Factory for ad configuration '" + getProviderName() + "' was not registered");
        }
        return res;
    }

    public AdUnitConfiguration optimizedForSpace(AdSize space) {
        return this;
    }

    public abstract AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeout);
    
    /**
     * Keeps the settings name and fixed size. Because getSettingsName falls back to the provider
     * name, a null name in the original options comes back here as the provider name.
     */
    protected AdUnitOptions reconfigureWithOptions(float showRate, int softTimeout)
    {
        return new AdUnitOptions(getSettingsName(), showRate, softTimeout, getFixedSizeDp());
    }
    
    protected AdUnitOptions reconfigureWithSize(AdSize fixedSizeDp)
    {
        return new AdUnitOptions(getSettingsName(), getShowRate(), getSoftTimeoutSeconds(), fixedSizeDp);
    }

    public AdSize getFixedSizeDp()
    {
        return fixedSizeDp;
    }

    public String getSettingsName()
    {
        return settingsName != null ? settingsName : getProviderName();
    }

    public float getShowRate() {
        return showRate;
    }

    public final int getSoftTimeoutSeconds() {
        return softTimeoutSeconds;
    }

    public abstract AdSize getActualAdSize();

    public static boolean fitsInSpace(AdSize e, AdSize space) {
        return e.height <= space.height && e.width <= space.width;
    }

    /**
     * A size fits well when it fits and either matches the width or fills more than half of it.
     * For example, 320x50 in 360x100 passes since 320 > 180, but 320x50 in 728x90 fails since 320
     * is not above 364.
     */
    public static boolean isGoodFit(AdSize e, AdSize space) {
        return fitsInSpace(e, space)
                && (e.width == space.width || e.getWidth() > 0.5 * space.getWidth());
    }
    
    /**
     * The generic bound ties the factory to the configuration type it builds. A second call for
     * the same class replaces the earlier factory.
     */
    public static <TConfiguration extends AdUnitConfiguration> void registerProvider(Class<TConfiguration> configurationClass, Class<? extends IAdUnitFactory<TConfiguration>> providerClass)
    {
        providerFactoryMap.put(configurationClass, providerClass);
    }
    
    /**
     * Uses the same lazy cache as getProviderName but has no null check, so the class must be
     * non-null and annotated.
     */
    public static int getProviderRequiredDisplayTimeSeconds(Class<? extends AdUnitConfiguration> configurationClass)
    {
        Integer providerRequiredDisplayTime = providerRequiredDisplayTimeMap.get(configurationClass);
        if (providerRequiredDisplayTime == null) {
            AdUnitProvider providerAnnotation = configurationClass.getAnnotation(AdUnitProvider.class);
            providerRequiredDisplayTime = providerAnnotation.requiredDisplayTime();
            providerRequiredDisplayTimeMap.put(configurationClass, providerRequiredDisplayTime);
        }

        return providerRequiredDisplayTime;
    }
    
}
