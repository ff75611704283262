/*
 * Watches this app's network traffic while it is in the background and escalates as usage grows. A
 * timer polls once a second. Each poll while the app is started discards the baseline and ends any
 * panic. In the background, the first poll records the byte counters and later polls compare
 * against them. Rising totals first switch the shared AdDiagnosticsLogger into panic logging, then
 * send a remote warning and an analytics event, and finally end the process.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.net.TrafficStats;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import logging.Log2;
import logging.LogFactory;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroundActivityMonitor
{
	private static final Log2 LOG = LogFactory.getLogger("BackgroundActivityMonitor");
	private static BackgroundActivityMonitor instance;
	private final AdDiagnosticsLogger panicLogger;
	private final int uid;
	private boolean warningShown;
	private boolean panicActive;
	/**
	 * False after each return to the foreground, so each background stretch is measured from its
	 * own first sample.
	 */
	private boolean hasBaseline;
	private Timer timer;
	private TimerTask pollTask;
	private long baselineRxBytes;
	private long baselineTxBytes;

	// Total bytes used since the baseline at the time of the last local log entry.
	private long reportedBytes;

	private BackgroundActivityMonitor(com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnosticsLogger logger)
	{
		panicLogger = logger;
		uid = android.os.Process.myUid();
		// Samples once on the calling thread before the timer starts.
		start();
	}

	public static void init(AdDiagnosticsLogger logger)
	{
		if (instance == null)
		{
			instance = new BackgroundActivityMonitor(logger);
		}
	}

	private void stopPanic()
	{
		// Ends panic only if this monitor began it, keeping the logger's nesting count balanced;
		// clearing warningShown lets a later background stretch warn again.
		if (panicActive)
			panicLogger.endPanicLogging();
		panicActive = false;
		warningShown = false;
	}

	private void start()
	{
		if (timer != null)
		{
			LOG.warn("Already running.");
			return;
		}
		hasBaseline = false;
		sample();
		timer = new Timer("BackgroundActivityMonitor");
		pollTask = new TimerTask()
		{
			@Override
			public void run()
			{
				poll(BackgroundActivityMonitor.this);
			}
		};
		timer.scheduleAtFixedRate(pollTask, 1000L, 1000L);
	}

	static void poll(BackgroundActivityMonitor instance)
	{
		instance.sample();
	}

	private void sample()
	{
		if (ApplicationDelegateBase.getInstance().getLifecycle().isStarted())
		{
			if (hasBaseline)
				stopPanic();
			hasBaseline = false;
			return;
		}
		// Per-uid counters from Android; where unsupported, both calls return -1, so the deltas
		// stay 0 and nothing triggers.
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		if (hasBaseline)
			evaluate(tx, rx);
		else
		{
			baselineRxBytes = rx;
			baselineTxBytes = tx;
			reportedBytes = 0;
			hasBaseline = true;
		}
	}

	private void evaluate(long tx, long rx)
	{
		final long deltaRx = rx - baselineRxBytes;
		final long deltaTx = tx - baselineTxBytes;
		final long totalBytes = deltaRx + deltaTx;

		// Log an entry every 25,000 bytes of delta
		if (totalBytes - reportedBytes > 25_000)
		{
			// An entry goes out whenever usage has grown by more than 25,000 bytes since the last
			// one; a jump from 0 to 60,000 logs once and moves the mark to 60,000.
			panicLogger.logLocal("BackgroundActivityMonitor", AdLogCategory.BackgroundDataUsage, deltaRx + " bytes received and " + deltaTx + " bytes transmitted in background");
			reportedBytes = totalBytes;
		}
		// Only one step fires per poll, in this order, so a single jump to 300,000 bytes starts
		// panic on one poll, warns on the next and shuts down on the third.
		if (!panicActive && totalBytes > 10_000)
			startPanic(deltaRx, deltaTx);
		else if (!warningShown && totalBytes > 50_000)
			warn(deltaRx, deltaTx);
		else if (totalBytes > 200_000)
			shutDown(deltaRx, deltaTx);
	}

	private void shutDown(long deltaRx, long deltaTx)
	{
		// Stops polling first so the remote entry is sent once; the process exits with status 5
		// one second later, on the same timer thread.
		pollTask.cancel();
		panicLogger.logRemote("System", AdLogCategory.BackgroundDataUsage, "Shutting down... " + deltaRx + " bytes received and " + deltaTx + " bytes transmitted in background!");
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				System.exit(5);
			}
		}, 1000);
	}

	private void warn(long deltaRx, long deltaTx)
	{
		warningShown = true;
		panicLogger.logRemote("System", AdLogCategory.BackgroundDataUsage, deltaRx + " bytes received and " + deltaTx + " bytes transmitted in background!");
		ApplicationDelegateBase.getAnalytics().logEvent(PanicStatuses.panicWarningStatus);
	}

	private void startPanic(long deltaRx, long deltaTx)
	{
		panicActive = true;
		panicLogger.beginPanicLogging();
		LOG.info("Starting panic log with %d bytes received and %d bytes transmitted in background.", deltaRx, deltaTx);
		ApplicationDelegateBase.getAnalytics().logEvent(PanicStatuses.startPanicStatus);
	}
}
