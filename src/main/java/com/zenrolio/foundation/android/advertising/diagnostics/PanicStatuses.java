/*
 * Defines the two shared analytics events that BackgroundActivityMonitor logs when panic logging
 * starts and when it warns; both use the same event name and differ only in the status parameter.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import app.usage.AdsEvent;
import app.usage.EventParam;

class PanicStatuses
{
	static class PanicStatus extends AdsEvent
	{
		private PanicStatus(String str)
		{
			super("DiagnosticBackgroundDataUse", EventParam.ofString("status", str));
		}
	}

	static final PanicStatus startPanicStatus = new PanicStatus("startPanic");
	static final PanicStatus panicWarningStatus = new PanicStatus("panicWarning");
}
