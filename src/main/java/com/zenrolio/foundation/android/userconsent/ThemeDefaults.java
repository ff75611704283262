/*
 * Holds the theme used when the consent Intent carries no theme.
 */
package com.zenrolio.foundation.android.userconsent;

public final class ThemeDefaults {

    public static final int defaultThemeResId = 2132017936;
}
