/*
 * Supplies the period widget's specifics to WidgetUpdateService: header text, accent color, a
 * data-update action name and the day count to show. The count comes from a DayDetails built for
 * today's day number from the cycles and settings. Work is queued through Companion.enqueueWork
 * from the provider's onUpdate.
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

public final class PeriodCountdownWidgetUpdateService extends WidgetUpdateService {
    public static final Companion Companion = new Companion(null);

    @Override // widgetservice.WidgetUpdateService
    protected int getHeaderStringRes() {
        return R.string.widget_countdown_period_header;
    }

    @Override // widgetservice.WidgetUpdateService
    protected int getAccentColorRes() {
        return R.color.appwidget_countdown_period_color;
    }

    @Override // widgetservice.WidgetUpdateService
    protected String getDataUpdateAction() {
        return "PCntWidgetDataUpdate";
    }

    @Override // widgetservice.WidgetUpdateService
    protected int getCountdownDays(CyclesList cycles, Settings settings) {
        Intrinsics.checkNotNullParameter(cycles, "cycles");
        Intrinsics.checkNotNullParameter(settings, "settings");
        DayDetails dayDetails = DayDetailsFactory.instance.createDayDetails(DateMath.instance.todayNumber(), cycles, settings);
        // A non-negative daysRemaining is shown directly; otherwise the sign of daysUntil is
        // flipped and 1 is added. Example: daysRemaining 5 gives 5, while daysRemaining -1 with
        // daysUntil -3 gives 3 + 1 = 4.
        return dayDetails.getDaysRemaining() >= 0 ? dayDetails.getDaysRemaining() : (-dayDetails.getDaysUntil()) + 1;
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
            // Job id 1001 must stay fixed for this class and differ from the ovulation service's
            // 1002, because JobIntentService binds one id to one service class.
            JobIntentService.enqueueWork(context, PeriodCountdownWidgetUpdateService.class, 1001, work);
        }
    }
}
