/*
 * Holds layout resource IDs: three fixed integers and one read from the app's generated R class.
 */
package com.zenrolio.foundation.android;

import com.brc.PeriodTrackerDiary.R;

public final class ResourceIds {
  public static final int DEBUG_MENU_LAYOUT = 2131623977;
  public static final int LOCALE_DIALOG_LAYOUT = 2131624037;
  public static final int RESOURCE_ID_3 = 2131624175;
  public static final int eventsFragment = R.layout.fragment_event_list;
}
