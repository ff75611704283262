/*
 * Records an ad's network traffic and web view activity as text lines in the ad log's local sink.
 * Callers first ask one of the eight is…Enabled checks, all of which mirror whether the ad log is
 * started, and then call a record method or wrap a stream or WebViewClient. The recording methods
 * never check that state themselves. Each stream wrapper keeps its own byte count and writes it
 * once, on close. The web view wrapper records two callbacks and hands each one it overrides to
 * the wrapped client.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import logging.Log2;
import logging.LogFactory;

/**
 * What the network aspects record about the ads' traffic, into the ad log's local sink: URLs
 * opened, request and response headers, bytes sent and received, web view loads. Recording is on
 * while the ad log is started.
 */
public final class AdDiagnostics
{
	/**
	 * Logger for failures of the recording itself, kept apart from the ad log that record writes
	 * into.
	 */
	private static final Log2 LOG = LogFactory.getLogger("AdDiagnostics");

	/**
	 * Holds only static methods, so no instance is made.
	 */
	private AdDiagnostics()
	{
	}

	/**
	 * Asks the ad log singleton on every call, so recording follows the log being started and
	 * stopped, with no state kept here.
	 */
	private static boolean isEnabled()
	{
		return AdDiagnosticsLogger.getInstance().isStarted();
	}

	/**
	 * Every line goes to the local sink under the tag AdDiagnostics with the given category; no
	 * isEnabled check is made here, so gating is left to whoever calls.
	 */
	private static void record(AdLogCategory category, String message)
	{
		AdDiagnosticsLogger.getInstance().logLocal("AdDiagnostics", category, message);
	}

	/**
	 * Each of the is…Enabled checks returns the same shared flag; they differ only in which hook
	 * asks.
	 */
	public static boolean isUrlOpenEnabled()
	{
		return isEnabled();
	}

	public static boolean isUriResolveEnabled()
	{
		return isEnabled();
	}

	public static boolean isInputStreamEnabled()
	{
		return isEnabled();
	}

	public static boolean isOutputStreamEnabled()
	{
		return isEnabled();
	}

	public static boolean isConnectEnabled()
	{
		return isEnabled();
	}

	public static boolean isHeaderFieldsEnabled()
	{
		return isEnabled();
	}

	public static boolean isWebViewLoadEnabled()
	{
		return isEnabled();
	}

	public static boolean isWebViewClientEnabled()
	{
		return isEnabled();
	}

	public static void recordUrl(URLConnection connection, String url)
	{
		// Only the URL string is written; the connection is not read.
		record(AdLogCategory.Url, url);
	}

	public static void logUriError(String uri, Exception error)
	{
		// The message is the URI, a colon and the exception's toString, which holds its class name
		// and message.
		record(AdLogCategory.UrlResolveFailure, uri + ": " + error);
	}

	public static void recordRequestProperties(URLConnection connection, Map<String, List<String>> properties)
	{
		// The map is printed with Map.toString, so a header with two values reads like Accept=[a,
		// b], after the URL and a space.
		record(AdLogCategory.RequestHeaders, connection.getURL() + " " + properties);
	}

	public static void recordHeaderFields(URLConnection connection, Map<String, List<String>> headers)
	{
		record(AdLogCategory.ResponseHeaders, connection.getURL() + " " + headers);
	}

	public static void recordWebView(int webViewId, String url, String data)
	{
		// A null url becomes empty and data is reduced to its length, so the content itself never
		// reaches the log; e.g. id 3, url null and a 120-char string give "WebView 3:  (120 chars
		// of data)", with two spaces.
		record(AdLogCategory.WebViewLoadUrl, "WebView " + webViewId + ": " + (url != null ? url : "")
				+ (data != null ? " (" + data.length() + " chars of data)" : ""));
	}

	public static void logError(Exception error)
	{
		// Sends the exception to the class logger instead of the ad log.
		LOG.error("Failed to record ad traffic", error);
	}

