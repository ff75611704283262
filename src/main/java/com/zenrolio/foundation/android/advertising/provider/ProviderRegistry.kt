/*
 * Keeps process-wide registries of ad namespaces, configuration classes and queued provider
 * initializers, and runs the queued initializers once when initialize is first called. Callers
 * queue work with addInitializer and listeners with addInitializationListener before initialize.
 * initialize hands off to executeAdInitializers, which drains the queue on a background coroutine
 * and runs each initializer in turn. It then notifies the listeners and finally calls
 * AdsInitialization and the caller's callback on the UI thread. The registration methods fill the
 * lookup maps that the getters and isRegistered read back.
 */
package com.zenrolio.foundation.android.advertising.provider

import android.app.Activity
import android.app.ActivityManager
import android.os.Build
import android.os.Process
import android.view.View
import androidx.core.content.getSystemService
import logging.LogFactory
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory
import com.zenrolio.foundation.android.ApplicationDelegateBase
import platform.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import o8.AdsInitialization
import app.usage.Event
import app.usage.EventParam
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

object ProviderRegistry {

    private val logger = LogFactory.getLogger("ProviderRegistry")
    /**
     * Maps each namespace to the configuration class that claimed it; the class may be null.
     */
    private val namespaceProviders = HashMap<String, Class<out AdUnitConfiguration>?>()
    private val namespaces = HashSet<String>()
    /**
     * Each entry pairs an initializer with whether it runs on a background dispatcher (true) or
     * the main thread (false).
     */
    private var pendingInitializers = LinkedList<Pair<ProviderInitializer, Boolean>>()
    private var initializationListeners = LinkedList<InitializationListener>()
    /**
     * Holds the first value passed to markRegistered for each class; later calls for the same
     * class do not change it.
     */
    private val registeredConfigurations = HashMap<Class<out AdUnitConfiguration>?, Boolean>()
    /**
     * Once set by initialize, this stays true because nothing here clears it, so only the first
     * initialize call runs initializers.
     */
    private var initializing = false

    fun interface InitializationListener {
        fun onInitializationFinished(wasSuccessful: Boolean)
    }

    @JvmStatic
    fun addInitializationListener(listener: InitializationListener) {
        initializationListeners.add(listener)
    }

    @Synchronized
    private fun executeAdInitializers(
        activity: Activity,
        isRetry: Boolean,
        onCompleteListener: Runnable,
    ) {
        val analytics = AppLogger.getInstance().getAnalytics()
        // Snapshot and swap the queue so initializers added while this batch runs land in a fresh
        // list instead of the one being iterated.
        val initializers = pendingInitializers.toList()
        pendingInitializers = LinkedList()
        GlobalScope.launch {
            killOtherProcesses()

            val initializationStart = System.currentTimeMillis()
            var allSucceeded = true

            // Initializers run strictly one after another, each awaited before the next starts, so
            // total duration is the sum of their times.
            for ((initializer, inBackground) in initializers) {
                val dispatcher = if (inBackground) {
                    Dispatchers.Default
                } else {
                    Dispatchers.Main.immediate
                }
                withContext(dispatcher) {
                    try {
                        // Each initializer gets its own 10-second limit; a timeout marks the batch
                        // unsuccessful but the loop moves on to the next one.
                        withTimeout(10000L) {
                            // Passes the raw continuation to the initializer, which either returns
                            // a result directly or returns the suspended marker and resumes the
                            // continuation later.
                            suspendCoroutineUninterceptedOrReturn { initializer.initialize(activity, isRetry, it) }
                        }
                    } catch (e: TimeoutCancellationException) {
                        allSucceeded = false
                        analytics.logException(Exception("Timed out initializing ${initializer::class.java.name}"))
                        logger.info("Timed out initializing ${initializer::class.java.name}")
                    }
                }
            }

            val duration = System.currentTimeMillis() - initializationStart
            analytics.logEvent(
                Event(
                    "AdsInitialize",
                    EventParam.ofString("timeRange", formatTimeRange(duration)),
                    EventParam.ofLong("time", duration)
                )
            )
            logger.info("Initialized providers in ${duration}ms")
            // Listeners are copied and the list replaced, so each registered listener is told at
            // most once; this runs on the launch coroutine's thread, not necessarily the UI
            // thread.
            val listeners = initializationListeners.toList()
            initializationListeners = LinkedList()
            listeners.forEach { listener ->
                listener.onInitializationFinished(allSucceeded)
            }
            // AdsInitialization.onCompleted runs before the caller's callback, both on the
            // activity's UI thread.
            activity.runOnUiThread {
                AdsInitialization.onCompleted()
                onCompleteListener.run()
            }
        }
    }

