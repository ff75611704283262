/*
 * Adapts a one-argument callback so each tracked EventObject is passed on to the controller's
 * onEventTracked.
 */
package abtest;

import com.eltenix.analytics.internal.domain.EventObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventObjectHandler extends Lambda implements Function1 {
    public final /* synthetic */ ABTestController this$0;

    public EventObjectHandler(ABTestController ABTestController2) {
        super(1);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and then null-checked, so a wrong type fails the cast and null
        // fails the check, both before the controller is called.
        EventObject eventObject = (EventObject) obj;
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
        this.this$0.onEventTracked(eventObject);
        return Unit.INSTANCE;
    }
}
