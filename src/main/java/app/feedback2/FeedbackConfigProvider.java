/*
 * Exposes a single accessor that hands out a FeedbackConfig.
 */
package app.feedback2;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;

public interface FeedbackConfigProvider {
    FeedbackConfig getFeedbackConfig();
}
