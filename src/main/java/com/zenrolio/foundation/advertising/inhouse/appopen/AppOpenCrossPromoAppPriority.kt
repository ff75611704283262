/*
 * Three priority levels for a cross-promoted app, declared from High to Low.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

enum class AppOpenCrossPromoAppPriority {
    High,
    Medium,
    Low
}
