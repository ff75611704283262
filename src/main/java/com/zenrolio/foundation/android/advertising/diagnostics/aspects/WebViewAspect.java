/*
 * Records WebView page loads and wraps WebViewClient instances for ad diagnostics. The load
 * advices pull URL and data strings from the call's arguments and record them keyed by the target
 * object's hashCode. The setWebViewClient advice swaps the client argument for a wrapper before
 * proceeding. Every advice first skips calls whose declaring type is excluded, then checks an
 * AdDiagnostics switch. Errors raised by the diagnostics are logged and never reach the WebView
 * call.
 */
package com.zenrolio.foundation.android.advertising.diagnostics.aspects;

import android.webkit.WebViewClient;

import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnostics;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.NoAspectBoundException;

public class WebViewAspect
{
    private static Throwable initFailureCause;
    public static WebViewAspect ajc$perSingletonInstance;

    /**
     * Matching is an exact string comparison against the declaring type name of the advised call's
     * signature.
     */
    private static final List<String> EXCLUDED_CLASSES = Arrays.asList("org.apache.cordova.engine.SystemWebView");

    protected boolean adviceIsApplicable(JoinPoint joinpoint)
    {
        // Compares the advised call's declaring type against the excluded class names.
        return !EXCLUDED_CLASSES.contains(joinpoint.getSignature().getDeclaringTypeName());
    }

    private static void postClinit()
    {
        ajc$perSingletonInstance = new WebViewAspect();
    }

    public static WebViewAspect aspectOf()
    {
        if (ajc$perSingletonInstance == null)
        {
            throw new NoAspectBoundException("com.zenrolio.foundation.android.advertising.diagnostics.aspects.WebViewAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect()
    {
        return ajc$perSingletonInstance != null;
    }

    public void pointcutWebViewLoadData()
    {
    }

    public void pointcutWebViewLoadDataWithBaseUrl()
    {
    }

    public void pointcutWebViewLoadUrl()
    {
    }

    public void pointcutWebViewPostUrl()
    {
    }

    public void pointcutWebViewSetWebViewClient()
    {
    }

    static
    {
        ajc$perSingletonInstance = null;

        try
        {
            postClinit();
        }
        catch (Throwable e)
        {
            initFailureCause = e;
        }
    }

    /**
     * The target's hashCode serves as the key, so every load on the same WebView object is
     * recorded under one number; the URL is passed with null data.
     */
    public void adviceWebViewLoadUrl(JoinPoint joinpoint)
    {
        if (!(adviceIsApplicable(joinpoint) && AdDiagnostics.isWebViewLoadEnabled()))
        {
            return;
        }
        try
        {
            Object[] args = joinpoint.getArgs();
            String url = (String) args[0];
            AdDiagnostics.recordWebView(joinpoint.getTarget().hashCode(), url, null);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
    }

    public void adviceWebViewLoadData(JoinPoint joinpoint)
    {
        if (!(adviceIsApplicable(joinpoint) && AdDiagnostics.isWebViewLoadEnabled()))
        {
            return;
        }
        try
        {
            Object[] args = joinpoint.getArgs();
            String data = (String)args[0];
            // loadData supplies content but no location, so the location slot is null and the
            // first argument fills the data slot.
            AdDiagnostics.recordWebView(joinpoint.getTarget().hashCode(), null, data);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
    }

    public void adviceWebViewLoadDataWithBaseUrl(JoinPoint joinpoint)
    {
        if (!(adviceIsApplicable(joinpoint) && AdDiagnostics.isWebViewLoadEnabled()))
        {
            return;
        }
        try
        {
            Object[] args = joinpoint.getArgs();
            // For this call the first argument is recorded as the location and the second as the
            // data, both in a single record.
            String location = (String)args[0];
            String data = (String)args[1];
            AdDiagnostics.recordWebView(joinpoint.getTarget().hashCode(), location, data);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
    }

    public void adviceWebViewPostUrl(JoinPoint joinpoint)
    {
        if (!(adviceIsApplicable(joinpoint) && AdDiagnostics.isWebViewLoadEnabled()))
        {
            return;
        }
        try
        {
            Object[] args = joinpoint.getArgs();
            String url = (String)args[0];
            // Only the URL is recorded; any further arguments of the post call are ignored.
            AdDiagnostics.recordWebView(joinpoint.getTarget().hashCode(), url, null);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
    }

    public void adviceWebViewSetWebViewClient(ProceedingJoinPoint joinpoint) throws Throwable
    {
        // When skipped, proceed runs with the original arguments, so the client is still set as
        // the caller asked.
        if (!adviceIsApplicable(joinpoint) || !AdDiagnostics.isWebViewClientEnabled())
        {
            joinpoint.proceed();
            return;
        }
        WebViewClient client = null;

        try
        {
            Object[] args = joinpoint.getArgs();
            WebViewClient clientArg = (WebViewClient)args[0];
            // A null client is passed on unchanged. If wrapping throws, the error is logged and
            // client stays null, so the original argument is used.
            if (clientArg != null)
            {
                client = AdDiagnostics.wrapWebViewClient(clientArg);
            }
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }

        if (client == null)
        {
            joinpoint.proceed();
        }
        else
        {
            // Proceeding with a new argument array means the WebView receives the wrapper instead
            // of the client the caller passed.
            joinpoint.proceed(new Object[] { client });
        }
    }
}
