package com.zenrolio.foundation.android.userconsent;

/**
 * The consent screen for a caller locked to landscape; the manifest fixes its orientation.
 */
public class ConsentLandscapeActivity extends ConsentActivity {
}
