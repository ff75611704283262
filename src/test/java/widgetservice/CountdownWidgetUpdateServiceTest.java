package widgetservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.calendar.DateMath;
import app.premium.PremiumChecker;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.widget.countdown.OvulationCountdownWidgetUpdateService;
import com.zenrolio.period.widget.countdown.PeriodCountdownWidgetUpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import products.ProductCatalog;

/**
 * The countdown widgets count the days from the cycles and settings the app keeps in database2.db.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetTestApplication.class)
public class CountdownWidgetUpdateServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    // The application's start-up initialized the process-wide PurchaseManager; later test classes'
    // applications initialize it again.
    @After
    public void stopPurchases() {
        app.purchase.PurchaseManager.setInstance(null);
    }

    /** A 28-day cycle with a 14-day luteal phase whose period started 10 days ago. */
    private void storeCycleStartedTenDaysAgo() {
        int today = DateMath.todayNumber();
        store("settings", "{\"settingsList\":[{\"defaultCLength\":28,\"defaultLuthealLength\":14,\"unknownKey\":1}]}");
        store("myCycleList", "{\"cyclesList\":[{\"start\":" + (today - 38) + ",\"end\":" + (today - 34) + "},"
                + "{\"start\":" + (today - 10) + ",\"end\":" + (today - 6) + "}]}");
    }

    private void store(String key, String value) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database2.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS DataTable (key TEXT PRIMARY KEY, value TEXT)");
        ContentValues row = new ContentValues();
        row.put("key", key);
        row.put("value", value);
        db.insertWithOnConflict("DataTable", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /** Runs on the main looper's thread, where services and widget views live. */
    private static <T> T onMainThread(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Handler(Looper.getMainLooper()).post(task);
        return task.get();
    }

    /** A widget placed (the providers wait for WidgetUpdater), then redrawn by the service. */
    private String render(Class<? extends WidgetUpdateService> service) throws Exception {
        return onMainThread(() -> {
            int widgetId = widgets.createWidget(AppWidgetProvider.class, R.layout.layout_appwidget_countdown);
            Robolectric.buildService(service).create().get().onHandleWork(new Intent().putExtra("appWidgetIds", new int[]{widgetId}));
            return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widget_countdown_days_text_view)).getText().toString();
        });
    }

    @Test
    public void periodCountdownShowsTheDaysUntilTheNextPeriod() throws Exception {
        storeCycleStartedTenDaysAgo();
        // 28 - 10 days
        assertEquals("18 days", render(PeriodCountdownWidgetUpdateService.class));
    }

    @Test
    public void ovulationCountdownShowsTheDaysUntilOvulation() throws Exception {
        storeCycleStartedTenDaysAgo();
        // ovulation on day 28 - 14 after the start, 4 days from today
        assertEquals("4 days", render(OvulationCountdownWidgetUpdateService.class));
    }

    @Test
    public void withoutStoredDataTheWidgetAsksForDetails() throws Exception {
        assertEquals(context.getString(R.string.widget_enter_details), render(PeriodCountdownWidgetUpdateService.class));
    }

    @Test
    public void premiumIsActiveOnceThePremiumProductIsPurchased() {
        assertEquals(false, PremiumChecker.isPremiumActive());

        ((WidgetTestApplication) context).storage.add(ProductCatalog.getPremiumProduct());

        assertEquals(true, PremiumChecker.isPremiumActive());
    }
}
