/*
 * Keeps the typed feedback text in a SavedStateHandle, so it survives process death, and exposes
 * it as a StateFlow that starts empty.
 */
package app.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/** The text typed on the feedback form, kept across recreation; sending needs it non-empty. */
class SharedFeedbackViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Carries the text itself, not a boolean; collectors decide from it whether sending is
     * allowed.
     */
    val submitEnabled: StateFlow<String> = savedStateHandle.getStateFlow(KEY, "")

    fun updateUserInput(text: String) {
        savedStateHandle[KEY] = text
    }

    private companion object {
        const val KEY = "user_input"
    }
}
