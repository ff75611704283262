package feature.request

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/** The feature picked on the feature-request screen (-1: none yet), kept across recreation. */
class RequestViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Stores the picked index in saved state under one key and exposes it as a state flow. Any int
     * is written as given, and -1 stays until the first pick.
     */
    private val position = savedStateHandle.getStateFlow(KEY, -1)

    fun selectedPosition(): StateFlow<Int> = position

    fun selectPosition(index: Int) {
        savedStateHandle[KEY] = index
    }

    private companion object {
        const val KEY = "selected_position"
    }
}
