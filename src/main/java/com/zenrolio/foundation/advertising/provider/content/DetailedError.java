/*
 * An immutable pair set once in the constructor, so a caller can report which unit failed and why,
 * e.g. through getError().getMessage().
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * The last load error of a dispatcher, with the name of the ad unit that had it.
 */
public class DetailedError {

    private final String adUnitName;
    private final AdError error;

    public DetailedError(String adUnitName, AdError error) {
        this.adUnitName = adUnitName;
        this.error = error;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public AdError getError() {
        return error;
    }
}
