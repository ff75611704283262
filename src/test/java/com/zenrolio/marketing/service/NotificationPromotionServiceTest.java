/*
 * Feeds push messages to NotificationPromotionService as FCM would and follows what happens next.
 * Link and default messages enqueue NotificationWorker through a WorkManager whose tasks run on
 * one thread of the test's own. The worker shows a notification once a network is reported, and
 * tapping that notification starts the main screen, which views the link. Work is queried by the
 * worker's class name, a tag WorkManager adds to every request by default. The tests poll until
 * that work has finished before they look at notifications or end.
 */
package com.zenrolio.marketing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.brc.PeriodTrackerDiary.R;
import com.google.firebase.messaging.RemoteMessage;
import com.zenrolio.marketing.service.worker.NotificationWorker;
import com.zenrolio.period.activity.MainActivity;

import app.purchase.PurchaseManager;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import com.zenrolio.period.PeriodApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class NotificationPromotionServiceTest {

    @After
    public void endProcess() throws Exception {
        // Waits for the workers before the PurchaseManager instance is dropped and the test ends.
        awaitWork();
        PurchaseManager.setInstance(null);
    }

    private Application app;

    @Before
    public void setUp() {
        // Runs the setup on the main thread, as the application's own start does.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(this::setUpOnMainThread);
    }

    private void setUpOnMainThread() {
        app = RuntimeEnvironment.getApplication();
        // The manifest's meta-data for Firebase messaging: the icon the worker shows.
        Bundle metaData = new Bundle();
        metaData.putInt("com.google.firebase.messaging.default_notification_icon", R.drawable.ic_notification);
        // Written straight into the package info Robolectric keeps for this app, where the
        // worker's lookup of the icon will find it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        connectToNetwork();
        // WorkManager's tasks run in order on one thread of their own; the test database allows that thread. The app's
        // process is named after its package, as on a device, so WorkManager runs the work in it.
        Configuration configuration = new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build();
        // Installed as the instance WorkManager.getInstance returns, in place of the default one,
        // before any message enqueues work.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
    }

    /**
     * A validated network, for the worker's network constraint; told again to whoever listens now.
     */
    private void connectToNetwork() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attached to whichever network is active at this moment.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private void receive(Map<String, String> data, String title, String body) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // A fresh service for each message, created through Robolectric so its onCreate has
            // run.
            NotificationPromotionService service = Robolectric.buildService(NotificationPromotionService.class).create().get();
            // As FCM delivers it: the data pairs and the notification payload's gcm.n.* keys in one bundle.
            Bundle message = new Bundle();
            data.forEach(message::putString);
            message.putString("gcm.n.e", "1");
            message.putString("gcm.n.title", title);
            message.putString("gcm.n.body", body);
            service.onMessageReceived(new RemoteMessage(message));
            // The network is announced again after the message, so a listener registered while the
            // message was handled also hears of it.
            connectToNetwork();
        });
    }

    private List<WorkInfo> notificationWork() throws Exception {
        // Blocks on the future; the query is queued behind any enqueue on the same one-thread
        // executor, so work from a message just received is counted.
        return WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get();
    }

    @Test
    public void linkAndDefaultMessagesEnqueueTheNotificationWorker() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", "open_link");
        data.put("click_link", "https://example.com/offer");
        receive(data, "Sale", "Half price today");
        assertEquals(1, notificationWork().size());

        data.put("type", "default");
        receive(data, "Hello", "Your cycle summary is ready");
        // The count is cumulative: the second message adds a second request to the first.
        assertEquals(2, notificationWork().size());
    }

    private void receiveLink(String link) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "open_link");
        data.put("click_link", link);
        receive(data, "New this season", "Tap to see it");
    }

    /** Once the workers have run, the shown notification is tapped: the activity it starts. */
    private Intent tap() throws Exception {
        awaitWork();
        // The notification posted under id 0; sending its content intent stands for the tap, and
        // Robolectric records the activity it starts.
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    private void awaitWork() throws Exception {
        // Polls at most 100 times, 50 ms apart, about 5 s in all. An empty list passes allMatch at
        // once, and work still unfinished after the last poll is left for the assertions to catch.
        for (int i = 0; i < 100 && !notificationWork().stream().allMatch(work -> work.getState().isFinished()); i++) {
            Thread.sleep(50);
        }
    }

    private String viewed() {
        Intent view = shadowOf(app).getNextStartedActivity();
        // Pops the next recorded start, formatted as the action, a space and the link; null means
        // nothing was started.
        return view == null ? null : view.getAction() + " " + view.getDataString();
    }

    @Test
    public void tappedLinkNotificationStartsTheMainScreenWhichViewsTheLinkOncePerTap() throws Exception {
        receiveLink("https://example.org/spring");
        Intent launch = tap();
        ActivityController<?>[] main = new ActivityController<?>[1];
        // The tap's intent launches the main screen, which must view the link it carries.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> main[0] = Robolectric.buildActivity(MainActivity.class, launch).setup());
        assertEquals("android.intent.action.VIEW https://example.org/spring", viewed());
        // Recreating rebuilds the activity with the same intent; the null that follows shows the
        // link is not viewed a second time.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(main[0]::recreate);
        assertNull(viewed());

        // The next tap brings the screen back, with the link of the push that replaced the one in the shade.
        receiveLink("https://example.org/summer");
        // The summer push's work finishes before the autumn one arrives, so the notification shown
        // last carries the autumn link.
        awaitWork();
        receiveLink("https://example.org/autumn");
        Intent again = tap();
        // Delivered to the running screen as a new intent, not as a fresh launch.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> main[0].newIntent(again));
        assertEquals("android.intent.action.VIEW https://example.org/autumn", viewed());
    }

    @Test
    public void openScreenMessageEnqueuesNoWork() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", "open_screen");
        data.put("screen_name", "calendar");
        receive(data, "Look", "Something new");

        assertTrue(notificationWork().isEmpty());
    }
}
