/*
 * Uses the one-argument lazy, whose synchronized mode runs the initializer once even when first
 * reads happen at the same time.
 */
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy values for Java callers: the initializer runs once, on first access.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
