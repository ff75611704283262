/*
 * Base activity that shows a Flutter screen in a FlutterFragment and carries old app data across
 * before it. onCreate asks shouldMigrateLocalStorage. An old database.db, with its -wal and -shm
 * files, is copied to database2.db. For installs before 2023 with no local_storage.db, a bundled
 * web page in a WebView hands over its localStorage, which is written to local_storage.db before
 * the fragment is added. Otherwise the fragment is found by tag or built at once. Lifecycle
 * callbacks are forwarded to that fragment, and subclasses add plugins through
 * configureAdditionalPlugins.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.PeriodApplication;

import io.flutter.embedding.android.FlutterEngineConfigurator;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.params.AnalyticsLogger;
import app.flutter.AnonymizedAssetsProvider;
import platform.AppLogger;
import app.usage.Event;

public abstract class FlutterHostActivity extends FragmentActivity implements FlutterEngineConfigurator {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private FlutterFragment flutterFragment;

    /**
     * Opens local_storage.db at version 1 with one key/value table. Because key is UNIQUE ON
     * CONFLICT REPLACE, inserting an existing key replaces its row instead of failing.
     */
    public static final class LocalStorageHelper extends SQLiteOpenHelper {
        public LocalStorageHelper(Context context) {
            super(context, "local_storage.db", (SQLiteDatabase.CursorFactory) null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("CREATE TABLE IF NOT EXISTS DataTable ('key' TEXT UNIQUE ON CONFLICT REPLACE, 'value' TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Nothing to migrate: the schema version is 1, so no upgrade step is defined.
            Intrinsics.checkNotNullParameter(db, "db");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Copies database.db plus the suffix to database2.db plus the suffix, only when the target is
     * missing and the source exists. copyTo with overwrite false would otherwise throw on an
     * existing target; 8192 is the copy buffer size.
     */
    private final void copyDatabaseIfNeeded(String suffix) throws IOException {
        File file = new File(getDatabasePath("database2.db" + suffix).getCanonicalPath());
        if (!file.exists()) {
            File legacyFile = new File(getDatabasePath("database.db" + suffix).getCanonicalPath());
            if (legacyFile.exists()) {
                FilesKt.copyTo(legacyFile, file, false, 8192);
            }
        }
    }

    /**
     * Returns the calendar year of first install in the device time zone; field 1 of Calendar is
     * YEAR. If the package lookup fails, the time becomes 0, the epoch, giving 1969 or 1970, which
     * counts as an old install below.
     */
    private final int getFirstInstallYear() {
        long firstInstallTime;
        try {
            firstInstallTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(firstInstallTime);
        return instance.get(1);
    }

    public static final void importLocalStorageFrom(FlutterHostActivity flutterHostActivity, String jsonString) {
        flutterHostActivity.importLocalStorageJson(jsonString);
    }

    /**
     * Writes each top-level key of the JSON object as a row of DataTable, with values read through
     * getString. The inserts are not in a transaction, so a JSONException part way through leaves
     * the earlier rows written; the exception is then logged instead of the migration event.
     */
    private final void importLocalStorageJson(String jsonString) {
        SQLiteDatabase writableDatabase = new LocalStorageHelper(this).getWritableDatabase();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String string = jsonObject.getString(next);
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", next);
                contentValues.put("value", string);
                writableDatabase.insert("DataTable", (String) null, contentValues);
            }
            AppLogger.getInstance().getLogger().logEvent(new Event("MigratedFromLocalStorage"));
        } catch (JSONException e) {
            AnalyticsLogger.logException(e);
        }
        writableDatabase.close();
    }

    private static final void onWebViewFailed(FlutterHostActivity flutterHostActivity) {
        Intrinsics.checkNotNullParameter(flutterHostActivity, "this$0");
        flutterHostActivity.ensureFlutterFragment();
    }

    /**
     * Reuses a fragment already held, or one the fragment manager holds under the tag
     * flutter_fragment, so a re-created activity does not add a second one. Only when none exists
     * does it build a new opaque fragment with its own engine and the configured Dart entrypoint,
     * and add it to the flutter_view container. A build failure switches the logger into error
     * mode and is logged, leaving no fragment, so the forwarding callbacks below do nothing.
     */
    private final void ensureFlutterFragment() {
        if (this.flutterFragment == null) {
            this.flutterFragment = retrieveExistingFlutterFragmentIfPossible();
        }
        if (this.flutterFragment == null) {
            try {
                this.flutterFragment = FlutterFragment.withNewEngine().dartEntrypoint(AnonymizedAssetsProvider.INSTANCE.getDartEntrypoint()).transparencyMode(TransparencyMode.opaque).build();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FlutterFragment flutterFragment2 = this.flutterFragment;
                Intrinsics.checkNotNull(flutterFragment2);
                transaction.add(com.brc.PeriodTrackerDiary.R.id.flutter_view, flutterFragment2, "flutter_fragment").commit();
            } catch (Exception e) {
                AppLogger.getInstance().getLogger().setErrorMode(true);
                AppLogger.getInstance().getLogger().logException(e);
            }
        }
    }

    private static final void removeWebView(FrameLayout frameLayout, WebView webView, FlutterHostActivity flutterHostActivity) {
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(flutterHostActivity, "this$0");
        frameLayout.removeView(webView);
        flutterHostActivity.ensureFlutterFragment();
    }

    /**
     * If the WebView cannot be made, the migration is dropped and the Flutter fragment is added at
     * once. Otherwise JavaScript and DOM storage are turned on so the bundled page can read its
     * localStorage and call back through the ExportLocalStorage interface.
     */
    private final void exportLocalStorageViaWebView() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_container);
        WebView webView;
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            runOnUiThread(() -> onWebViewFailed(this));
            AppLogger.getInstance().getLogger().logError("PT-4095", e);
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bundled page hands its localStorage contents over through this interface.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public final void saveLocalStorageJson(String jsonString) {
                Intrinsics.checkNotNullParameter(jsonString, "jsonString");
                // An empty string or an empty object means there is nothing to import; in both
                // cases the WebView is still removed and the Flutter fragment added.
                if (jsonString.length() > 0 && !Intrinsics.areEqual(jsonString, "{}")) {
                    FlutterHostActivity.importLocalStorageFrom(FlutterHostActivity.this, jsonString);
                }
                FlutterHostActivity flutterHostActivity = FlutterHostActivity.this;
                // JavascriptInterface methods run on a WebView background thread, so removing the
                // view and adding the fragment is posted to the UI thread.
                flutterHostActivity.runOnUiThread(() -> removeWebView(frameLayout, webView, flutterHostActivity));
            }
        }, "ExportLocalStorage");
        webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * For example, a 2021 install with neither database file nor local_storage.db returns true.
     * The same install with database.db present copies it and returns false. Any install with
     * database2.db returns false at once. An IOException from getCanonicalPath or the copy is
     * rethrown unchecked.
     */
    private final boolean shouldMigrateLocalStorage() {
        try {
            if (new File(getDatabasePath("database2.db").getCanonicalPath()).exists()) {
                return false;
            }
            if (new File(getDatabasePath("database.db").getCanonicalPath()).exists()) {
                copyDatabaseIfNeeded("");
                // In WAL mode recent changes can still sit in the -wal file, so copying the main
                // file alone could lose them. The companions are copied with it where they exist.
                copyDatabaseIfNeeded("-wal");
                copyDatabaseIfNeeded("-shm");
                return false;
            } else if (getFirstInstallYear() < 2023 && !new File(getDatabasePath("local_storage.db").getCanonicalPath()).exists()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception escapes
        // without a throws clause. The method never returns; the caller's throw only satisfies the
        // compiler.
        throw (T) thrown;
    }

    private final FlutterFragment retrieveExistingFlutterFragmentIfPossible() {
        return (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
    }

    /**
     * Returns the flutter_view container; the null check fails fast if the layout lacks it.
     */
    protected final FrameLayout getFlutterContainer() {
        View findViewById = findViewById(com.brc.PeriodTrackerDiary.R.id.flutter_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.flutter_view)");
        return (FrameLayout) findViewById;
    }

    /**
     * Hook for subclasses to add plugins; it is called after the generated plugins are registered.
     */
    protected void configureAdditionalPlugins(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        // Generated plugins go first, so a subclass can check what is already registered before
        // adding its own.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        configureAdditionalPlugins(flutterEngine);
    }

    private final void configureStatusBarForFullscreenFlutterExperience() {
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag that lets the window draw the system bar backgrounds,
        // which setStatusBarColor needs to take effect. The color is black at alpha 64 of 255, and
        // the layout flags let content extend under the status bar.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(Color.argb(64, 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the fragment; without one, back does nothing here.
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.flutterFragment = retrieveExistingFlutterFragmentIfPossible();
        super.onCreate(bundle);
        // Registers this activity with the application; onDestroy clears it again.
        PeriodApplication.Companion.getInstance().setCurrentActivity(this);
        setContentView(com.brc.PeriodTrackerDiary.R.layout.activity_main);
        configureStatusBarForFullscreenFlutterExperience();
        // setContentView must come first, since both the migration and fragment creation look up
        // views in this layout.
        if (shouldMigrateLocalStorage()) {
            exportLocalStorageViaWebView();
        } else {
            ensureFlutterFragment();
        }
    }

    @Override
    protected void onDestroy() {
        PeriodApplication.Companion.getInstance().setCurrentActivity(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onNewIntent(intent);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onPostResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onTrimMemory(level);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        FlutterFragment flutterFragment2 = this.flutterFragment;
        if (flutterFragment2 != null) {
            flutterFragment2.onUserLeaveHint();
        }
    }
}
