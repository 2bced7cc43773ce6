/*
 * Gives composables a PhonePlatformActions built from the current Android context, recreated only
 * when that context changes.
 */
package com.meltara.ui.components.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberPhonePlatformActions(): PhonePlatformActions {
    val context = LocalContext.current
    return remember(context) { AndroidPhonePlatformActions(context) }
}
