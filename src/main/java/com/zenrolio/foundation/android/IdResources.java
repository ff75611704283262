package com.zenrolio.foundation.android;

import com.brc.PeriodTrackerDiary.R;

/**
 * Views of the debug screens' layouts.
 */
public final class IdResources {
    public static final int adsEventsCheckBox = R.id.ads_events_check_box;
    public static final int screenEventsCheckBox = R.id.screen_events_check_box;
}
