/*
 * Hooks four URLConnection operations: getting the input stream, getting the output stream,
 * connecting, and reading header fields. Each advice first checks its own AdDiagnostics switch
 * and, when that switch is off, does nothing beyond proceeding. When it is on, streams are swapped
 * for AdDiagnostics wrappers, request properties are recorded at connect, and response headers are
 * recorded once fetched, each against its connection. Errors inside the diagnostics are logged and
 * the unwrapped result is returned, while exceptions from the real call still propagate to the
 * caller.
 */
package com.zenrolio.foundation.android.advertising.diagnostics.aspects;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnostics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.NoAspectBoundException;

public class UrlConnectionAspect
{
    private static Throwable initFailureCause;
    public static UrlConnectionAspect ajc$perSingletonInstance;

    private static void postClinit()
    {
        ajc$perSingletonInstance = new UrlConnectionAspect();
    }

    public static UrlConnectionAspect aspectOf()
    {
        if (ajc$perSingletonInstance == null)
        {
            throw new NoAspectBoundException("com.zenrolio.foundation.android.advertising.diagnostics.aspects.UrlConnectionAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect()
    {
        return ajc$perSingletonInstance != null;
    }

    public void pointcutHttpURLConnectionGetOutputStream()
    {
    }

    public void pointcutHttpURLConnectionGetInputStream()
    {
    }

    public void pointcutHttpURLConnectionConnect()
    {
    }

    public void pointcutHttpURLConnectionGetHeaderFields()
    {
    }

    /**
     * A failure while creating the singleton is stored here rather than thrown, so aspectOf can
     * report its cause later.
     */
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

    public InputStream adviceHttpUrlConnectionGetInputStream(ProceedingJoinPoint joinpoint) throws Throwable
    {
        if (!AdDiagnostics.isInputStreamEnabled())
        {
            return (InputStream)joinpoint.proceed();
        }
        InputStream is = (InputStream)joinpoint.proceed();
        // A null stream is returned as is, so the wrapper is never handed a null delegate.
        if (is == null)
        {
            return null;
        }
        try
        {
            URLConnection conn = (URLConnection)joinpoint.getTarget();
            // If wrapping throws, the catch logs the error and execution falls through to return
            // the raw stream, so the caller still gets a working stream.
            return AdDiagnostics.wrapInputStream(is, conn);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
        return is;
    }

    public OutputStream adviceHttpUrlConnectionGetOutputStream(ProceedingJoinPoint joinpoint) throws Throwable
    {
        if (!AdDiagnostics.isOutputStreamEnabled())
        {
            return (OutputStream)joinpoint.proceed();
        }
        OutputStream os = (OutputStream)joinpoint.proceed();
        if (os == null)
        {
            return null;
        }
        try
        {
            URLConnection conn = (URLConnection)joinpoint.getTarget();
            // Mirrors the input side: a wrapping failure is logged and the original output stream
            // is returned instead.
            return AdDiagnostics.wrapOutputStream(os, conn);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
        return os;
    }

    /**
     * Takes a plain JoinPoint and never calls proceed, so it cannot change or block the connect
     * itself; it only reads the target's request properties.
     */
    public void adviceHttpUrlConnectionConnect(JoinPoint joinpoint)
    {
        if (!AdDiagnostics.isConnectEnabled())
        {
            return;
        }
        try
        {
            final URLConnection connection = (URLConnection)joinpoint.getTarget();
            try
            {
                // URLConnection throws IllegalStateException here once the connection is already
                // connected. That case is swallowed silently, so nothing is recorded and nothing
                // is logged.
                Map<String, List<String>> requestProperties = connection.getRequestProperties();
                if (requestProperties != null)
                {
                    AdDiagnostics.recordRequestProperties(connection, requestProperties);
                }
            }
            catch (IllegalStateException e1)
            {
            }
        }
        catch (Exception e)
        {
            AdDiagnostics.logError(e);
        }
    }

    public Map<String, List<String>> adviceHttpURLConnectionGetHeaderFields(ProceedingJoinPoint joinpoint) throws Throwable
    {
        if (!AdDiagnostics.isHeaderFieldsEnabled())
        {
            return (Map<String, List<String>>)joinpoint.proceed();
        }

        // Headers are recorded only when the map is non-null, and the map is returned to the
        // caller in either case.
        Map<String, List<String>> responseHeaders = (Map<String, List<String>>)joinpoint.proceed();
        if (responseHeaders != null)
        {
            try
            {
                final URLConnection connection = (URLConnection)joinpoint.getTarget();
                try
                {
                    AdDiagnostics.recordHeaderFields(connection, responseHeaders);
                }
                catch (IllegalStateException e1)
                {
                    // An IllegalStateException from recording is printed to standard error instead
                    // of going to logError, which is where other exceptions caught by the outer
                    // block are sent.
                    e1.printStackTrace();
                }
            }
            catch (Exception e)
            {
                AdDiagnostics.logError(e);
            }
        }

        return responseHeaders;
    }
}
