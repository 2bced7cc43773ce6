/*
 * Builds two static profile pages on the same collapsing form layout, each with a collapsed title,
 * a back callback and one localized description in secondary body text. The support page adds a
 * bottom button that passes a mailto URI to the platform URI handler, which normally hands it to a
 * mail app. The about page has no actions.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_profile_about_description
import com.meltara.ui.yol_profile_about_title
import com.meltara.ui.yol_profile_support_description
import com.meltara.ui.yol_profile_support_email_action
import com.meltara.ui.yol_profile_support_title
import org.jetbrains.compose.resources.stringResource

/** Простые статические инфо-страницы профиля (поддержка, о приложении). */

private const val SUPPORT_MAILTO = "mailto:support@helpdesk.example"

@Composable
fun ProfileSupportScreen(onBack: () -> Unit) {
    // The handler is read during composition because it is a composition local. The click lambda
    // is remembered with uriHandler as its key, so the same lambda is reused across recompositions
    // and is rebuilt only when the handler changes.
    val uriHandler = LocalUriHandler.current
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_profile_support_title),
        modifier = Modifier.fillMaxSize(),
        onBack = onBack,
        mode = CollapsingTitleMode.Collapsed,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.yol_profile_support_email_action),
                onClick = remember(uriHandler) {
                    { uriHandler.openUri(SUPPORT_MAILTO) }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        },
    ) {
        // The content holds only the support description, and the mail action sits in the bottom
        // bar.
        Text(
            text = stringResource(UiRes.string.yol_profile_support_description),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText,
        )
    }
}

/**
 * This page uses the same layout as the support page but has no bottom bar, so back navigation is
 * its only action.
 */
@Composable
fun ProfileAboutScreen(onBack: () -> Unit) {
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_profile_about_title),
        modifier = Modifier.fillMaxSize(),
        onBack = onBack,
        mode = CollapsingTitleMode.Collapsed,
    ) {
        Text(
            text = stringResource(UiRes.string.yol_profile_about_description),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText,
        )
    }
}
