package com.zenrolio.foundation.advertising.inhouse

/**
 * Used to group cross promo apps.
 * @see InHouseSettings
 */
internal enum class InHouseAppPriority {
    /**
     * Order of the groups that cross-promo apps are rotated through.
     */
    High,
    Medium,
    Low,
    Disabled;
}
