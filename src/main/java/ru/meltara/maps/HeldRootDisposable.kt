/*
 * On dispose, passes the held root to DatasetLeaseTracker.releaseMap, if one is set.
 */
package ru.meltara.maps

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class HeldRootDisposable(
    private val heldRootState: MutableState<String?>,
) : DisposableEffectResult {
    override fun dispose() {
        val held = heldRootState.value
        if (held != null) {
            DatasetLeaseTracker.releaseMap(held)
        }
        // Clearing the state makes a second dispose release nothing.
        heldRootState.value = null
    }
}
