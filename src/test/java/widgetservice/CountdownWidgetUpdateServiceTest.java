/*
 * Writes cycles and settings into the app's key-value table, runs a widget service's work against
 * a widget held by Robolectric's shadow AppWidgetManager, and reads back the text and images it
 * drew. store and storeCycleStartedTenDaysAgo fill the database before render or the
 * Flutter-driven path runs. onMainThread carries each step that touches services or views to the
 * main looper and waits for it. The PurchaseManager singleton and the purchase storage outlive a
 * single test, so each test ends by removing the premium product and clearing the singleton.
 */
package widgetservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.DateMath;
import app.premium.PremiumChecker;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;
import com.zenrolio.period.widget.countdown.OvulationCountdownWidgetUpdateService;
import com.zenrolio.period.widget.countdown.PeriodCountdownWidgetUpdateService;
import com.zenrolio.period.widget.period.PeriodWidgetProvider;
import com.zenrolio.period.widget.period.UpdateWidgetService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodChannel;
import products.ProductCatalog;
import purchasestorage.PurchaseStorage;

/**
 * The widgets draw from the cycles and settings the app keeps in database2.db: the countdown
 * widgets count the days, the period widget shows the week.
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
        // The purchase storage keeps the first test's preferences for the whole run.
        new PurchaseStorage().remove(ProductCatalog.getPremiumProduct());
        app.purchase.PurchaseManager.setInstance(null);
    }

    /** A 28-day cycle with a 14-day luteal phase whose period started 10 days ago. */
    private void storeCycleStartedTenDaysAgo() {
        // Days are plain integers, so the cycle bounds below are simple offsets from today.
        int today = DateMath.todayNumber();
        store("settings", "{\"settingsList\":[{\"defaultCLength\":28,\"defaultLuthealLength\":14,\"unknownKey\":1}]}");
        // The two starts lie 28 days apart (38 and 10 days ago), the gap the settings' default
        // cycle length gives.
        store("myCycleList", "{\"cyclesList\":[{\"start\":" + (today - 38) + ",\"end\":" + (today - 34) + "},"
                + "{\"start\":" + (today - 10) + ",\"end\":" + (today - 6) + "}]}");
    }

    private void store(String key, String value) {
        // Each call opens and closes the database, so the row is on disk before the service reads
        // database2.db.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database2.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS DataTable (key TEXT PRIMARY KEY, value TEXT)");
        ContentValues row = new ContentValues();
        row.put("key", key);
        row.put("value", value);
        // key is the primary key, so storing an existing key replaces its value; a second
        // store("settings", ...) overwrites the first.
        db.insertWithOnConflict("DataTable", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /** Runs on the main looper's thread, where services and widget views live. */
    private static <T> T onMainThread(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Handler(Looper.getMainLooper()).post(task);
        // get() blocks until the posted task has run and rethrows whatever it threw inside an
        // ExecutionException, so a failing assertion on the main thread still fails the test.
        return task.get();
    }

    /** A widget placed (the providers wait for WidgetUpdater), then redrawn by the service. */
    private String render(Class<? extends WidgetUpdateService> service) throws Exception {
        return onMainThread(() -> {
            // Placed with the plain AppWidgetProvider, whose onUpdate does nothing, so only the
            // service under test draws into the countdown layout.
            int widgetId = widgets.createWidget(AppWidgetProvider.class, R.layout.layout_appwidget_countdown);
            // "appWidgetIds" is the key of AppWidgetManager.EXTRA_APPWIDGET_IDS; the service's
            // work runs straight away on this thread.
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
    public void periodCountdownCountsTheDaysOfALatePeriod() throws Exception {
        int today = DateMath.todayNumber();
        store("settings", "{\"settingsList\":[{\"defaultCLength\":28,\"defaultLuthealLength\":14,\"unknownKey\":1}]}");
        // A single cycle 30 days ago: with a 28-day cycle the next was due on today - 2, so today
        // - 2 is day 1, today - 1 is day 2 and today is day 3.
        store("myCycleList", "{\"cyclesList\":[{\"start\":" + (today - 30) + ",\"end\":" + (today - 26) + "}]}");
        // due 30 - 28 = 2 days ago, the due day counting as the first
        assertEquals("3 days", render(PeriodCountdownWidgetUpdateService.class));
    }

    @Test
    public void withoutStoredDataTheWidgetAsksForDetails() throws Exception {
        // Nothing is stored in this test, so the service finds no cycles and shows the prompt
        // string instead of a count.
        assertEquals(context.getString(R.string.widget_enter_details), render(PeriodCountdownWidgetUpdateService.class));
    }

    /**
     * Flutter's updateWidget redraws a premium user's placed period widget: the header shows its
     * image and the strip the week from yesterday, each day with its weekday and number.
     */
    @Test
    @Config(application = PeriodApplication.class)
    public void flutterUpdatesThePeriodWidgetsHeaderAndWeekStrip() throws Exception {
        // Premium is granted before the widget is drawn; stopPurchases removes it after the test.
        new PurchaseStorage().add(ProductCatalog.getPremiumProduct());
        storeCycleStartedTenDaysAgo();
        Bundle options = new Bundle();
        // The binding options report a maximum width of 320 dp, as a host would for a placed
        // widget.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320);
        // Without this the shadow refuses bindAppWidgetIdIfAllowed, which then returns false and
        // binds nothing.
        widgets.setAllowedToBindAppWidgets(true);
        AppWidgetManager.getInstance(context).bindAppWidgetIdIfAllowed(7, new ComponentName(context, PeriodWidgetProvider.class), options);
        onMainThread(() -> {
            // setup() takes MainActivity through creation to resume, so its Flutter fragment and
            // engine exist before the message is sent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("flutter_fragment")).getFlutterEngine()
                    .getBinaryMessenger().send("com.zenrolio/widget", "updateWidget", null, new MethodChannel.Result() {
                        // The reply callbacks do nothing; the test judges the call only by the job
                        // and the widget it leads to.
                        @Override public void success(Object result) { }
                        @Override public void error(String code, String message, Object details) { }
                        @Override public void notImplemented() { }
                    });
            return null;
        });
        // getDeclaredMethod finds only a method that UpdateWidgetService declares itself, and
        // setAccessible lets the test invoke it whatever its access.
        Method work = UpdateWidgetService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        View widget = onMainThread(() -> {
            // The provider's job: the host's JobScheduler keeps it without its work, which is run here.
            assertEquals(UpdateWidgetService.class.getName(), context.getSystemService(JobScheduler.class).getPendingJob(1000).getService().getClassName());
            work.invoke(Robolectric.buildService(UpdateWidgetService.class).create().get(), new Intent().putExtra("appWidgetIds", new int[]{7}));
            return widgets.getViewFor(7);
        });
        // A bitmap set on the header shows up as a BitmapDrawable; any other drawable fails this
        // check.
        assertTrue(((ImageView) widget.findViewById(R.id.widget_header_image_view)).getDrawable() instanceof BitmapDrawable);
        Calendar day = Calendar.getInstance();
        // The strip starts yesterday, so slot 2 holds today: on a Wednesday in an English locale
        // it reads "WED".
        assertEquals(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime()).toUpperCase(Locale.getDefault()),
                ((TextView) widget.findViewById(R.id.weekday_2_text_view)).getText().toString());
        // Calendar rolls over month ends: if today is the 1st, day_1 shows the last day of the
        // previous month and day_2 shows 1.
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (int dayView : new int[]{R.id.day_1_text_view, R.id.day_2_text_view, R.id.day_3_text_view, R.id.day_4_text_view,
                R.id.day_5_text_view, R.id.day_6_text_view, R.id.day_7_text_view}) {
            assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), ((TextView) widget.findViewById(dayView)).getText().toString());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void premiumIsActiveOnceThePremiumProductIsPurchased() {
        // Each test gets a new WidgetTestApplication with an empty storage, so nothing is
        // purchased yet.
        assertEquals(false, PremiumChecker.isPremiumActive());

        ((WidgetTestApplication) context).storage.add(ProductCatalog.getPremiumProduct());

        // This storage is the one the purchase configuration was built with, so the added product
        // makes premium active.
        assertEquals(true, PremiumChecker.isPremiumActive());
    }
}
