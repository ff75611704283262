/*
 * Fills in the period-specific work name, widget provider, layout and background resources, and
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

public class PeriodCountdownWidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseCountdownWidgetUpdateWorker(appContext, params)  {
    override val workName: String get() = "PCntWidgetDataUpdate"
    override val providerClass: Class<*> = PeriodCountdownWidgetProvider::class.java
    override val layoutResId: Int get() = StringRes.period_widget_countdown_period_layout
    override val drawableResId: Int get() = ColorRes.period_countdown_widget_background_

    /**
     * Takes the predicted days until the period for the current date and clamps it at 0, so a
     * negative value such as -2 shows as 0 instead of a negative count.
     */
    override fun computeCountdownDays(cycles: CyclesList, settings: Settings): Int =
        CycleCalculator.predict(CycleRepository.currentDate(), cycles, settings).daysUntilPeriod.coerceAtLeast(0)
}
