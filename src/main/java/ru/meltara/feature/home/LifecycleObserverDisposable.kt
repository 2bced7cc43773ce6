/*
 * Undoes a lifecycle observation on disposal: it removes the observer from the owner's lifecycle
 * and reports the surface hidden, so a later visible report refreshes.
 */
package ru.meltara.feature.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val viewModel: HomeViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        viewModel.onSurfaceVisible(false)
    }
}
