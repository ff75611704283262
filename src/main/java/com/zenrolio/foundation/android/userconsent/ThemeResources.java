/*
 * Holds the resource id that ConsentActivity passes to its BaseActivity constructor.
 */
package com.zenrolio.foundation.android.userconsent;

public final class ThemeResources {

    public static final int themeResId = 2131624005;
}
