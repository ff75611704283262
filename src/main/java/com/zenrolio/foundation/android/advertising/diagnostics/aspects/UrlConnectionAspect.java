package com.zenrolio.foundation.android.advertising.diagnostics.aspects;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnostics;

import org.a.a.a_2;
import org.a.a.b;

public class UrlConnectionAspect
{
    /**
     * Holds why instance creation in the static initializer failed, so aspectOf can report it.
     */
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
            throw new b("com.zenrolio.foundation.android.advertising.diagnostics.aspects.UrlConnectionAspect", initFailureCause);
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
     * Instance creation failures are caught so class loading still succeeds; hasAspect then
     * returns false.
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

    public InputStream adviceHttpUrlConnectionGetInputStream(org.a.a.c joinpoint)
    {
        if (!AdDiagnostics.isInputStreamEnabled())
        {
            return (InputStream)joinpoint.d();
        }
        InputStream is = (InputStream)joinpoint.d();
        // Null streams are returned unwrapped; nothing is recorded for them.
        if (is == null)
        {
            return null;
        }
        // If wrapping fails, the unwrapped stream is returned so the caller still gets working
        // I/O.
        try
        {
            URLConnection conn = (URLConnection)joinpoint.a();
            return AdDiagnostics.wrapInputStream(is, conn);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
        return is;
    }

    public OutputStream adviceHttpUrlConnectionGetOutputStream(org.a.a.c joinpoint)
    {
        if (!AdDiagnostics.isOutputStreamEnabled())
        {
            return (OutputStream)joinpoint.d();
        }
        OutputStream os = (OutputStream)joinpoint.d();
        if (os == null)
        {
            return null;
        }
        // If wrapping fails, the unwrapped stream is returned so the caller still gets working
        // I/O.
        try
        {
            URLConnection conn = (URLConnection)joinpoint.a();
            return AdDiagnostics.wrapOutputStream(os, conn);
        }
        catch (Exception ex)
        {
            AdDiagnostics.logError(ex);
        }
        return os;
    }

    /**
     * Records request properties before the call; this advice never calls the original method.
     */
    public void adviceHttpUrlConnectionConnect(a_2 joinpoint)
    {
        if (!AdDiagnostics.isConnectEnabled())
        {
            return;
        }
        try
        {
            final URLConnection connection = (URLConnection)joinpoint.a();
            try
            {
                // getRequestProperties throws IllegalStateException once the connection is open;
                // that case is skipped silently.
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

    public Map<String, List<String>> adviceHttpURLConnectionGetHeaderFields(org.a.a.c joinpoint)
    {
        if (!AdDiagnostics.isHeaderFieldsEnabled())
        {
            return (Map<String, List<String>>)joinpoint.d();
        }

        // Headers are fetched first, so failures while recording never affect the returned map.
        Map<String, List<String>> responseHeaders = (Map<String, List<String>>)joinpoint.d();
        if (responseHeaders != null)
        {
            try
            {
                final URLConnection connection = (URLConnection)joinpoint.a();
                try
                {
                    AdDiagnostics.recordHeaderFields(connection, responseHeaders);
                }
                catch (IllegalStateException e1)
                {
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
