/*
 * Fills in the ovulation-specific work name, widget provider, layout and background resources, and
 * day count for BaseCountdownWidgetUpdateWorker.
 */
package com.zenrolio.period.widget.countdown

import android.content.Context
import androidx.work.WorkerParameters
import com.zenrolio.period.widget.model.CyclesList
import com.zenrolio.period.widget.model.Settings
import gb.ColorRes
import gb.StringRes
import yb.CycleCalculator
import yb.CycleRepository

public class OvulationCountdownWidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseCountdownWidgetUpdateWorker(appContext, params) {
    override val workName: String get() = "OvCntWidgetDataUpdate"
    override val providerClass: Class<*> = OvulationCountdownWidgetProvider::class.java
    override val layoutResId: Int get() = StringRes.period_widget_countdown_ovulation_layout
    override val drawableResId: Int get() = ColorRes.ovulation_widget_background_

    /**
     * The first matching case wins: a non-negative days-until-ovulation is used as is, an
     * ovulation day gives 0, and otherwise the count is cycle length minus luteal phase length
     * plus days until the next period, clamped at 0; for example, 28 - 14 + 10 = 24.
     */
    override fun computeCountdownDays(cycles: CyclesList, settings: Settings): Int {
        val prediction = CycleCalculator.predict(CycleRepository.currentDate(), cycles, settings)
        return when {
            prediction.daysUntilOvulation >= 0 -> prediction.daysUntilOvulation
            prediction.isOvulationDay -> 0
            else -> (settings.cycleLength - settings.lutealPhaseLength + prediction.daysUntilPeriod).coerceAtLeast(0)
        }
    }
}
