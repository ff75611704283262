/*
 * Holds the theme attribute id resolved as the consent screen's text and link color.
 */
package com.zenrolio.foundation.android.userconsent;

public final class ThemeAttrs {

    public static final int textColorAttr = 2130968929;
}
