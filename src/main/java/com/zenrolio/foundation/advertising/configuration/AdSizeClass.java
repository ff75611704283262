/*
 * Chosen together with the banner size when IAdConfigurationVariant builds a slot's units.
 */
package com.zenrolio.foundation.advertising.configuration;

/**
 * The two banner slot classes: the phone banner and the tablet leaderboard.
 */
public enum AdSizeClass {
    BANNER,
    LEADERBOARD
}
