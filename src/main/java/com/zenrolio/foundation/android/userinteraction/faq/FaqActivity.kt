package com.zenrolio.foundation.android.userinteraction.faq

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the FAQ screens. Screens started from another activity report back through
 * [Companion.handleActivityResult].
 */
class FaqActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_CODE = 4201

        /**
         * True when the result is the FAQ screen's; the FAQ leaves nothing for its caller to do.
         */
        fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            requestCode == REQUEST_CODE
    }
}
