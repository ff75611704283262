/*
 * Receives Firebase push messages and turns them into background work, and also offers debug-menu
 * actions that copy Firebase identifiers to the clipboard. onMessageReceived drops messages that
 * have no notification payload, then branches on the data "type". "default" and "open_link" pack
 * their fields into WorkManager Data and enqueue NotificationWorker with a connected-network
 * constraint. "open_screen" only records the screen name in companion state, and any other type is
 * ignored. Each debug action fetches its value asynchronously, then shows a toast on the main
 * looper, writes the clipboard, and prints the value when AppLogger is enabled.
 */
package com.zenrolio.marketing.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.marketing.service.worker.NotificationWorker
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import platform.AppLogger

internal class NotificationPromotionService : FirebaseMessagingService() {

    /**
     * Declares no members; the companion's promotionMarker is a null val of this type.
     */
    internal interface PromotionMarker

    companion object {
        val promotionMarker: PromotionMarker? = null
        /**
         * Process-wide state shared by every service instance, written only by openScreen; the
         * last message wins.
         */
        private var screenName: String? = null

        /**
         * Each item captures the application instance obtained once at registration, and that
         * instance is used later for clipboard access when the item is clicked.
         */
        fun registerDebugActions() {
            val context = ApplicationDelegateBase.getInstance()
            DebugMenu.addClickItem(
                DebugMenu.copyTokensCategory,
                "Copy FCM token",
                "Click to get FCM token and copy it to clipboard!"
            ) { copyFcmToken(context) }
            DebugMenu.addClickItem(
                DebugMenu.copyTokensCategory,
                "Copy Installation ID",
                "Click to get Firebase installation ID and copy it to clipboard!"
            ) { copyInstallationId(context) }
            DebugMenu.addClickItem(
                DebugMenu.copyTokensCategory,
                "Copy Firebase installation token",
                "Click to get Firebase installation token and copy it to clipboard!"
            ) { copyInstallationToken(context) }
        }

        private fun copyFcmToken(context: ApplicationDelegateBase) {
            // The token request is asynchronous; success or failure is handled in onFcmTokenResult
            // once the task completes.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> onFcmTokenResult(context, task) }
        }

        private fun onFcmTokenResult(context: ApplicationDelegateBase, task: Task<String>) {
            if (!task.isSuccessful) {
                // Toasts are posted to the main looper, so they show whatever thread the
                // completion listener runs on.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        ApplicationDelegateBase.getInstance(),
                        "Failed to get FCM token",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            // The toast is only queued here; the clipboard write below completes within this call.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    ApplicationDelegateBase.getInstance(),
                    "FCM token copied to clipboard!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            val cm: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("FCM token", task.result)
            cm.setPrimaryClip(clip)

            // The token reaches stdout only when AppLogger reports it is enabled.
            if (AppLogger.getInstance().isEnabled()) {
                println("Firebase FCM token: ${task.result}")
            }
        }

        private fun copyInstallationId(context: ApplicationDelegateBase) {
            // Same flow as the FCM token, but for the installation ID, labelled "Installation ID"
            // in the clip.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task: Task<String> ->
                onInstallationIdResult(
                    context,
                    task
                )
            }
        }

        private fun onInstallationIdResult(context: ApplicationDelegateBase, task: Task<String>) {
            if (!task.isSuccessful) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        ApplicationDelegateBase.getInstance(),
                        "Failed to receive Firebase Installation ID",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    ApplicationDelegateBase.getInstance(),
                    "Firebase Installation ID copied to clipboard!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            val cm: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Installation ID", task.result)
            cm.setPrimaryClip(clip)

            if (AppLogger.getInstance().isEnabled()) {
                println("Firebase installation id: ${task.result}")
            }
        }

        private fun copyInstallationToken(context: ApplicationDelegateBase) {
            // Passing true asks Firebase to refresh the token instead of returning a cached one.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
                onInstallationTokenResult(
                    context,
                    task
                )
            }
        }

        private fun onInstallationTokenResult(
            context: ApplicationDelegateBase,
            task: Task<InstallationTokenResult>
        ) {
            // A null result is treated as a failure, so the `!!` reads below only run once a
            // result is known to exist.
            if (!task.isSuccessful || task.result == null) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        ApplicationDelegateBase.getInstance(),
                        "Failed to get Firebase installation token",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    ApplicationDelegateBase.getInstance(),
                    "Firebase installation token copied to clipboard",
                    Toast.LENGTH_SHORT
                ).show()
            }
            val cm: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Installation ID", task.result!!.token)
            cm.setPrimaryClip(clip)

            if (AppLogger.getInstance().isEnabled()) {
                println("Firebase installation token: ${task.result!!.token}")
            }
        }

        /**
         * Overwrites the stored name; onMessageReceived calls this for "open_screen" messages.
         */
        fun openScreen(screenName: String) {
            promotionMarker
            NotificationPromotionService.screenName = screenName
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Data-only messages stop here, including "open_screen" messages without a notification
        // block.
        val notification = remoteMessage.notification ?: return

        val inputData = Data.Builder()
        // A missing or unrecognised type falls to the else branch and returns without enqueuing
        // work.
        val messageType = remoteMessage.data["type"]
        when (messageType) {
            "default" -> {
                inputData.putString("type", messageType)
                inputData.putString("body", notification.body)
                inputData.putString("title", notification.title)
            }
            "open_screen" -> {
                // Without screen_name nothing is stored; in both cases the branch returns, so no
                // worker runs for this type.
                val screenName = remoteMessage.data["screen_name"]
                if (screenName != null) {
                    openScreen(screenName)
                }
                return
            }
            "open_link" -> {
                inputData.putString("type", messageType)
                inputData.putString("click_link", remoteMessage.data["click_link"])
                inputData.putString("body", notification.body)
                inputData.putString("title", notification.title)
                val image = notification.imageUrl
                // imageUrl is a Uri; it is stored as a string under "image_name" only when
                // present.
                if (image != null) {
                    inputData.putString("image_name", image.toString())
                }
            }
            else -> return
        }

        // NotificationWorker reads its input under the keys "type", "body", "title", "click_link"
        // and "image_name", so a renamed key must change on both sides. The network constraint
        // holds the work until a connection is available.
        val notificationWork =
            OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(inputData.build())
                .build()

        val workManager = WorkManager.getInstance(applicationContext)
        // Each message enqueues a separate, non-unique request, so repeated messages produce
        // repeated work.
        workManager.enqueue(notificationWork)
    }
}