	/**
	 * Counts the bytes read; closing the stream records them.
	 */
	public static InputStream wrapInputStream(InputStream stream, URLConnection connection)
	{
		// Each returned stream counts on its own; skip and available pass straight through and are
		// not counted.
		return new FilterInputStream(stream)
		{
			private long count;

			@Override
			public int read() throws IOException
			{
				// A return of -1 marks end of stream and adds nothing to the count.
				int b = super.read();
				count += b >= 0 ? 1 : 0;
				return b;
			}

			@Override
			public int read(byte[] buffer, int offset, int length) throws IOException
			{
				// FilterInputStream.read(byte[]) calls this method, so whole-array reads are
				// counted here exactly once; -1 at end of stream adds nothing.
				int n = super.read(buffer, offset, length);
				count += Math.max(n, 0);
				return n;
			}

			@Override
			public void close() throws IOException
			{
				// The stream is closed first, and if that throws nothing is recorded; closing
				// twice records the total twice.
				super.close();
				record(AdLogCategory.ResponseMetaInfo, count + " bytes received from " + connection.getURL());
			}
		};
	}

	/**
	 * Counts the bytes written; closing the stream records them.
	 */
	public static OutputStream wrapOutputStream(OutputStream stream, URLConnection connection)
	{
		return new FilterOutputStream(stream)
		{
			private long count;

			@Override
			public void write(int b) throws IOException
			{
				// Counted only after the underlying write returns, so a write that throws adds
				// nothing.
				out.write(b);
				count++;
			}

			@Override
			public void write(byte[] buffer, int offset, int length) throws IOException
			{
				// Goes straight to out rather than through super, because FilterOutputStream's
				// array write loops over write(int) and would count each byte twice here.
				out.write(buffer, offset, length);
				count += length;
			}

			@Override
			public void close() throws IOException
			{
				// FilterOutputStream.close flushes before closing, and the total is recorded only
				// if that succeeds; e.g. two 256-byte writes record "512 bytes sent to" and the
				// URL.
				super.close();
				record(AdLogCategory.RequestMetaInfo, count + " bytes sent to " + connection.getURL());
			}
		};
	}

	/**
	 * Records the pages a web view starts and the requests it makes; every callback is left to the
	 * client.
	 */
	public static WebViewClient wrapWebViewClient(WebViewClient client)
	{
		// A new client is returned on each call; the wrapped client gets the same arguments, and
		// its return values are handed back unchanged.
		return new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				// Recorded before the client runs, so the line appears even if the client throws.
				record(AdLogCategory.WebViewStart, url);
				client.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				client.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
			{
				return client.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
			{
				// String.valueOf keeps a null URL from throwing; WebView calls this off the UI
				// thread, so record runs there too.
				record(AdLogCategory.WebViewIntercept, String.valueOf(request.getUrl()));
				return client.shouldInterceptRequest(view, request);
			}

			@Override
			public void onLoadResource(WebView view, String url)
			{
				client.onLoadResource(view, url);
			}

			@Override
			public void onPageCommitVisible(WebView view, String url)
			{
				client.onPageCommitVisible(view, url);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
			{
				client.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
			{
				client.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend)
			{
				client.onFormResubmission(view, dontResend, resend);
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
			{
				client.doUpdateVisitedHistory(view, url, isReload);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
			{
				client.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
			{
				client.onReceivedClientCertRequest(view, request);
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
			{
				client.onReceivedHttpAuthRequest(view, handler, host, realm);
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
			{
				return client.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public void onUnhandledKeyEvent(WebView view, KeyEvent event)
			{
				client.onUnhandledKeyEvent(view, event);
			}

			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale)
			{
				client.onScaleChanged(view, oldScale, newScale);
			}

			@Override
			public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
			{
				client.onReceivedLoginRequest(view, realm, account, args);
			}

			@Override
			public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
			{
				// True tells WebView that the crash was handled, so the client's answer is
				// returned as it is.
				return client.onRenderProcessGone(view, detail);
			}

			@Override
			public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback)
			{
				client.onSafeBrowsingHit(view, request, threatType, callback);
			}
		};
	}
}
