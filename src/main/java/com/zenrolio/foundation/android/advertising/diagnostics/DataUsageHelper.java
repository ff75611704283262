/*
 * Holds this app's uid and shared receive/transmit byte baselines as statics, and turns a byte
 * count into an analytics screen event bucketed by size. The accessors take a helper argument but
 * read and write the class-wide values.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import app.usage.Event;
import app.usage.EventParam;
import app.usage.ScreenEvent;

public class DataUsageHelper
{
	private static final int uid = android.os.Process.myUid();
	private static long rxBaseline;
	private static long txBaseline;

	static int getUid(DataUsageHelper obj)
	{
		return uid;
	}

	static long getRxBaseline(DataUsageHelper obj)
	{
		return rxBaseline;
	}

	static void setRxBaseline(DataUsageHelper obj, long j)
	{
		rxBaseline = j;
	}

	static long getTxBaseline(DataUsageHelper obj)
	{
		return txBaseline;
	}

	static void setTxBaseline(DataUsageHelper obj, long j)
	{
		txBaseline = j;
	}

	static Event createUsageEvent(long j)
	{
		return buildUsageEvent(j);
	}

	private static Event buildUsageEvent(long j)
	{
		return new ScreenEvent("DiagnosticSessionDataUse", EventParam.ofString("result", formatSizeBucket(j)));
	}

	private static String formatSizeBucket(long j)
	{
		// Buckets use binary units with inclusive lower bounds: 204,800 is 200*1024, so exactly
		// 204,800 bytes gives "200-500Kb", 3,000,000 bytes gives "2-3Mb", and negative counts fall
		// in "0-200Kb".
		if (j < 204800)
		{
			return "0-200Kb";
		}
		if (j < 512000)
		{
			return "200-500Kb";
		}
		if (j < 1048576)
		{
			return "500Kb-1Mb";
		}
		if (j < 2097152)
		{
			return "1-2Mb";
		}
		if (j < 3145728)
		{
			return "2-3Mb";
		}
		if (j < 5242880)
		{
			return "3-5Mb";
		}
		if (j < 8388608)
		{
			return "5-8Mb";
		}
		if (j < 13631488)
		{
			return "8-13Mb";
		}
		if (j < 22020096)
		{
			return "13-21Mb";
		}
		if (j < 35651584)
		{
			return "21-34Mb";
		}
		if (j < 57671680)
		{
			return "34-55Mb";
		}
		if (j < 93323264)
		{
			return "55-89Mb";
		}
		if (j < 150994944)
		{
			return "89-144Mb";
		}
		return ">144Mb";
	}
}
