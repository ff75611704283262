/*
 * Parcelable record of an entitlement's active flag and an optional billing-issue detection time.
 */
package com.zenrolio.foundation.inapppurchase.revenuecat.internal

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class EntitlementInfo(
    val active: Boolean,
    val billingIssueDetectedAt: Date?
) : Parcelable
