/*
 * Observes URL connection opening. When AdDiagnostics has URL opening turned on, the returned
 * connection is recorded together with the target URL's external form; otherwise the call only
 * proceeds. Setup of the shared instance follows the same pattern as the other aspects: the static
 * initializer creates it, and aspectOf returns it or throws with the stored cause.
 */
package com.zenrolio.foundation.android.advertising.diagnostics.aspects;

import java.net.URL;
import java.net.URLConnection;

import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnostics;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class UrlAspect
{
    private static Throwable initFailureCause;

    public static UrlAspect ajc$perSingletonInstance;

    private static void postClinit()
    {
        ajc$perSingletonInstance = new UrlAspect();
    }

    public static UrlAspect aspectOf()
    {
        if (ajc$perSingletonInstance == null)
        {
            throw new NoAspectBoundException("com.zenrolio.foundation.android.advertising.diagnostics.aspects.UrlAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect()
    {
        return ajc$perSingletonInstance != null;
    }

    public void pointcutUrlOpenConnection()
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

    public URLConnection adviceUrlOpenConnection(ProceedingJoinPoint joinpoint) throws Throwable
    {
        if(!AdDiagnostics.isUrlOpenEnabled())
        {
            return (URLConnection)joinpoint.proceed();
        }
        // proceed runs outside the try, so errors from opening the connection reach the caller,
        // while errors from recording are only logged and the connection is still returned.
        final URLConnection connection = (URLConnection)joinpoint.proceed();
        try
        {
            final URL url = (URL)joinpoint.getTarget();
            AdDiagnostics.recordUrl(connection, url.toExternalForm());
        }
        catch (Exception e)
        {
            AdDiagnostics.logError(e);
        }
        return connection;
    }
}
