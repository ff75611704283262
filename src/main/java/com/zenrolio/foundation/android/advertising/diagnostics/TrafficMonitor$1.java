package com.zenrolio.foundation.android.advertising.diagnostics;

import android.net.TrafficStats;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.d_2;

import platform.AppLogger;

/**
 * Lifecycle observer that sends one usage event each time the owner pauses.
 */
class TrafficMonitor$1 implements DefaultLifecycleObserver
{
	@Override
	public void onCreate(LifecycleOwner owner)
	{
		// Lifecycle callbacks other than resume and pause are passed to d_2 unchanged.
		d_2.a(this, owner);
	}

	@Override
	public void onDestroy(LifecycleOwner owner)
	{
		d_2.b(this, owner);
	}

	@Override
	public void onPause(LifecycleOwner owner)
	{
		// The received and transmitted differences are summed into one figure, so the event
		// carries no split between directions.
		long rx = TrafficStats.getUidRxBytes(DataUsageHelper.getUid(null)) - DataUsageHelper.getRxBaseline(null);
		long tx = TrafficStats.getUidTxBytes(DataUsageHelper.getUid(null)) - DataUsageHelper.getTxBaseline(null);
		AppLogger.getInstance().getUsageLogger().logEvent(DataUsageHelper.createUsageEvent(rx + tx));
	}

	@Override
	public void onResume(LifecycleOwner owner)
	{
		DataUsageHelper.setRxBaseline(null, TrafficStats.getUidRxBytes(DataUsageHelper.getUid(null)));
		DataUsageHelper.setTxBaseline(null, TrafficStats.getUidTxBytes(DataUsageHelper.getUid(null)));
	}

	@Override
	public void onStart(LifecycleOwner owner)
	{
		d_2.e(this, owner);
	}

	@Override
	public void onStop(LifecycleOwner owner)
	{
		d_2.f(this, owner);
	}
}
