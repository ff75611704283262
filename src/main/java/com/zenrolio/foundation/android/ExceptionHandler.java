package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.view.WindowManager;

import com.zenrolio.foundation.analytics.UsageLogger;
import com.zenrolio.foundation.android.platform.exit.ExitHandler;
import com.zenrolio.foundation.common.errors.ExceptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Adds support for handling unhandled exceptions.
 */
public class ExceptionHandler
{
	/**
	 * May be null; logging is then skipped silently.
	 */
	private UsageLogger logger;
	private ExitHandler exitHandler;
	/**
	 * Concurrent queue so filters can be added from any thread while a crash is being classified;
	 * iteration order is insertion order, so the first matching classifier wins.
	 */
	private final Queue<ErrorClassifier> filters = new ConcurrentLinkedQueue<ErrorClassifier>();
	private CrashListener crashListener;

	public ExceptionHandler()
	{
		this(null, null);
	}

	public ExceptionHandler(ExitHandler exitHandler, UsageLogger logger)
	{
		this.exitHandler = exitHandler;
		this.logger = logger;
		// Captures the handler that was the default before this one, so exceptions on the
		// constructing thread still reach it.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
		// Must run after the default handler is set, because the guard only covers exceptions
		// thrown inside the main looper.
		installLooperGuard();
		addFilter(new KnownErrorClassifier());
	}

	public void installDefaultHandler()
	{
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Guards against wrapping our own handler again, which would chain handlers and log each
		// crash twice.
		if (handler instanceof ExceptionHandler.UncaughtHandler)
			return;

		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
	}

	public void setLogger(UsageLogger logger)
	{
		this.logger = logger;
	}

	public void setExitHandler(ExitHandler exitHandler)
	{
		this.exitHandler = exitHandler;
	}
	
	public void addFilter(ErrorClassifier filter)
	{		
		filters.add(filter);		
	}

	public interface CrashListener
	{
		void onCrash(String code);
	}

