/*
 * Wraps URI resolution calls. When AdDiagnostics has URI resolving turned on, any exception from
 * the call is reported together with the call's first argument, then rethrown unchanged; otherwise
 * the call proceeds untouched. One shared instance is built in the static initializer and handed
 * out by aspectOf.
 */
package com.zenrolio.foundation.android.advertising.diagnostics.aspects;

import java.net.URI;

import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnostics;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class URIAspect
{
    private static Throwable initFailureCause;
    public static URIAspect ajc$perSingletonInstance;

    private static void postClinit()
    {
        ajc$perSingletonInstance = new URIAspect();
    }

    public static URIAspect aspectOf()
    {
        if (ajc$perSingletonInstance == null)
        {
            throw new NoAspectBoundException("com.zenrolio.foundation.android.advertising.diagnostics.aspects.URIAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect()
    {
        return ajc$perSingletonInstance != null;
    }

    public void pointcutURIResolve()
    {
    }

    /**
     * The singleton is built through postClinit. If construction throws, the error is kept in
     * initFailureCause instead of failing class loading, and aspectOf later passes it on inside
     * NoAspectBoundException.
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

    public URI adviceURIResolve(ProceedingJoinPoint joinpoint) throws Throwable
    {
        if (!AdDiagnostics.isUriResolveEnabled())
        {
            return (URI)joinpoint.proceed();
        }

        try
        {
            return (URI)joinpoint.proceed();
        }
        catch (Exception e)
        {
            // If logging itself fails, for example when the first argument is not a String, that
            // failure goes to logError so the original exception e still reaches the caller.
            try
            {
                AdDiagnostics.logUriError((String)joinpoint.getArgs()[0], e);
            }
            catch (Exception ex)
            {
                AdDiagnostics.logError(ex);
            }

            throw e;
        }
    }
}
