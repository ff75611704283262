/*
 * start registers one DataUsageObserver on the application lifecycle. The started flag stops
 * repeated calls from adding a second observer, so each pause sends exactly one event.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * Reports the app's data use of each foreground period (resume to pause) as a usage event.
 */
public final class TrafficMonitor
{
	private static boolean started;

	private TrafficMonitor()
	{
	}

	public static void start()
	{
		if (!started)
		{
			started = true;
			ApplicationDelegateBase.getInstance().getLifecycle().addObserver(new DataUsageObserver());
		}
	}
}
