/*
 * Each constant carries a fixed readable message, returned by getMessage, so a failure can be
 * reported as text; e.g. NO_FILL gives "No fill".
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * Why an ad unit failed to load or to show.
 */
public enum AdError {
    NO_FILL("No fill"),
    AD_THROTTLED("Ad throttled"),
    DISPLAY_TIMEOUT("Display timeout"),
    INTERNAL_ERROR("Internal error");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
