/*
 * Keeps the open entries as a set in saved state under one key, and each change writes back a new
 * copy, which the flow then emits.
 */
package faq.howto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/** Which entries of a how-to list are open (by description resource), kept across recreation. */
class HowToViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val expandedItems: StateFlow<Set<Int>> = savedStateHandle.getStateFlow(KEY, emptySet())

    /**
     * Set rules make repeats harmless: expanding an open item, or collapsing a closed one, writes
     * an equal set.
     */
    fun onItemExpanded(item: Int) {
        savedStateHandle[KEY] = HashSet(expandedItems.value + item)
    }

    fun onItemCollapsed(item: Int) {
        savedStateHandle[KEY] = HashSet(expandedItems.value - item)
    }

    private companion object {
        const val KEY = "expanded_items"
    }
}
