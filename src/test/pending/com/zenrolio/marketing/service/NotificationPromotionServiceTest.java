package com.zenrolio.marketing.service;

import static org.junit.Assert.assertEquals;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationPromotionServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manifest's meta-data for Firebase messaging: the icon the worker shows.
        Bundle metaData = new Bundle();
        metaData.putInt("com.google.firebase.messaging.default_notification_icon", R.drawable.ic_notification);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // A validated network, for the worker's network constraint.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Work is started on the calling thread; the test database allows that thread.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(Runnable::run), true));
    }

    private void receive(Map<String, String> data, String title, String body) {
        NotificationPromotionService service = Robolectric.buildService(NotificationPromotionService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification(title, body, null)));
    }

    private List<WorkInfo> notificationWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get();
    }

    /**
     * The worker is a coroutine worker and finishes on a thread of its own.
     */
    private WorkInfo finishedWork() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> work = notificationWork();
            if (work.size() == 1 && work.get(0).getState().isFinished()) {
                return work.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the notification work did not finish: " + notificationWork());
    }

    @Test
    public void openLinkMessageShowsMarketingNotificationWithClickLink() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", "open_link");
        data.put("click_link", "https://example.com/offer");
        receive(data, "Sale", "Half price today");

        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork().getState());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        Notification notification = notifications.getNotification(0);
        assertEquals("marketing", notification.getChannelId());
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("open_link", opened.getStringExtra("type"));
        assertEquals("https://example.com/offer", opened.getStringExtra("click_link"));
    }

    @Test
    public void defaultMessageShowsNotificationThatOpensTheApp() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", "default");
        receive(data, "Hello", "Your cycle summary is ready");
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork().getState());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        Notification notification = notifications.getNotification(0);
        assertEquals("marketing", notification.getChannelId());
        assertEquals("Your cycle summary is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.zenrolio.period.activity.MainActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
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
