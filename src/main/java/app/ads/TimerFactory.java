/*
 * Lazy factory for the java.util.Timer whose single background thread fires DelayedJob's scheduled
 * tasks.
 */
package app.ads;

import java.util.Timer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimerFactory extends Lambda<Timer> implements Function0<Timer> {
    public static final TimerFactory INSTANCE = new TimerFactory();

    TimerFactory() {
        super(0);
    }

    @Override
    public final Timer invoke() {
        return new Timer();
    }
}
