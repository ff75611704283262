/*
 * A non-instantiable holder for a single animation resource id.
 */
package app.ads2;

import com.brc.PeriodTrackerDiary.R;

/**
 * Animations of the banner container: the in-house banner fades in.
 */
public final class AnimationIds {
    public static final int inHouseBanner = R.anim.in_house_fade_in;

    private AnimationIds() {
    }
}
