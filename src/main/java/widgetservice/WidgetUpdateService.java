/*
 * Runs as a JobIntentService. onHandleWork reads the widget ids from the intent's appWidgetIds
 * extra, builds a fresh RemoteViews from the countdown layout for each id, and pushes it to
 * AppWidgetManager. Subclasses supply the header text, the accent colour, the analytics action and
 * the day count. The base class reads cycles and settings from SettingsCache and chooses between
 * the count and the enter-details prompt. Texts come from a context wrapped in the user's selected
 * language when settings exist; the colour uses the service's own context.
 */
package widgetservice;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import analytics.params.AnalyticsLogger;

import app.calendar.DateMath;
import app.premium.PremiumChecker;
import app.util3.LocaleWrapper;
import app.util3.PendingIntentFlags;

import cache.SettingsCache;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.widget.model.CyclesList;
import com.zenrolio.period.widget.model.Settings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Redraws countdown widgets: a header and a count of days, both in the widget's accent colour,
 * worked out from the cycles and settings in the cache database. Without data the widget asks the
 * user to enter their details. A tap opens the app as a widget click.
 */
public abstract class WidgetUpdateService extends JobIntentService {

    protected abstract int getHeaderStringRes();

    protected abstract int getAccentColorRes();

    /**
     * The analytics event logged on each redraw with data.
     */
    protected abstract String getDataUpdateAction();

    /**
     * Called only when settings exist and cycles is non-empty, so an implementation can rely on
     * both.
     */
    protected abstract int getCountdownDays(CyclesList cycles, Settings settings);

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
        // Without ids there is nothing to redraw, and no widget is touched.
        if (appWidgetIds == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            // The cache is opened again for each widget, so each widget reads the data stored at
            // that moment.
            SettingsCache cache = new SettingsCache(getApplicationContext());
            CyclesList cycles = cache.getCyclesList();
            Settings settings = cache.getSettings();
            Context localizedContext = settings != null ? LocaleWrapper.INSTANCE.wrapWithLocale(this, settings.getSelectedLanguage()) : this;
            // Resolved from the service's context, not the localized one; only texts follow the
            // selected language.
            int accentColor = ContextCompat.getColor(this, getAccentColorRes());
            RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_appwidget_countdown);
            views.setTextViewText(R.id.widget_countdown_header_text_view, localizedContext.getString(getHeaderStringRes()));
            views.setTextColor(R.id.widget_countdown_header_text_view, accentColor);
            views.setTextColor(R.id.widget_countdown_days_text_view, accentColor);
            // All three conditions must hold to show a count. Missing settings, missing cycles or
            // an empty list each fall back to the prompt.
            if (settings != null && cycles != null && !cycles.isEmpty()) {
                int days = getCountdownDays(cycles, settings);
                views.setTextViewText(R.id.widget_countdown_days_text_view, DateMath.formatDayCount(localizedContext, days));
                // Logged once for each widget redrawn with data, so two widgets give two events,
                // each recording whether premium is active.
                AnalyticsLogger.logEvent(getDataUpdateAction(), params -> {
                    params.add(params.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
                    return Unit.INSTANCE;
                });
            } else {
                views.setTextViewText(R.id.widget_countdown_days_text_view, localizedContext.getString(R.string.widget_enter_details));
            }
            // The launcher intent opens the app's entry activity; the extra marks the launch as a
            // widget click.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.putExtra("widgetAction", "WIDGET_CLICK_ACTION");
            views.setOnClickPendingIntent(
                    R.id.widget_countdown_root,
                    PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            );
            // Replaces the widget's whole view set with the one built here.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
