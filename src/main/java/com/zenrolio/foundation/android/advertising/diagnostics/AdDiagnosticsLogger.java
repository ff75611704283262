/*
 * Implements the ad diagnostics hooks by turning each status event into a log entry, and owns the
 * sinks behind those entries. getInstance hands out one shared object. start, reached through
 * startWithDefaultConfig, builds the following: a local sink made of a file logger plus an
 * error-reporter sink, a formatted remote sink wrapped in ThrottledAdLogger, and a
 * FilteredAdLogger that routes to both under the keys "local" and "remote". Until start succeeds,
 * hook calls are dropped, while queueFlush and beginPanicLogging calls are counted and replayed
 * when it finishes. Nested begin/end panic calls switch the filters to the PANIC config and back.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.content.Context;

import app.adlog.AdLogger;
import app.adlog2.AdLogSink;
import app.adlog2.CompositeAdLogger;
import app.adlog2.FilteredAdLogger;
import app.adlog2.FormattedAdLogger;
import app.adlog2.LogcatAdSink;
import app.adlog2.SinkAdLogger;
import app.util.StringHelper;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

import platform.AppLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

// Routes ad diagnostics messages to local and remote ad loggers, according to the active logging config.
public class AdDiagnosticsLogger implements IAdDiagnostics
{
	private static final Log2 LOG = LogFactory.getLogger("AdLogging");
	/**
	 * Together with the app logger's debug flag, selects the DEBUG config and sends hook events to
	 * logcat instead of the filtered sinks; read when starting.
	 */
	public static boolean debugMode = false;
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built object.
	 */
	private static volatile AdDiagnosticsLogger instance;
	/**
	 * Count of queueFlush calls; start replays that many file acquisitions, because calls made
	 * before start had no file logger to reach.
	 */
	private volatile int queuedPanicCount;
	/**
	 * Nesting depth of begin/end panic calls; only the 0-to-1 and 1-to-0 transitions change the
	 * config, and a positive depth at start puts the new logger straight into panic mode.
	 */
	private volatile int panicDepth;
	/**
	 * Set last in start, after every sink is assigned; the volatile write lets a hook that reads
	 * true also see those sinks.
	 */
	private volatile boolean started;

	// Writes ad logs to a local file; null unless file logging is enabled and the file could be created.
	private volatile AdLogger fileLogger;

	// Local ad log sink
	private volatile AdLogSink localLogger;

	// Remote ad log sink
	private volatile AdLogSink remoteLogger;

	/**
	 * Routes each entry to the sinks registered under "local" and "remote", filtered by whichever
	 * config applyConfig last gave it.
	 */
	private volatile FilteredAdLogger primaryLogger;

	// In debug mode this is replaced by a separate log sink
	private volatile AdLogSink activeLogger;

	// The requested configuration, restored when panic logging ends.
	private volatile AdLoggingConfig config;

	private AdDiagnosticsLogger()
	{
	}

	// Applies a logging config to the primary logger.
	private void applyConfig(AdLoggingConfig newConfig)
	{
		List<AdLogCategory> categories = new ArrayList<>();
		if (newConfig.filters != null)
		{
			HashSet<String> categoryNames = new HashSet<>();
			boolean requestAllCategories = false;
			for (Map.Entry<String, List<AdLoggingConfig.FilterRule>> entry : newConfig.filters.entrySet())
			{
				if (!requestAllCategories && entry != null && ("local".equals(entry.getKey()) || "remote".equals(entry.getKey())))
				{
					for (AdLoggingConfig.FilterRule filter : entry.getValue())
					{
						if (filter != null)
						{
							if (StringHelper.isNullOrEmpty(filter.category))
							{
								requestAllCategories = true;
								break;
							}
							else if (!filter.exclude || !StringHelper.isNullOrEmpty(filter.regex) || !StringHelper.isNullOrEmpty(filter.key))
								categoryNames.add(filter.category);
						}
					}
				}
			}
			for (AdLogCategory category : AdLogCategory.values())
			{
				if (requestAllCategories || categoryNames.contains(category.toString()))
					categories.add(category);
			}
		}
		// Needs primaryLogger to be set, so every caller runs only after start has built it: start
		// itself, and the panic switches behind a started check.
		primaryLogger.configure(newConfig);
	}

	/**
	 * Maps each known ad type to its status category; any other type gives null, which is passed
	 * on to the sink as the category.
	 */
	private AdLogCategory toLogCategory(IAdDiagnostics.AdType adType)
	{
		switch (adType)
		{
			case BANNER:
				return AdLogCategory.Status;
			case INTERSTITIAL:
				return AdLogCategory.InterstitialStatus;
			case NATIVE:
				return AdLogCategory.NativeStatus;
			default:
				return null;
		}
	}

	public static AdDiagnosticsLogger getInstance()
	{
		if (instance == null)
		{
			synchronized (AdDiagnosticsLogger.class)
			{
				if (instance == null)
				{
					instance = new AdDiagnosticsLogger();
				}
			}
		}
		return instance;
	}

	private synchronized void start(AdLoggingConfig newConfig)
	{
		// Runs at most once; a disabled config leaves the logger unstarted, so a later call with
		// an enabled config can still start it.
		if (!started && newConfig.enabled)
		{
			// A throttle of 0 in the config means the 300-second default, so throttled remote
			// entries go out at most once every five minutes.
			int throttleInterval = newConfig.remoteThrottleSeconds;
			if (throttleInterval == 0)
				throttleInterval = 300;
			Context context = ApplicationDelegateBase.getInstance().getApplicationContext();
			try
			{
				// If creating the file fails, the error is logged and local entries go to the
				// error-reporter sink alone.
				if (newConfig.localFileLoggerEnabled)
					fileLogger = new AdLogger(context);
			}
			catch (IOException e)
			{
				LOG.error("Failed to create file for storing ad logs", e);
			}
			AdLogSink sink = new SinkAdLogger(AppLogger.getInstance().getErrorReporter());
			localLogger = fileLogger != null ? new CompositeAdLogger(fileLogger, sink) : sink;
			remoteLogger = new FormattedAdLogger(AppLogger.getInstance().getErrorReporter());
			HashMap<String, AdLogSink> loggerMap = new HashMap<>();
			loggerMap.put("local", localLogger);
			loggerMap.put("remote", new ThrottledAdLogger(remoteLogger, throttleInterval));
			primaryLogger = new FilteredAdLogger(loggerMap);
			activeLogger = primaryLogger;
			// In debug mode, hook events go to logcat and bypass the filters; logLocal and
			// logRemote still use the file and reporter sinks.
			if (debugMode && AppLogger.getInstance().isDebugEnabled())
				activeLogger = new LogcatAdSink();
			config = newConfig;
			// Must follow the sink assignments above, because applyConfig configures
			// primaryLogger.
			applyConfig(newConfig);
			started = true;
			// Replays flushes requested before start; with no file logger, each replay does
			// nothing.
			if (queuedPanicCount > 0)
			{
				for (int i = 0; i < queuedPanicCount; ++i)
					flushPendingLog();
			}
			// A panic begun before start takes effect now, replacing the config just applied.
			if (panicDepth > 0)
				startPanic();
		}
	}

	private void flushPendingLog()
	{
		if (fileLogger != null)
		{
			fileLogger.acquire();
		}
	}

	private void startPanic()
	{
		applyConfig(AdLoggingConfig.PANIC);
	}

	private void restoreConfig()
	{
		applyConfig(config);
	}

	// Acquires the log file now if the logger has started, otherwise once it starts.
	public synchronized void queueFlush()
	{
		if (started)
		{
			flushPendingLog();
		}
		// Counted even when the flush ran right away; since start runs only once, the count
		// matters only for calls made before it.
		++queuedPanicCount;
	}

	@Override
	public void beginPreparingAd(IAdDiagnostics.AdType adType)
	{
		// Skipped until start has assigned activeLogger.
		if (started)
			activeLogger.log(null, toLogCategory(adType), "Preparing ad", 0);
	}

	synchronized boolean isStarted()
	{
		return started;
	}

	/**
	 * Uses the DEBUG config only when both debugMode and the app logger's debug flag are set, the
	 * same test start uses to choose logcat.
	 */
	public void startWithDefaultConfig()
	{
		if (debugMode && AppLogger.getInstance().isDebugEnabled())
			start(AdLoggingConfig.DEBUG);
		else
			start(AdLoggingConfig.DEFAULT);
	}

	/**
	 * Writes straight to the local sink, bypassing the filters and the debug redirection; before
	 * start, the message only reaches the debug log.
	 */
	void logLocal(String tag, AdLogCategory category, String message)
	{
		if (localLogger == null)
			LOG.debug("No local ad logger available to log message: (%s, %s, %s)", tag, category, message);
		else localLogger.log(tag, category, message, 1);
	}

	/**
	 * Writes straight to the remote sink rather than its ThrottledAdLogger wrapper, so these
	 * entries are neither filtered nor rate-limited.
	 */
	void logRemote(String tag, AdLogCategory category, String message)
	{
		if (remoteLogger == null)
			LOG.debug("No remote ad logger available to log message: (%s, %s, %s)", tag, category, message);
		else remoteLogger.log(tag, category, message, 1);
	}

	synchronized void beginPanicLogging()
	{
		++panicDepth;
		// Only the first of nested begin calls switches configs; if the logger has not started
		// yet, start applies panic mode itself.
		if (panicDepth == 1)
		{
			if (started)
				startPanic();
		}
		else if (panicDepth > 10)
			LOG.warn("Mismatched calls to start/stop panic logging? (too many calls to start)");
	}

	synchronized void endPanicLogging()
	{
		--panicDepth;
		// Only the call that brings the depth back to zero restores the requested config.
		if (panicDepth == 0)
		{
			if (started)
				restoreConfig();
		}
		else if (panicDepth < 0)
			LOG.warn("Mismatched calls to start/stop panic logging! (too many calls to stop)");
	}

	@Override
	public void setAdProviderFailedStatus(IAdDiagnostics.AdType adType, String adNetworkName, String failureStatusDescription)
	{
		// For example, status "timeout" and network "N" give "timeout - N".
		final String message = failureStatusDescription + " - " + adNetworkName;
		if (started)
			activeLogger.log(null, toLogCategory(adType), message, 0);
	}

	@Override
	public void setAdProviderStatus(IAdDiagnostics.AdType adType, String adNetworkName, String targetingId, String status)
	{
		// Reuses the failure path with the provider name formatted, so status "loaded", network
		// "N" and targeting id "t1" give "loaded - N (t1)".
		if (started)
			setAdProviderFailedStatus(adType, formatProviderName(adNetworkName, targetingId), status);
	}

	@Override
	public void setAdSearchStatus(IAdDiagnostics.AdType adType, String adUnitId, String searchDescription)
	{
		// A null ad unit drops the prefix: "u1" and "d" give "Searching ad: u1: d", while null and
		// "d" give "Searching ad: d".
		final String message = (adUnitId != null ? adUnitId + ": " : "") + searchDescription;
		if (started)
			activeLogger.log(null, toLogCategory(adType), "Searching ad: " + message, 0);
	}

	@Override
	public void setAdSequencerStatus(IAdDiagnostics.AdType adType, String sequencerDescription)
	{
		if (started)
			activeLogger.log(null, toLogCategory(adType), "sequencer: " + sequencerDescription, 0);
	}

	@Override
	public void setCurrentlyDisplayingAd(IAdDiagnostics.AdType adType, String adNetworkName, String targetingId)
	{
		if (started)
			activeLogger.log(null, toLogCategory(adType), "Displaying ad for " + formatProviderName(adNetworkName, targetingId), 0);
	}

	private static String formatProviderName(String adNetworkName, String targetingId)
	{
		// A null targeting id leaves the network name alone; "N" and "t1" give "N (t1)".
		return adNetworkName + (targetingId == null ? "" : " (" + targetingId + ")");
	}
}
