/*
 * Supplies the calling thread's ThreadLocalRandom as the Random for RandomProvider, so no new
 * generator is created on each call.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.RandomProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomProvider extends RandomProvider {
    @Override // platform.RandomProvider
    public Random createRandom() {
        // The returned instance belongs to the current thread and is meant to be used only on that
        // thread.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
