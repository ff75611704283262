package com.zenrolio.foundation.android.debug;

import com.zenrolio.foundation.android.BaseActivity;
import com.zenrolio.foundation.android.ResourceIds;

/**
 * Adds no behavior; its whole content is the debug menu layout, ResourceIds.DEBUG_MENU_LAYOUT.
 */
public final class DebugMenuActivity extends BaseActivity {

    public DebugMenuActivity() {
        super(ResourceIds.DEBUG_MENU_LAYOUT);
    }
}
