package com.zenrolio.foundation.android.userinteraction.faq.screen.config;

import android.os.Parcelable;

/**
 * The content of one FAQ screen; FaqConfig carries a list of them, one per screen.
 */
public interface ScreenConfig extends Parcelable {
}
