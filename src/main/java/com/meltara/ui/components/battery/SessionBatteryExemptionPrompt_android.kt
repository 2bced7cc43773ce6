/*
 * Shows a dialog asking the user to exempt the app from battery optimization while a session is
 * active, and stores a one-week snooze deadline in private shared preferences. When the session
 * flag becomes true, the effect checks the current exemption and the stored deadline before
 * showing the dialog; when it becomes false, the dialog is hidden. Both dismiss and confirm write
 * a new deadline, and confirm then opens the system request screen for this package.
 */
package com.meltara.ui.components.battery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.meltara.ui.components.dialog.AspanDialog

@Composable
fun PlatformSessionBatteryExemptionPrompt(
    sessionActive: Boolean,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
) {
    val context = LocalContext.current
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(sessionActive) {
        if (!sessionActive) {
            visible = false
            return@LaunchedEffect
        }
        // If the app is already exempt or the prompt is snoozed, visible keeps its false value, so
        // no dialog appears for this session start.
        if (isIgnoringBatteryOptimizations(context)) return@LaunchedEffect
        if (batteryPromptSnoozed(context)) return@LaunchedEffect
        visible = true
    }
    AspanDialog(
        visible = visible,
        title = title,
        message = message,
        onDismiss = {
            visible = false
            snoozeBatteryPrompt(context)
        },
        onConfirm = {
            visible = false
            snoozeBatteryPrompt(context)
            requestIgnoreBatteryOptimizations(context)
        },
        confirmText = confirmText,
        cancelText = cancelText,
    )
}

private const val PREFS = "aspan_battery_prompt"
private const val SNOOZE_UNTIL_MS = "snooze_until_ms"
// One week.
private const val SNOOZE_MS = 7 * 24 * 60 * 60 * 1000L

private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
    // A missing PowerManager counts as exempt, so the prompt is skipped rather than shown.
    val power = context.getSystemService(PowerManager::class.java) ?: return true
    return power.isIgnoringBatteryOptimizations(context.packageName)
}

private fun batteryPromptSnoozed(context: Context): Boolean {
    val until = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .getLong(SNOOZE_UNTIL_MS, 0L)
    // With no stored deadline the default of 0 is in the past, so the prompt counts as not
    // snoozed.
    return System.currentTimeMillis() < until
}

private fun snoozeBatteryPrompt(context: Context) {
    // The deadline is now plus SNOOZE_MS. For example, dismissing at time T hides the prompt until
    // T + 604,800,000 ms.
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .edit()
        .putLong(SNOOZE_UNTIL_MS, System.currentTimeMillis() + SNOOZE_MS)
        .apply()
}

@SuppressLint("BatteryLife")
private fun requestIgnoreBatteryOptimizations(context: Context) {
    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
        data = Uri.parse("package:${context.packageName}")
    }
    // runCatching discards any exception from startActivity, such as no screen handling the
    // intent, so confirming cannot crash the UI.
    runCatching { context.startActivity(intent) }
}
