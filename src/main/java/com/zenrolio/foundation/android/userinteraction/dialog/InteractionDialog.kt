package com.zenrolio.foundation.android.userinteraction.dialog

/**
 * The interaction dialog as its config names it. The dialog's screen itself is not in the sources
 * and nothing opens it; only the kinds of dialog that the config carries are here.
 */
class InteractionDialog private constructor() {
    enum class DialogType {
        DIALOG,
    }
}