	/**
	 * Installs handler of uncaught exceptions from the main thread.
	 */
	protected void installLooperGuard()
	{
		// Posted at the front so the nested loop starts before any other queued message and every
		// later main-thread exception passes through the catch below.
		new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable()
		{
			@Override
			public void run()
			{
				// Looper.loop() exits by throwing; looping again keeps the main thread processing
				// messages after a classified error has been logged.
				while (true)
				{
					try
					{
						Looper.loop();
					}
					catch (Throwable e)
					{
						handleException(e);
					}
				}
			}
		});
	}

	/**
	 * Handles unhandled exceptions.
	 */
	protected void handleException(Throwable ex)
	{
		// Classification runs on the unannotated exception so classifiers see the original
		// messages.
		String errorToLog = findErrorCode(ex);
		annotateStackTrace(ex);
	
		// A known error is logged and swallowed, so the looper guard resumes and the app keeps
		// running.
		if (errorToLog != null)
		{
			logException(errorToLog, ex);
			if (crashListener != null)
			{
				crashListener.onCrash(errorToLog);
			}
			return;
		}
		
		// Unknown errors notify the exit handler before rethrowing, since the rethrow ends the
		// guard loop and reaches the default uncaught handler.
		if (exitHandler != null)
		{
			exitHandler.onExit();
		}

		if (ex instanceof RuntimeException)
		{
			throw (RuntimeException)ex;
		}

		// Throw unhandled exception in main thread
		throw new RuntimeException("Propagating unhandled exception in main thread", ex);
	}

	private String findErrorCode(Throwable ex)
	{
		for (ErrorClassifier filter : filters)
		{
			String errorToLog = filter.classify(ex);
			if (errorToLog != null)
				return errorToLog;
		}
		
		return null;
	}

	/**
	 * The first argument is stored under the "Task" key, whether it is an error code or a thread
	 * label.
	 */
	private void logException(String threadName, Throwable ex)
	{
		if (logger != null)
		{
			logger.setValue("Task", (Object) threadName);
			logger.reportError(ex);			
		}
	}

	/**
	 * Adds extra info to the exception's stack trace
	 * @param ex exception to process
	 */
	private static void annotateStackTrace(Throwable ex)
	{
		// Annotation goes on the root cause, falling back to the exception itself when there is
		// none.
		Throwable cause = ExceptionUtils.getRootCause(ex);
		if (cause == null)
		{
			cause = ex;
		}

		// Process the cause's stack trace
		ArrayList<StackTraceElement> trace = new ArrayList<StackTraceElement>(
				Arrays.asList(cause.getStackTrace()));
		// A handler frame only counts when it appears after at least one framework frame, which
		// skips frames before the first framework class.
		boolean foundAndroid = false;
		for (StackTraceElement element : trace)
		{
			String className = element.getClassName();
			if (className.startsWith("com.android.") || className.startsWith("android.")
					|| className.startsWith("java."))
			{
				// We've encountered a framework class in the trace
				foundAndroid = true;
				continue;
			}

			if (!foundAndroid)
			{
				// Only frames after a framework class are of interest
				continue;
			}

			if (!className.contains(ExceptionHandler.class.getSimpleName()))
			{
				// Not our exception handler
				continue;
			}

			// Use either the cause's message or the generic exception message,
			// whichever is not empty
			String message = !isEmpty(cause.getMessage()) ? cause.getMessage() : ex.getMessage();

			// Have found the exception handler so insert the additional entry
			// here and end the processing
			String fileName = ExceptionHandler.class.getName() + ".java";

            // Digits and hash suffixes are masked so messages that differ only in ids group
            // together, e.g. "Foo@1a2b size 123" becomes "Foo size X".
            if (message != null)
            {
                // remove hashes and numbers
                message=  message.replaceAll("@[0-9a-fA-F]+", "");
                message = message.replaceAll("\\d+", "X");
                message = message.replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
            }
            else
            {
                message = "";
            }

			// The fake frame carries the message as its method name so it shows on the first trace
			// line; line -1 marks it as synthetic.
			StackTraceElement additionalEntry = new StackTraceElement("Message", message, fileName, -1);
			trace.add(0, additionalEntry);
			// Only the first matching handler frame gets the entry, because of the break below.
			cause.setStackTrace(trace.toArray(new StackTraceElement[trace.size()]));
			break;
		}
	}

	// Replace exception's stack trace file name when it is a dynamite stack trace.
	public static Throwable fixDynamiteStackTrace(Throwable ex)
	{
		// Applies only to this exact message; all other exceptions pass through unchanged.
		if ((ex.getMessage() == null) || (!ex.getMessage().equals("Non-personalized ads are not supported")))
		{
			return ex;
		}

		StackTraceElement[] elements = ex.getStackTrace();
		if (elements == null || elements.length <= 0)
			return ex;

		boolean modifiedStackTrace = false;
		for (int i = 0; i < elements.length; i++)
		{
			StackTraceElement element = elements[i];

			String fileName = element.getFileName();
			if (fileName == null || !fileName.startsWith(":com.google.android.gms.dynamite_"))
				continue;

			// Keeps the part before '@'; a dynamite file name without '@' makes indexOf return -1
			// and substring throw.
			fileName = fileName.substring(0, fileName.indexOf('@'));

			// Only the first dynamite frame gets fixed class and method names so traces group
			// together; later frames keep theirs but lose the '@' suffix.
			elements[i] = new StackTraceElement(
					(modifiedStackTrace) ? element.getClassName() : "com.google.dynamite",
					(modifiedStackTrace) ? element.getMethodName() : "dynamite_method",
					fileName, element.getLineNumber());

			modifiedStackTrace = true;
		}

		// only create new exception if stack trace was modified, if not return existing throwable / exception
		if (modifiedStackTrace)
		{
			// A fresh Throwable is returned carrying only the message and rewritten frames; the
			// original type and cause are not kept.
			Throwable newEx = new Throwable(ex.getMessage());
			newEx.setStackTrace(elements);
			return newEx;
		}
		return ex;
	}

	private static boolean isEmpty(CharSequence str)
	{
		if (str == null || str.length() == 0)
			return true;

		return false;
	}

	/**
	 * Wraps and acts as a proxy for the existing uncaught exception handler
	 */
	private class UncaughtHandler implements Thread.UncaughtExceptionHandler
	{
		private final Thread.UncaughtExceptionHandler previousHandler;
		private final Thread ownerThread;
		
		/**
		 * Built on the thread that installs it; that thread's crashes go to the previous handler
		 * and all other threads' are only logged.
		 */
		UncaughtHandler()
		{
			ownerThread = Thread.currentThread();
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		
		@Override
		public void uncaughtException(Thread thread, Throwable ex)
		{
			// Crashes on other threads are logged and swallowed, so that thread dies but the
			// process does not.
			if (thread != ownerThread)
			{
				// Log the exception and let the process continue
				logException("UncaughtException", ex);
				return;
			}
			
			// unhandled exception on the owner thread so delegate to the
			// previous handler
			if (previousHandler != null)
			{
				// With no previous handler, the owner thread's exception is dropped silently.
				previousHandler.uncaughtException(thread, ex);
			}
		}
	}

	private final class KnownErrorClassifier implements ErrorClassifier
	{
		@Override
		public String classify(Throwable exception)
		{
			Throwable cause = ExceptionUtils.getRootCause(exception);
			// Only the root cause is checked; each branch returns an error code used as the log
			// task.
			if (cause instanceof SecurityException)
			{
				if ((cause.getMessage() != null) &&
					(cause.getMessage().contains("android.permission.WAKE_LOCK")))
				{
					return "RD-394";
				}
			}
			else
				if (cause instanceof IllegalStateException)
				{
					if ((cause.getMessage() != null) &&
						(cause.getMessage().contains("IAB helper is not set up")))
					{
						return "RD-452";
					}
				}
				else
					if ((cause instanceof NullPointerException) &&
						(cause.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") &&
							(cause.getStackTrace()[0].getMethodName().contains("updateFromDisplay"))))
					{
						return "ACP-782";
					}
					else
						if ((cause instanceof NullPointerException) &&
							(cause.getMessage() != null) &&
							(cause.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")))
						{
							return "RD-544";
						}
						else
							if ((cause instanceof WindowManager.BadTokenException) &&
								(cause.getMessage() != null) &&
								(cause.getMessage().contains("Unable to add window -- token android.os.BinderProxy")))
							{
								// The window token was invalid when adding a window
								return "RD-532";
							}
							else
								if ((cause instanceof TransactionTooLargeException) &&
									(cause.getMessage() != null) &&
									(cause.getMessage().contains("data parcel size")))
								{
									// The transaction was too large to be executed
									return "RD-532";
								}

			return null;
		}
	}
}
