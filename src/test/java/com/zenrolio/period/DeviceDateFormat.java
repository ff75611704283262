/*
 * Robolectric shadow for DateFormat. Its getBestDateTimePattern gets the real result through the
 * Original reflector, then rewrites it.
 */
package com.zenrolio.period;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.format.DateFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.Locale;

/**
 * A device's SimpleDateFormat reads ICU's stand-alone weekday letter 'c', which Android's best
 * patterns use (the skeleton "EEE" gives "ccc"); the desktop JVM's rejects it, so the pattern comes
 * with 'E', the same weekday, outside quoted text.
 */
@Implements(DateFormat.class)
public class DeviceDateFormat {
    @Implementation
    protected static String getBestDateTimePattern(Locale locale, String skeleton) {
        // The lookahead lets a c match only when an even number of apostrophes follow it, which
        // keeps it outside quotes. "ccc d" gives "EEE d", while "'c' ccc" gives "'c' EEE".
        return reflector(Original.class).getBestDateTimePattern(locale, skeleton).replaceAll("c(?=([^']*'[^']*')*[^']*$)", "E");
    }

    @ForType(DateFormat.class)
    interface Original {
        @Static
        @Direct
        String getBestDateTimePattern(Locale locale, String skeleton);
    }
}
