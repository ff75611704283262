/*
 * The review list may be null; the flag chooses top or bottom placement.
 */
package providers

import com.zenrolio.foundation.android.userinteraction.subscription.model.UserReview

/** A paywall type that can show user reviews, above or below its plans. */
interface UserReviewsProvider {
    val userReviews: List<UserReview>?
    val showUserReviewsAtTop: Boolean
}
