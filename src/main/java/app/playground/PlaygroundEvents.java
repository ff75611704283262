/*
 * Singleton factory for the screen events sent when the playground activity opens and closes. The
 * close event carries a duration range under "timeRange".
 */
package app.playground;

import app.usage.EventParam;
import app.usage.ScreenEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PlaygroundEvents {
    public static final PlaygroundEvents instance = new PlaygroundEvents();

    private PlaygroundEvents() {
    }

    public final ScreenEvent getActivityCloseEvent(String durationRange) {
        // A null range is rejected here before any event is built.
        Intrinsics.checkNotNullParameter(durationRange, "durationRange");
        return new ScreenEvent("PlaygroundActivityClose", EventParam.ofString("timeRange", durationRange));
    }

    public final ScreenEvent getActivityOpenEvent() {
        return new ScreenEvent("PlaygroundActivityOpen");
    }
}
