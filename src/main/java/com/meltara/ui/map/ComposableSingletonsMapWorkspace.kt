package com.meltara.ui.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty composable content lambdas kept as single shared instances.
 */
internal object ComposableSingletonsMapWorkspace {
    @JvmField
    val lambda2026960514: @Composable () -> Unit = { ->
    }

    @JvmField
    val lambda1729934455: @Composable BoxScope.() -> Unit = {
    }
}
