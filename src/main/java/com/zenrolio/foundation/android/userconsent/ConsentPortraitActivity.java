package com.zenrolio.foundation.android.userconsent;

/**
 * The consent screen for a caller locked to portrait; the manifest fixes its orientation.
 */
public class ConsentPortraitActivity extends ConsentActivity {
}
