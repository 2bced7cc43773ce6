/*
 * Supplies a DisposableEffect result whose dispose performs no cleanup.
 */
package ru.meltara.feature.home

import androidx.compose.runtime.DisposableEffectResult

private class EmptyDisposableResult : DisposableEffectResult {
    override fun dispose() = Unit
}
