/*
 * Single-method source of the RatingConfig that implementers supply.
 */
package app.rating;

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

public interface RatingConfigProvider {
    RatingConfig getRatingConfig();
}
