/*
 * States go through an unlimited channel, so trySend never runs out of buffer room and changeState
 * never waits, and receiveAsFlow hands each state to one collector only. The title is a state
 * flow, so setting the same text again emits nothing.
 */
package feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Shared by the FAQ host and its screens: the screens post feedback states, which the host acts on
 * one by one (each is handled once, also when the same state comes twice), and set the shared
 * title. thumbsUp and thumbsDown are the config's tap vibration and sound switches.
 */
class FeedbackViewModel : ViewModel() {
    private val pending = Channel<FeedbackState>(Channel.UNLIMITED)
    val states: Flow<FeedbackState> = pending.receiveAsFlow()

    private val currentTitle = MutableStateFlow("")
    val title: StateFlow<String> = currentTitle

    /**
     * Public and mutable, so any holder can switch them directly.
     */
    val thumbsUp = MutableStateFlow(false)
    val thumbsDown = MutableStateFlow(false)

    fun changeState(state: FeedbackState) {
        pending.trySend(state)
    }

    fun setTitle(title: String) {
        currentTitle.value = title
    }
}
