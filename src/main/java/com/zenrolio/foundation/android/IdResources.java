/*
 * Re-exports view ids from the app's generated R class as constants, so debug screen code can
 * refer to them without importing that class.
 */
package com.zenrolio.foundation.android;

import com.brc.PeriodTrackerDiary.R;

/**
 * Views of the debug screens' layouts.
 */
public final class IdResources {
    public static final int adsEventsCheckBox = R.id.ads_events_check_box;
    public static final int screenEventsCheckBox = R.id.screen_events_check_box;
    public static final int LOCALE_LIST = R.id.locale_list;
    public static final int RESTART_CHECKBOX = R.id.restart_check_box;
    public static final int FRAGMENT_CONTAINER = R.id.debug_menu_fragment_container;
}
