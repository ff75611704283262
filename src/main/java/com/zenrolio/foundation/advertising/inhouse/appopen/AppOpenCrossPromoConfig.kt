package com.zenrolio.foundation.advertising.inhouse.appopen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the app-open cross-promotion screen shows: one app.
 */
@Parcelize
class AppOpenCrossPromoConfig(val app: CrossPromoAppOpenApp) : Parcelable
