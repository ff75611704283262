/*
 * Shows a marketing notification built from a WorkManager job's input data. doWork reads type,
 * title and body, and fails the job if any of them is missing. It then routes to the link path or
 * the default path, and any unrecognised type falls back to the default. The link path also
 * requires a click link, may download a large icon from an image URL, and copies the type and link
 * onto the launch intent as extras. Both paths end in showNotification, which creates the channel
 * on first use, reads the icon and color from manifest meta-data and posts under one fixed id.
 */
package com.zenrolio.marketing.service.worker

import app.util3.PendingIntentFlags
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenrolio.foundation.android.ApplicationDelegateBase
import intents.IntentFactory
import platform.AppLogger
import java.net.URL

class NotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Decodes the image straight from the URL's stream on the worker's thread. Any exception, such
     * as a network failure or a malformed URL, is logged and becomes null, so the notification is
     * still shown without a large icon. A stream that is not a decodable image also yields null
     * from decodeStream.
     */
    private fun loadBitmap(url: String): Bitmap? = runCatching {
        BitmapFactory.decodeStream(URL(url).openStream())
    }.onFailure { exception ->
        AppLogger.getInstance().getLogger().logException(exception)
    }.getOrNull()

    /**
     * Reads the small icon from the manifest meta-data key. getInt returns 0 when the key is
     * absent, and the application's own icon is then used instead.
     */
    private fun getNotificationIcon() = with(applicationContext.packageManager) {
        val packageName = applicationContext.packageName
        val applicationInfo = getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val icon = applicationInfo.metaData.getInt("com.google.firebase.messaging.default_notification_icon")
        if (icon == 0) applicationInfo.icon else icon
    }

    /**
     * Returns a color value, not a resource id. The meta-data holds a color resource id, which is
     * resolved against the app resources with no theme. An absent key gives id 0, and the method
     * returns 0, which equals NotificationCompat.COLOR_DEFAULT when passed to setColor.
     */
    private fun getNotificationColor(): Int {
        val packageName = applicationContext.packageName
        val applicationInfo = applicationContext.packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA,
        )
        val colorResId = applicationInfo.metaData.getInt("com.google.firebase.messaging.default_notification_color")
        return if (colorResId == 0) {
            0
        } else {
            ResourcesCompat.getColor(applicationContext.resources, colorResId, null)
        }
    }

    private fun showNotification(
        title: String,
        body: String,
        intent: Intent,
        bitmap: Bitmap?,
    ) {
        val notificationManager = ApplicationDelegateBase.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Channels exist only from API 26. The channel is created once and then reused, so later
        // edits to its name, importance or sound here do not reach devices that already have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Marketing notifications",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.setShowBadge(true)
            channel.setSound(
                defaultSoundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build(),
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Request code 0 and a fixed notification id mean each new notification replaces the one
        // before it, and its pending intent resolves to the same slot, whose extras it replaces.
        val pendingIntent = PendingIntent.getActivity(
            ApplicationDelegateBase.getInstance(), 0, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT),
        )

        val notificationBuilder = NotificationCompat.Builder(ApplicationDelegateBase.getInstance(), CHANNEL_ID)
            .setSmallIcon(getNotificationIcon())
            .setColor(getNotificationColor())
            .setLargeIcon(bitmap)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Opens the app's default launch intent with no extras and no image, and always reports
     * success.
     */
    private fun showDefaultNotification(
        title: String,
        body: String,
    ): Result {
        showNotification(title, body, IntentFactory.create(applicationContext), null)
        return Result.success()
    }

    /**
     * A missing click link fails the job without showing anything. A missing or undecodable image
     * only drops the large icon. The extras reuse the input keys, so the opened screen finds the
     * type under "type" and the link under "click_link".
     */
    private fun showLinkNotification(
        title: String,
        body: String,
    ): Result {
        val clickLink = inputData.getString(INPUT_DATA_CLICK_LINK)
            ?: return Result.failure()
        val imageUrl = inputData.getString(INPUT_DATA_IMAGE_NAME)
        val bitmap = imageUrl?.let {
            loadBitmap(it)
        }
        val intent = IntentFactory.create(applicationContext).apply {
            putExtra(INPUT_DATA_TYPE, OPEN_LINK)
            putExtra(INPUT_DATA_CLICK_LINK, clickLink)
        }
        showNotification(title, body, intent, bitmap)
        return Result.success()
    }

    override suspend fun doWork(): Result {
        val type = inputData.getString(INPUT_DATA_TYPE)
            ?: return Result.failure()
        val body = inputData.getString(INPUT_DATA_BODY)
            ?: return Result.failure()
        val title = inputData.getString(INPUT_DATA_TITLE)
            ?: return Result.failure()
        // Example: type "promo" with a title and body present takes the else branch and shows a
        // default notification; the job succeeds either way.
        return when (type) {
            OPEN_LINK -> showLinkNotification(title, body)
            TYPE_DEFAULT -> showDefaultNotification(title, body)
            else -> showDefaultNotification(title, body)
        }
    }

    /**
     * Keys of the worker's input data; whatever enqueues this worker must use the same strings.
     */
    companion object {

        private const val INPUT_DATA_TYPE = "type"
        private const val INPUT_DATA_TITLE = "title"
        private const val INPUT_DATA_BODY = "body"

        private const val INPUT_DATA_IMAGE_NAME = "image_name"
        private const val INPUT_DATA_CLICK_LINK = "click_link"

        private const val CHANNEL_ID = "marketing"

        private const val TYPE_DEFAULT = "default"
        private const val OPEN_LINK = "open_link"
    }
}
