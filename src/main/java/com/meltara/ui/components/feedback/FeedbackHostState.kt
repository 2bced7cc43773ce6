/*
 * Holds one visible feedback item and a first-in, first-out queue of waiting ones, and publishes
 * the visible item through a StateFlow for the UI to collect. show either makes an item current or
 * queues it behind the others. Dismissing the current item promotes the head of the queue.
 */
package com.meltara.ui.components.feedback

import kotlin.collections.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackHostState {

    private val queue = ArrayDeque<UiFeedback>()

    private val _current = MutableStateFlow<UiFeedback?>(null)
    val currentFeedback: StateFlow<UiFeedback?> = _current.asStateFlow()

    fun show(feedback: UiFeedback) {
        // Duplicates are matched on type and message only, so a new id does not stop an identical
        // message from being dropped.
        if (isDuplicate(feedback)) return

        if (_current.value == null) {
            _current.value = feedback
        } else {
            queue.addLast(feedback)
        }
    }

    fun dismiss(id: String) {
        val current = _current.value

        if (current?.id == id) {
            // With an empty queue this yields null, which clears the host.
            _current.value = queue.removeFirstOrNull()
        } else {
            queue.removeAll { it.id == id }
        }
    }

    fun dismissAll() {
        queue.clear()
        _current.value = null
    }

    private fun isDuplicate(feedback: UiFeedback): Boolean {
        val current = _current.value
        if (current != null && current.type == feedback.type && current.message == feedback.message) {
            return true
        }

        return queue.any { it.type == feedback.type && it.message == feedback.message }
    }
}
