/*
 * Forwards ad log entries to a wrapped sink at most once per fixed interval and drops the rest
 * with a debug note.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import app.adlog2.AdLogSink;
import app.clock.Clock;

import logging.Log2;
import logging.LogFactory;

public class ThrottledAdLogger implements AdLogSink
{
	private static Log2 LOG = LogFactory.getLogger("ThrottledAdLogger");
	private final AdLogSink delegate;
	private final int minIntervalSeconds;
	private long lastLogTime;

	public ThrottledAdLogger(AdLogSink delegate, int minIntervalSeconds)
	{
		this.delegate = delegate;
		this.minIntervalSeconds = minIntervalSeconds;
	}

	@Override
	public void log(String tag, AdLogCategory category, String message, int skip)
	{
		final long time = Clock.currentMillis();
		// With 300 seconds and a message forwarded at time T, one at T+100 s is dropped and one at
		// T+300 s is forwarded; dropped messages do not move lastLogTime.
		if (time - lastLogTime < minIntervalSeconds * 1000)
			LOG.debug("Discarding ad log message: %s: %s: %s", category, tag, message);
		else
		{
			delegate.log(tag, category, message, skip);
			lastLogTime = time;
		}
	}
}
