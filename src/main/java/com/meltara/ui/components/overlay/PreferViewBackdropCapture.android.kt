/*
 * Prefers view-based backdrop capture only on devices running below API level 31 (Android 12, S).
 */
package com.meltara.ui.components.overlay

import android.os.Build
import androidx.compose.runtime.Composable

@Composable
internal fun rememberPreferViewBackdropCapture(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S
