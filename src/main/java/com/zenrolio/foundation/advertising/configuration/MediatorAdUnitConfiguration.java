/*
 * The id and options go to AdUnitConfiguration unchanged. reconfigureWithName returns the mediator
 * type, so a renamed copy can still be used as a mediator.
 */
package com.zenrolio.foundation.advertising.configuration;

/**
 * An ad unit that mediates other networks; it can be copied under another settings name.
 */
public abstract class MediatorAdUnitConfiguration extends AdUnitConfiguration {

    protected MediatorAdUnitConfiguration(String adUnitId, AdUnitOptions options) {
        super(adUnitId, options);
    }

    public abstract MediatorAdUnitConfiguration reconfigureWithName(String name);
}