    @JvmStatic
    internal fun formatTimeRange(duration: Long) = when {
        duration < 50 -> "<50ms"
        duration < 100 -> "50-100ms"
        duration < 200 -> "100-200ms"
        duration < 350 -> "200-350ms"
        duration < 500 -> "350-500ms"
        duration < 750 -> "500-750ms"
        duration < 1500 -> "1-1.5s"
        duration < 2000 -> "1.5-2s"
        duration < 3000 -> "2-3s"
        duration < 5000 -> "3-5s"
        else -> ">5s"
    }

    @JvmStatic
    fun getNamespaceProviders(): Map<String, Class<out AdUnitConfiguration>?> = namespaceProviders

    @JvmStatic
    fun getNamespaces(): Set<String> = namespaces

    @JvmStatic
    fun initialize(
        activity: Activity,
        isRetry: Boolean,
        onCompleteListener: Runnable,
    ) {
        // A repeat call skips all initializer work but still runs the callback on the UI thread,
        // so callers always get called back.
        if (initializing) {
            activity.runOnUiThread {
                onCompleteListener.run()
            }
            return
        }

        initializing = true
        executeAdInitializers(activity, isRetry, onCompleteListener)
    }

    @JvmStatic
    fun isRegistered(adUnitConfiguration: Class<out AdUnitConfiguration>?): Boolean {
        // Classes never passed to markRegistered read as false.
        return registeredConfigurations[adUnitConfiguration] ?: false
    }

    private fun killOtherProcesses() {
        // The lookup and kill run only on API 28 and above, and any throwable from them is
        // swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val activityManager = ApplicationDelegateBase.getInstance()
                    .getSystemService<ActivityManager>()!!
                activityManager.runningAppProcesses
                    .map { it.pid }
                    .filter { it != Process.myPid() }
                    .forEach { Process.killProcess(it) }
            } catch (ignored: Throwable) {
                // Failures while killing other processes are ignored
            }
        }
    }

    @JvmStatic
    fun addInitializer(inBackground: Boolean, initializer: ProviderInitializer) {
        pendingInitializers.add(initializer to inBackground)
    }

    @JvmStatic
    fun registerNamespaces(adUnitConfiguration: Class<out AdUnitConfiguration>?, vararg namespaces: String) {
        namespaces.forEach {
            // A duplicate namespace throws only in debug builds; otherwise the later class
            // replaces the earlier mapping.
            if (namespaceProviders.containsKey(it) && AppLogger.getInstance().isDebug()) {
                throw UnsupportedOperationException("Cannot register the same namespace to multiple providers!")
            }
            namespaceProviders[it] = adUnitConfiguration
            this.namespaces.add(it)
        }
    }

    @JvmStatic
    fun registerAdViewMapping(
        adUnitConfigurationKClass: Class<out AdUnitConfiguration>?,
        adViewKClass: Class<out View>?,
    ) {
        AdViewMapper.registerAdViewMapping(adUnitConfigurationKClass, adViewKClass)
    }

    @JvmStatic
    fun <TConfiguration : AdUnitConfiguration> registerProvider(
        adUnitConfiguration: Class<TConfiguration>?,
        factoryClass: Class<out IAdUnitFactory<TConfiguration>>?,
    ) {
        AdUnitConfiguration.registerProvider(adUnitConfiguration, factoryClass)
    }

    @JvmStatic
    fun markRegistered(adUnitConfiguration: Class<out AdUnitConfiguration>, registered: Boolean) =
        if (adUnitConfiguration in registeredConfigurations) {
            true
        } else {
            registeredConfigurations[adUnitConfiguration] = registered
            false
        }
}
