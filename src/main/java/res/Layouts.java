/*
 * Exposes the layout resource id as a constant in a non-instantiable holder.
 */
package res;

import com.brc.PeriodTrackerDiary.R;

/**
 * The paywall's standard screen layout.
 */
public final class Layouts {
    public static final int fragmentSubscription = R.layout.fragment_subscription;

    private Layouts() {
    }
}
