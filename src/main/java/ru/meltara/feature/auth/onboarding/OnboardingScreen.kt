/*
 * Renders one onboarding page at a time from the page list supplied in the input model, with the
 * page position taken from the view model's state flow. Each recomposition clamps the position
 * into range, picks that page's icon, title and text, and draws a row of dots marking it. Button
 * taps go only to the view model, and its event stream and the input model's coordinator are
 * handed to OnboardingEventHandler. Page content and icon choice come from OnboardingPageSpec and
 * OnboardingIcon.
 */
package ru.meltara.feature.auth.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import com.meltara.ui.UiRes
import com.meltara.ui.auth_onboarding_next
import com.meltara.ui.auth_onboarding_page_dot
import com.meltara.ui.auth_onboarding_skip
import com.meltara.ui.auth_onboarding_start
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.Screen
import com.meltara.ui.theme.AspanTheme

import ru.meltara.feature.auth.AuthScreenInputModel
import ru.meltara.feature.auth.OnboardingIcon
import ru.meltara.feature.auth.OnboardingPageSpec

/**
 * Экран онбординга. Текущая страница берётся из состояния и ограничивается
 * диапазоном страниц; «Пропустить» и «Начать»/«Далее» передаются во viewModel.
 */
@Composable
internal fun OnboardingScreen(inputModel: AuthScreenInputModel, viewModel: OnboardingViewModel) {
    // Collecting the state flow here makes the screen recompose whenever the page number changes.
    val state by viewModel.state.collectAsState()
    OnboardingEventHandler(viewModel.events, inputModel.coordinator)

    val pages = inputModel.onboardingPages
    // Without this check, an empty list would make the coerceIn below fail with min 0 greater than
    // max -1. The check fails first with a clearer message, during composition.
    require(pages.isNotEmpty()) { "onboardingPages must not be empty" }
    // With four pages (lastIndex 3), a state page of 7 shows page 3 and its Start button, and a
    // page of -1 shows page 0.
    val index = state.page.coerceIn(0, pages.lastIndex)
    val page = pages[index]
    val isLast = index == pages.lastIndex

    Screen(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon's spoken label reuses the page title.
            Icon(
                imageVector = page.icon.toImageVector(),
                contentDescription = stringResource(page.title),
                modifier = Modifier.size(64.dp),
                tint = AspanTheme.colors.brand,
            )
            Spacer(Modifier.size(AspanTheme.spacing.xl))
            Text(
                text = stringResource(page.title),
                style = AspanTheme.typography.headline,
                color = AspanTheme.colors.primaryText,
            )
            Spacer(Modifier.size(AspanTheme.spacing.md))
            Text(
                text = stringResource(page.text),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
            Spacer(Modifier.size(AspanTheme.spacing.xl))
            // Receives the clamped index, so exactly one dot is always highlighted.
            OnboardingPageDots(count = pages.size, selected = index)
        }

        // «Пропустить» только не на последней странице; на последней —
        // «Начать».
        if (!isLast) {
            TertiaryButton(
                text = stringResource(UiRes.string.auth_onboarding_skip),
                onClick = viewModel::onSkip,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.size(AspanTheme.spacing.sm))
        }
        // Both labels use the same onContinue handler. isLast changes only the text, not what a
        // tap does.
        PrimaryButton(
            text = stringResource(
                if (isLast) {
                    UiRes.string.auth_onboarding_start
                } else {
                    UiRes.string.auth_onboarding_next
                },
            ),
            onClick = viewModel::onContinue,
        )
    }
}

/**
 * Draws one circle per page, and the selected circle is larger and in the brand colour.
 */
@Composable
private fun OnboardingPageDots(count: Int, selected: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until count) {
            // Labels are numbered from one for people, so dot i = 0 is announced with the number
            // 1.
            val label = stringResource(UiRes.string.auth_onboarding_page_dot, i + 1)
            // The selected dot is 10 dp and brand-coloured, and the other dots are 8 dp in the
            // border colour. Clipping before background keeps the fill round.
            Box(
                modifier = Modifier
                    .size(if (i == selected) 10.dp else 8.dp)
                    .clip(CircleShape)
                    .background(
                        if (i == selected) {
                            AspanTheme.colors.brand
                        } else {
                            AspanTheme.colors.border
                        },
                    )
                    .semantics { contentDescription = label },
            )
        }
    }
}

/**
 * The when is used as an expression with no else branch, so it must cover every OnboardingIcon
 * case. A new icon value will not compile until it gets a branch here.
 */
private fun OnboardingIcon.toImageVector(): ImageVector = when (this) {
    OnboardingIcon.Orders -> AspanIcons.orders
    OnboardingIcon.Car -> AspanIcons.car
    OnboardingIcon.Location -> AspanIcons.location
    OnboardingIcon.Wallet -> AspanIcons.wallet
}
