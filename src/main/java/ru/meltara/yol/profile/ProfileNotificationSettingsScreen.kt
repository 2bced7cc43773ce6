/*
 * Shows whether notification permission is granted as a switch on a collapsing form screen. The
 * switch follows a local flag that is read from the permission gateway on first composition and
 * again on each lifecycle resume. Flipping the switch never sets that flag; it only opens the
 * system settings, and the resume refresh after returning updates the switch.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import kotlinx.coroutines.launch

import com.meltara.ui.UiRes
import com.meltara.ui.components.selection.SwitchRow
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.settings_notifications_allow
import com.meltara.ui.settings_notifications_allow_subtitle
import com.meltara.ui.settings_notifications_title
import com.meltara.ui.settings_notifications_yol_body

import ru.meltara.domain.push.NotificationPermissionGateway
import ru.meltara.domain.push.isGranted

/** Yol notification settings (master toggle / OS permission). */
@Composable
fun ProfileNotificationSettingsScreen(
    onBack: () -> Unit,
    permission: NotificationPermissionGateway = koinInject(),
) {
    // Starts false, so the switch shows off until the first status read finishes.
    var granted by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    fun refresh() {
        // Runs in the screen's coroutine scope, so a read still pending is cancelled when the
        // screen leaves composition.
        scope.launch { granted = permission.currentStatus().isGranted }
    }
    // Keyed on the gateway, so a different gateway instance triggers a fresh read.
    LaunchedEffect(permission) { refresh() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Returning from system settings resumes the lifecycle, and this observer then re-reads the
    // status so the switch reflects the user's choice there.
    DisposableEffect(lifecycleOwner, permission) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer here stops refreshes once the screen is gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    CollapsingFormScreen(
        title = stringResource(UiRes.string.settings_notifications_title),
        mode = CollapsingTitleMode.Collapsed,
        onBack = onBack,
        modifier = Modifier.fillMaxSize(),
    ) {
        Text(
            stringResource(UiRes.string.settings_notifications_yol_body),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        )
        SwitchRow(
            title = stringResource(UiRes.string.settings_notifications_allow),
            subtitle = stringResource(UiRes.string.settings_notifications_allow_subtitle),
            checked = granted,
            onCheckedChange = { wantOn ->
                scope.launch {
                    // Re-reads the status instead of trusting granted, which may be stale; for
                    // example, tapping to turn on while already granted does nothing.
                    if (wantOn == permission.currentStatus().isGranted) return@launch
                    // The switch cannot grant or revoke permission itself, so checked stays as it
                    // was until the resume refresh.
                    permission.openSystemSettings()
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        )
    }
}
