package com.zenrolio.foundation.android.userinteraction;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * Keeps the legacy rating prompt's last answer in the application settings (1 went to the store,
 * 2 sent feedback, 3 declined the store, 4 declined feedback).
 */
public final class RatingStorage {
    static final String KEY_CHOICE = "RATING_PROMPT_CHOICE";

    private RatingStorage() {
    }

    public static void saveChoice(int choice) {
        ApplicationDelegateBase.getApplicationSettings().setInt(KEY_CHOICE, choice);
    }
}
