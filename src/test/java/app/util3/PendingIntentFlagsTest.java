/*
 * Checks that withImmutableFlag adds FLAG_IMMUTABLE to the flags given and keeps
 * FLAG_UPDATE_CURRENT set.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingIntentFlagsTest {

    @Test
    public void addsTheImmutableFlagAndKeepsTheOthers() {
        int flags = PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT);
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, flags);
    }
}
