/*
 * Supplies the ovulation widget's specifics to WidgetUpdateService: header text, accent color, a
 * data-update action name and the number of days to show. The day count comes from a DayDetails
 * built for today's day number from the cycle list and settings. Work reaches the service through
 * Companion.enqueueWork, which the provider's onUpdate calls.
 */
package com.zenrolio.period.widget.countdown;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import widgetservice.WidgetUpdateService;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.widget.model.CyclesList;
import com.zenrolio.period.widget.model.Settings;

import app.calendar.DateMath;
import app.calendar.DayDetails;
import app.calendar.DayDetailsFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OvulationCountdownWidgetUpdateService extends WidgetUpdateService {
    public static final Companion Companion = new Companion(null);

    @Override // widgetservice.WidgetUpdateService
    protected int getHeaderStringRes() {
        return R.string.widget_countdown_ovulation_header;
    }

    @Override // widgetservice.WidgetUpdateService
    protected int getAccentColorRes() {
        return R.color.appwidget_countdown_ovulation_color;
    }

    @Override // widgetservice.WidgetUpdateService
    protected String getDataUpdateAction() {
        return "OvCntWidgetDataUpdate";
    }

    @Override // widgetservice.WidgetUpdateService
    protected int getCountdownDays(CyclesList cycles, Settings settings) {
        Intrinsics.checkNotNullParameter(cycles, "cycles");
        Intrinsics.checkNotNullParameter(settings, "settings");
        DayDetails dayDetails = DayDetailsFactory.instance.createDayDetails(DateMath.instance.todayNumber(), cycles, settings);
        // The cases are checked in order: a non-negative daysSince is returned as is, a fertile
        // day gives 0, and any other day gives the remaining days plus cycle length minus luteal
        // length.
        if (dayDetails.getDaysSince() >= 0) {
            return dayDetails.getDaysSince();
        }
        if (dayDetails.isFertile()) {
            return 0;
        }
        // Example: daysSince -1, not fertile, daysRemaining 10, cLength 28, luthealLength 14 gives
        // 10 + (28 - 14) = 24.
        return dayDetails.getDaysRemaining() + (settings.getCLength() - settings.getLuthealLength());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");
            // Job id 1002 must stay fixed for this class and differ from the period service's
            // 1001, because JobIntentService binds one id to one service class.
            JobIntentService.enqueueWork(context, OvulationCountdownWidgetUpdateService.class, 1002, work);
        }
    }
}
