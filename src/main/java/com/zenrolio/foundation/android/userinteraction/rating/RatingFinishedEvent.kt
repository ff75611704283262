package com.zenrolio.foundation.android.userinteraction.rating

/**
 * Posted on the app's EventBus when the rating sheet sent the user to the store.
 */
object RatingFinishedEvent
