/*
 * Measures the app's own traffic over each resumed period. onResume stores the current received
 * and sent byte counters as baselines through DataUsageHelper; onPause subtracts them and logs one
 * event with the total. The other lifecycle callbacks only call the interface defaults.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.net.TrafficStats;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import platform.AppLogger;

/**
 * Lifecycle observer that sends one usage event each time the owner pauses.
 */
class DataUsageObserver implements DefaultLifecycleObserver
{
	@Override
	public void onCreate(LifecycleOwner owner)
	{
		// Lifecycle callbacks other than resume and pause keep the default behaviour.
		DefaultLifecycleObserver.super.onCreate(owner);
	}

	@Override
	public void onDestroy(LifecycleOwner owner)
	{
		DefaultLifecycleObserver.super.onDestroy(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner)
	{
		// The received and transmitted differences are summed into one figure, so the event
		// carries no split between directions.
		long rx = TrafficStats.getUidRxBytes(DataUsageHelper.getUid(null)) - DataUsageHelper.getRxBaseline(null);
		long tx = TrafficStats.getUidTxBytes(DataUsageHelper.getUid(null)) - DataUsageHelper.getTxBaseline(null);
		// Example: rx 5000 at resume and 8000 at pause, with tx 1000 and 1500, gives one event for
		// 3500 bytes.
		AppLogger.getInstance().getAnalytics().logEvent(DataUsageHelper.createUsageEvent(rx + tx));
	}

	@Override
	public void onResume(LifecycleOwner owner)
	{
		// Baselines are reset on every resume, so each pause counts only the traffic since the
		// latest resume.
		DataUsageHelper.setRxBaseline(null, TrafficStats.getUidRxBytes(DataUsageHelper.getUid(null)));
		DataUsageHelper.setTxBaseline(null, TrafficStats.getUidTxBytes(DataUsageHelper.getUid(null)));
	}

	@Override
	public void onStart(LifecycleOwner owner)
	{
		DefaultLifecycleObserver.super.onStart(owner);
	}

	@Override
	public void onStop(LifecycleOwner owner)
	{
		DefaultLifecycleObserver.super.onStop(owner);
	}
}
