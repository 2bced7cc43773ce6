package com.meltara.ui.components.connectivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The connectivity banner's state holder. Screens feed the [kind] they derive from their own
 * state via [BindConnectivity].
 */
class ConnectivityHostState {
    /** The banner currently shown, or [ConnectivityBannerKind.None] when there is none. */
    var kind: ConnectivityBannerKind by mutableStateOf(ConnectivityBannerKind.None)
        /**
         * Only code in this module can change the banner.
         */
        internal set

    /** The laid-out height of the banner; starts at `0.dp`. */
    var measuredHeight: Dp by mutableStateOf(0.dp)
        internal set

    /**
     * Uses the same test as the banner's visibility.
     */
    val visible: Boolean get() = kind != ConnectivityBannerKind.None
}

/** The composition-local carrying the provided [ConnectivityHostState]. */
val LocalConnectivityHostState: ProvidableCompositionLocal<ConnectivityHostState> =
    staticCompositionLocalOf {
        // There is no default; reading this without a provider throws.
        error("ConnectivityHostState is missing. Wrap the app in AspanTheme.")
    }

/** Creates a [ConnectivityHostState] that outlives recompositions. */
@Composable
fun rememberConnectivityHostState(): ConnectivityHostState {
    return remember { ConnectivityHostState() }
}

/**
 * Reports this screen's current connectivity condition to the shared host. Pass observed state
 * straight in; the value is synced on every composition.
 */
@Composable
fun BindConnectivity(kind: ConnectivityBannerKind) {
    val host = LocalConnectivityHostState.current
    // SideEffect writes after each committed composition, so the last screen to compose sets the
    // value. It stays set until another BindConnectivity writes over it.
    SideEffect { host.kind = kind }
}
