/*
 * Reads the battery-exemption dialog's title, body and button labels from shared string resources
 * and hands them, with the session flag, to the platform prompt.
 */
package com.meltara.ui.components.battery

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.battery_exemption_allow
import com.meltara.ui.battery_exemption_body
import com.meltara.ui.battery_exemption_later
import com.meltara.ui.battery_exemption_title

@Composable
fun SessionBatteryExemptionPrompt(sessionActive: Boolean) {
    // The strings are resolved during composition, so the platform side gets plain text and needs
    // no resource lookup.
    PlatformSessionBatteryExemptionPrompt(
        sessionActive = sessionActive,
        title = stringResource(UiRes.string.battery_exemption_title),
        message = stringResource(UiRes.string.battery_exemption_body),
        confirmText = stringResource(UiRes.string.battery_exemption_allow),
        cancelText = stringResource(UiRes.string.battery_exemption_later),
    )
}
