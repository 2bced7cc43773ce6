/*
 * Builds the profile settings screen by wrapping the caller's navigation callbacks in a
 * SettingsInputModel and passing it to the shared SettingsScreenAssembler. The model holds a back
 * coordinator and two links, notifications and geo data, and a trailing block adds logout and
 * delete-account controls. Navigation stays with the caller, since taps only invoke the given
 * lambdas.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.button.TertiaryTone
import com.meltara.ui.geo_data_menu
import com.meltara.ui.more_notifications
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_profile_delete_account
import org.jetbrains.compose.resources.stringResource
import ru.meltara.feature.settings.SettingsCoordinator
import ru.meltara.feature.settings.SettingsInputModel
import ru.meltara.feature.settings.SettingsLinkItem
import ru.meltara.feature.settings.SettingsScreenAssembler

@Composable
fun ProfileSettingsScreen(
    onBack: () -> Unit,
    onOpenNotificationSettings: () -> Unit,
    onOpenGeoData: () -> Unit,
    onOpenDeleteAccount: () -> Unit,
) {
    // The model is rebuilt only when one of these three callbacks changes; onOpenDeleteAccount is
    // read outside this block on every recomposition, so it needs no key.
    val inputs = remember(onBack, onOpenNotificationSettings, onOpenGeoData) {
        SettingsInputModel(
            coordinator = object : SettingsCoordinator {
                override fun onBack() { onBack() }
            },
            links = listOf(
                SettingsLinkItem(UiRes.string.more_notifications, onOpenNotificationSettings),
                SettingsLinkItem(UiRes.string.geo_data_menu, onOpenGeoData),
            ),
        )
    }
    SettingsScreenAssembler(inputModel = inputs) {
        // Children are spaced sm apart, with md padding above the first.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = AspanTheme.spacing.md),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        ) {
            ProfileLogoutSection()
            // Tapping only calls onOpenDeleteAccount, so any confirmation step belongs to the
            // caller.
            TertiaryButton(
                stringResource(UiRes.string.yol_profile_delete_account),
                onOpenDeleteAccount,
                Modifier.fillMaxWidth(),
                tone = TertiaryTone.Destructive,
            )
        }
    }
}
