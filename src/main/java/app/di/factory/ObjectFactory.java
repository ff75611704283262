/*
 * Base of the factories that registrations use to produce instances. Disposing a factory runs
 * releaseInstance first, which subclasses override to drop cached or tracked objects.
 */
package app.di.factory;

import common.ResourceBase;
import diagnostics.Log2;
import diagnostics.LogFactory;
import resolution.Resolver;

public abstract class ObjectFactory extends ResourceBase {

    private static final Log2 logger = LogFactory.getLogger("ObjectFactory");

    public abstract Object createInstance(final Resolver resolver);

    @Override
    protected void onDispose() {
        releaseInstance();
        super.onDispose();
    }

    protected void releaseInstance() {
        //Empty
    }
}
