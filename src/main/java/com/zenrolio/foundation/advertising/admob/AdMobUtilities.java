/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenrolio.foundation.advertising.admob;

public final class AdMobUtilities {
}
