package com.zenrolio.foundation.android.debug;

import com.zenrolio.foundation.android.BaseActivity;
import com.zenrolio.foundation.android.ResourceIds;

/**
 * Adds no behavior; its whole content is the debug menu layout, ResourceIds.RESOURCE_ID_1.
 */
public final class DebugMenuActivity extends BaseActivity {

    public DebugMenuActivity() {
        super(ResourceIds.RESOURCE_ID_1);
    }
}
