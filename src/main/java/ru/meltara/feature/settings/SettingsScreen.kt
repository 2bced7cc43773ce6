/*
 * Renders the settings screen inside a collapsing form: an appearance selector, then optional link
 * buttons, switch rows and a caller-supplied footer. The selector keeps its own selection so it
 * responds at once, and a LaunchedEffect resets that selection whenever the view model's
 * appearance mode changes. A tap cancels any queued change, waits one motion duration and then
 * hands the new mode to the view model. It does this inside a circular reveal only when light and
 * dark actually flip and a reveal controller is present. Two private mappers translate between
 * AppearanceMode and the segmented control's selection.
 */
package ru.meltara.feature.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.collectAsState
import com.meltara.ui.UiRes
import com.meltara.ui.more_settings
import com.meltara.ui.settings_appearance
import com.meltara.ui.settings_theme_dark
import com.meltara.ui.settings_theme_light
import com.meltara.ui.settings_theme_manual
import com.meltara.ui.settings_theme_system
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.selection.SwitchRow
import com.meltara.ui.components.tabs.NestedSegmentSelection
import com.meltara.ui.components.tabs.NestedSegmentedControl
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalThemeRevealController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.model.resolveDark
import org.jetbrains.compose.resources.stringResource

/**
 * Экран «Ещё» (настройки).
 *
 * Показывает переключатель внешнего вида, ссылки и дополнительные
 * переключатели. События [viewModel] обрабатываются через
 * [SettingsInputModel.coordinator].
 *
 * @param footer Композабл для слота под тумблерами.
 */
@Composable
fun SettingsScreen(
    inputModel: SettingsInputModel,
    viewModel: SettingsViewModel,
    footer: @Composable ColumnScope.() -> Unit = {},
) {
    // Each new state from the view model recomposes the screen, so the selector, toggles and
    // LaunchedEffect key follow its current appearance mode.
    val uiState by viewModel.state.collectAsState()
    SettingsScreenEventHandler(viewModel.events, inputModel.coordinator)

    // Read at composition and captured by the selection lambda to resolve System mode into an
    // actual dark or light result.
    val isSystemDark = isSystemInDarkTheme()
    // May be null, in which case the mode is applied without any reveal animation.
    val themeReveal = LocalThemeRevealController.current
    val scope = rememberCoroutineScope()
    // Delay before applying the mode, so the segment finishes repainting before the palette
    // changes.
    val segmentMorphDelay = AspanTheme.motion.normal
    // The remember has no key, so this initial value is used only once; the LaunchedEffect below
    // keeps it in step with later mode changes.
    var themeSelection by remember { mutableStateOf(uiState.appearanceMode.toNestedSelection()) }
    // Root-space bounds of the active segment's indicator, used as the origin of the reveal;
    // Rect.Zero until the control reports them.
    var indicatorBounds by remember { mutableStateOf(Rect.Zero) }
    // Root-space bounds of the whole control, passed as the reveal's exclude area.
    var controlBounds by remember { mutableStateOf(Rect.Zero) }
    // The launched theme change that has not finished yet, if any.
    var pendingThemeJob by remember { mutableStateOf<Job?>(null) }

    // Runs again whenever the stored mode changes, including after the view model applies a
    // selection, and overrides the local selection with the stored one.
    LaunchedEffect(uiState.appearanceMode) {
        themeSelection = uiState.appearanceMode.toNestedSelection()
    }

    CollapsingFormScreen(
        title = stringResource(UiRes.string.more_settings),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        mode = CollapsingTitleMode.Collapsed,
    ) {
        // Секция «Внешний вид».
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        ) {
            Text(
                text = stringResource(UiRes.string.settings_appearance),
                style = AspanTheme.typography.subtitle,
                color = AspanTheme.colors.primaryText,
            )

            // The lambda cancels the pending job before comparing with the stored mode, so
            // switching back undoes a queued change. For example, with Light stored, tapping Dark
            // queues a job, and tapping Light within the delay cancels it and returns without
            // launching anything.
            NestedSegmentedControl(
                primaryLabel = stringResource(UiRes.string.settings_theme_system),
                nestedGroupLabel = stringResource(UiRes.string.settings_theme_manual),
                nestedOptions = listOf(
                    stringResource(UiRes.string.settings_theme_light),
                    stringResource(UiRes.string.settings_theme_dark),
                ),
                selection = themeSelection,
                onSelectionChange = { next ->
                    if (next == themeSelection) return@NestedSegmentedControl
                    themeSelection = next
                    pendingThemeJob?.cancel()
                    val currentMode = uiState.appearanceMode
                    val nextMode = next.toAppearanceMode()
                    if (nextMode == currentMode) return@NestedSegmentedControl

                    val wasDark = currentMode.resolveDark(isSystemDark)
                    val willDark = nextMode.resolveDark(isSystemDark)

                    pendingThemeJob = scope.launch {
                        // Сегмент перекрашивается первым, затем запускается раскрытие
                        // круга из выбранного сегмента с новой палитрой.
                        delay(segmentMorphDelay)
                        // When both modes resolve to the same darkness, the colours do not flip
                        // and no reveal runs. For example, Dark after System while the system is
                        // dark.
                        if (wasDark == willDark || themeReveal == null) {
                            viewModel.onAppearanceModeChange(nextMode)
                        } else {
                            // The mode is applied through the change callback, so the view model
                            // update happens under the reveal that starts at the indicator bounds.
                            themeReveal.animateThemeChange(
                                bounds = indicatorBounds,
                                exclude = controlBounds,
                                expand = willDark,
                                change = { viewModel.onAppearanceModeChange(nextMode) },
                            )
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { controlBounds = it.boundsInRoot() },
                onActiveIndicatorBoundsChange = { indicatorBounds = it },
            )
        }

        // The links section, with its spacing, is left out entirely when there are no links.
        if (inputModel.links.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
            ) {
                // Buttons appear in list order; each one calls the link's own click handler
                // directly.
                inputModel.links.forEach { link ->
                    SecondaryButton(
                        text = stringResource(link.title),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = link.onClick,
                    )
                }
            }
        }

        if (inputModel.toggles.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
            ) {
                // The switch state comes from the input model, and flips are only reported to the
                // view model by toggle id.
                inputModel.toggles.forEach { toggle ->
                    SwitchRow(
                        title = stringResource(toggle.title),
                        checked = toggle.checked,
                        onCheckedChange = { checked ->
                            viewModel.onToggleChanged(toggle.id, checked)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        subtitle = toggle.subtitle?.let { stringResource(it) },
                    )
                }
            }
        }

        // Rendered after all sections, so it always sits at the bottom of the form.
        footer()
    }
}

/**
 * The nested indices must match the order of nestedOptions above: index 0 is light and index 1 is
 * dark.
 */
private fun AppearanceMode.toNestedSelection(): NestedSegmentSelection = when (this) {
    AppearanceMode.System -> NestedSegmentSelection.Primary
    AppearanceMode.Light -> NestedSegmentSelection.Nested(index = 0)
    AppearanceMode.Dark -> NestedSegmentSelection.Nested(index = 1)
}

/**
 * Any nested index other than 0 maps to Dark.
 */
private fun NestedSegmentSelection.toAppearanceMode(): AppearanceMode = when (this) {
    NestedSegmentSelection.Primary -> AppearanceMode.System
    is NestedSegmentSelection.Nested -> if (index == 0) AppearanceMode.Light else AppearanceMode.Dark
}
