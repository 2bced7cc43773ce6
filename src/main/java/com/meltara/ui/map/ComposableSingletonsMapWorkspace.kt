/*
 * Holds two reusable empty composable lambdas, one plain and one with a BoxScope receiver.
 */
package com.meltara.ui.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMapWorkspace {
    @JvmField
    val emptyContent: @Composable () -> Unit = { ->
    }

    @JvmField
    val emptyBoxContent: @Composable BoxScope.() -> Unit = {
    }
}
