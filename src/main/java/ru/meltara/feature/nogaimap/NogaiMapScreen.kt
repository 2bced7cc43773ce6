/*
 * Shows either an offline map or a panel with the install status of its geodata, and overlays a
 * top bar, a search field and a dropdown of search hits. NogaiMapScreen collects the view model's
 * state and derives every branch from it: mapReady chooses map or status panel, and
 * showSearchPanel decides whether the results dropdown exists. User input goes back through the
 * view model's callbacks, and one-off events go to NogaiMapScreenEventHandler with the input
 * model's coordinator. One dismissKeyboard lambda is shared by map touches, result scrolling and
 * result selection, so every one of them clears focus and hides the keyboard.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.nogai_map_title
import com.meltara.ui.nogai_map_search_hint
import com.meltara.ui.nogai_map_installing
import com.meltara.ui.nogai_map_status_corrupted
import com.meltara.ui.nogai_map_status_failed
import com.meltara.ui.nogai_map_preparing
import com.meltara.ui.nogai_map_progress_percent
import com.meltara.ui.nogai_map_search_unavailable
import com.meltara.ui.nogai_map_search_unavailable_reason
import com.meltara.ui.nogai_map_search_empty
import com.meltara.ui.nogai_map_search_no_location
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.SearchField
import com.meltara.ui.components.toolbar.AspanTopBar
import com.meltara.ui.layout.ProvideKeyboardDismiss
import com.meltara.ui.layout.closeKeyboardOnTap
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalAspanDarkTheme
import ru.meltara.maps.AspanMapTheme
import ru.meltara.maps.AspanOfflineMap
import ru.meltara.maps.GeoDatasetPhase
import ru.meltara.maps.GeographicSearchHit

/** Фазы, в которых показывается прогресс установки набора геоданных. */
private val InstallingPhases = setOf(
    GeoDatasetPhase.NotInstalled,
    GeoDatasetPhase.Installing,
    GeoDatasetPhase.Updating,
    GeoDatasetPhase.Validating,
)

/** Максимальная высота панели результатов — список скроллится, не обрезается. */
private val SearchResultsMaxHeight = 280.dp

/**
 * Reads everything from viewModel.state, so recompositions follow state emissions. The overlay
 * Column is a later child of the Box than the map or status panel, so it draws on top of them.
 */
@Composable
fun NogaiMapScreen(
    inputModel: NogaiMapInputModel,
    viewModel: NogaiMapViewModel,
) {
    val uiState by viewModel.state.collectAsState()

    // Runs beside the UI and passes the view model's event stream to the coordinator from the
    // input model, so one-off events do not live in uiState.
    NogaiMapScreenEventHandler(events = viewModel.events, coordinator = inputModel.coordinator)

    // The map style follows the app's dark-theme flag, and it switches when that flag changes.
    val mapTheme = if (LocalAspanDarkTheme.current) AspanMapTheme.Dark else AspanMapTheme.Light

    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Clears Compose focus first so the field loses its cursor, then hides the keyboard. The
    // controller can be null, so hide is skipped in that case.
    val dismissKeyboard: () -> Unit = { focusManager.clearFocus(); keyboard?.hide() }

    ProvideKeyboardDismiss {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AspanTheme.colors.background)
                .closeKeyboardOnTap(),
        ) {
            // The map is composed only when state reports it ready. Until then the status panel
            // fills the same space, so the map never starts before the dataset is usable.
            if (uiState.mapReady) {
                // focusCamera is non-null only once cameraFocusNonce is above zero. At nonce 0 the
                // map uses initialCamera alone, and each later nonce value asks it to move to
                // uiState.camera again.
                AspanOfflineMap(
                    theme = mapTheme,
                    initialCamera = uiState.camera,
                    markers = uiState.markers,
                    modifier = Modifier.fillMaxSize(),
                    focusNonce = uiState.cameraFocusNonce,
                    focusCamera = uiState.camera.takeIf { uiState.cameraFocusNonce > 0L },
                    onUserMapInteraction = dismissKeyboard,
                )
            } else {
                // Gets raw phase, progress and label, and the panel decides how much of that to
                // show.
                NogaiMapStatusPanel(
                    phase = uiState.datasetPhase,
                    progress = uiState.installProgress,
                    progressLabel = uiState.installProgressLabel,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // statusBarsPadding keeps the top bar and field below the system status bar while the
            // map behind still fills the whole screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .align(Alignment.TopCenter)
                    .padding(top = AspanTheme.spacing.xs),
            ) {
                AspanTopBar(
                    title = stringResource(UiRes.string.nogai_map_title),
                    onBack = viewModel::onBack,
                    modifier = Modifier.fillMaxWidth(),
                )

                // Спиннер в поле поиска, пока идёт поиск или поиск ещё не готов.
                val showFieldLoading = uiState.showSearchPanel &&
                    (uiState.searchLoading || !uiState.searchReady)

                // The field's spinner shows only while the results panel is visible and a search
                // is running or search is not ready yet. For example, with searchLoading false and
                // searchReady false it still spins.
                SearchField(
                    value = uiState.searchQuery,
                    onValueChange = viewModel::onSearchQueryChange,
                    placeholder = stringResource(UiRes.string.nogai_map_search_hint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AspanTheme.spacing.md, vertical = AspanTheme.spacing.sm),
                    loading = showFieldLoading,
                )

                // The results panel is composed only when showSearchPanel is true, so its list
                // state and scroll watcher start fresh each time it reappears.
                if (uiState.showSearchPanel) {
                    NogaiMapSearchResults(
                        unavailable = uiState.searchUnavailable,
                        empty = uiState.searchEmpty,
                        unavailableDetail = uiState.searchUnavailableMessage,
                        results = uiState.searchResults,
                        loading = uiState.searchLoading,
                        onSelect = { hit ->
                            dismissKeyboard()
                            viewModel.onSearchResultSelected(hit)
                        },
                        onScroll = dismissKeyboard,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AspanTheme.spacing.md),
                    )
                }
            }
        }
    }
}

/**
 * Maps the dataset phase to a title, an optional loader and optional progress. Corrupted and
 * Failed count as errors and get no spinner.
 */
@Composable
private fun NogaiMapStatusPanel(
    phase: GeoDatasetPhase,
    progress: Float?,
    progressLabel: String?,
    modifier: Modifier = Modifier,
) {
    val isError = phase == GeoDatasetPhase.Corrupted || phase == GeoDatasetPhase.Failed
    // The when covers each phase listed, with no else branch. Validating shares the "preparing"
    // title with Installed and Ready, yet it is in InstallingPhases, so it can still show a
    // progress bar under that title.
    val title = when (phase) {
        GeoDatasetPhase.Installing,
        GeoDatasetPhase.NotInstalled,
        GeoDatasetPhase.Updating,
        -> stringResource(UiRes.string.nogai_map_installing)
        GeoDatasetPhase.Corrupted -> stringResource(UiRes.string.nogai_map_status_corrupted)
        GeoDatasetPhase.Failed -> stringResource(UiRes.string.nogai_map_status_failed)
        GeoDatasetPhase.Validating,
        GeoDatasetPhase.Installed,
        GeoDatasetPhase.Ready,
        -> stringResource(UiRes.string.nogai_map_preparing)
    }
    Column(
        modifier = modifier.padding(AspanTheme.spacing.lg),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!isError) {
            CircularLoader(size = LoaderSize.Large)
        }
        Text(
            text = title,
            style = AspanTheme.typography.title,
            color = AspanTheme.colors.primaryText,
        )
        // A null or blank label falls back to the "preparing" string, so this line is never empty.
        Text(
            text = progressLabel?.takeIf { it.isNotBlank() }
                ?: stringResource(UiRes.string.nogai_map_preparing),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText,
        )
        // Progress shows only if a value exists and the phase is one of the installing phases. A
        // leftover progress value during Corrupted, Failed, Installed or Ready is hidden.
        if (progress != null && phase in InstallingPhases) {
            // Truncates, then clamps to 0..100. For example, 0.456 gives 45, 1.2 gives 120 and
            // then 100, and -0.1 gives -10 and then 0.
            val percent = (progress * 100f).toInt().coerceIn(0, 100)
            Text(
                text = stringResource(UiRes.string.nogai_map_progress_percent, percent),
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.secondaryText,
            )
            // The bar gets the raw fraction and clamps it itself, so the percent text and the bar
            // agree only within 0..1.
            GeoDataProgressBar(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AspanTheme.spacing.xl),
            )
        }
    }
}

/**
 * Draws a 6 dp rounded track in the border color, with a brand-colored fill whose width is the
 * clamped fraction of the track.
 */
@Composable
fun GeoDataProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // Clamping keeps the fraction passed to fillMaxWidth within 0..1. For example, 1.3 fills the
    // whole track and -0.2 draws no fill.
    val clamped = progress.coerceIn(0f, 1f)
    Box(
        modifier = modifier
            .height(6.dp)
            .clip(RoundedCornerShape(AspanTheme.radius.sm))
            .background(AspanTheme.colors.border),
    ) {
        // fillMaxHeight makes the fill take the track's full 6 dp height. clip on the track rounds
        // the fill's ends as well.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(clamped)
                .background(AspanTheme.colors.brand),
        )
    }
}

/**
 * Shows a spinner, an unavailable message, an empty message or the hit list, picking the first
 * branch that matches. Tapping a hit calls onSelect, and starting a scroll calls onScroll.
 */
@Composable
private fun NogaiMapSearchResults(
    unavailable: Boolean,
    empty: Boolean,
    unavailableDetail: String?,
    results: List<GeographicSearchHit>,
    loading: Boolean = false,
    onSelect: (GeographicSearchHit) -> Unit,
    onScroll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(AspanTheme.radius.md)
    // The list state is created outside the LazyColumn so the scroll watcher below can observe it.
    // It survives recomposition, not removal of the panel.
    val listState = rememberLazyListState()
    // Скролл списка результатов закрывает клавиатуру.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when isScrollInProgress changes, so onScroll fires once as each
        // scroll starts and not on every frame. The effect is keyed on listState, so it restarts
        // only if that state object changes.
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) onScroll()
        }
    }
    // The height limit makes long result lists scroll inside the panel instead of pushing past it.
    // shadow comes before clip so the shadow is not cut off.
    Column(
        modifier = modifier
            .shadow(elevation = AspanTheme.elevation.dialog, shape = shape)
            .clip(shape)
            .background(AspanTheme.colors.surface)
            .heightIn(max = SearchResultsMaxHeight),
    ) {
        // Branch order sets priority. A load with no results yet shows the spinner. A load that
        // still has old results falls through, so those results stay visible while the new search
        // runs.
        when {
            loading && results.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AspanTheme.spacing.lg),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularLoader(size = LoaderSize.Medium)
                }
            }
            unavailable -> Column(
                modifier = Modifier.padding(AspanTheme.spacing.md),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
            ) {
                Text(
                    text = stringResource(UiRes.string.nogai_map_search_unavailable),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.primaryText,
                )
                // A null or blank detail from state falls back to the generic reason string.
                val hint = unavailableDetail?.takeIf { it.isNotBlank() }
                    ?: stringResource(UiRes.string.nogai_map_search_unavailable_reason)
                Text(
                    text = hint,
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
            }
            empty -> Text(
                text = stringResource(UiRes.string.nogai_map_search_empty),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
                modifier = Modifier.padding(AspanTheme.spacing.md),
            )
            else -> LazyColumn(
                state = listState,
                contentPadding = PaddingValues(vertical = AspanTheme.spacing.xs),
            ) {
                // Keys come from hit.id, so ids must be unique within results or LazyColumn
                // rejects the list. The click lambda is remembered per onSelect and hit, so rows
                // whose inputs have not changed keep the same lambda.
                itemsIndexed(
                    items = results,
                    key = { _, hit -> hit.id },
                ) { index, hit ->
                    NogaiMapSearchResultRow(
                        hit = hit,
                        onClick = remember(onSelect, hit) { { onSelect(hit) } },
                    )
                    // Dividers go only between rows. For 3 hits, indexes 0 and 1 get one and index
                    // 2 does not.
                    if (index < results.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = AspanTheme.spacing.md),
                            color = AspanTheme.colors.border,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One tappable row with the hit title and, when there is one, a secondary line.
 */
@Composable
internal fun NogaiMapSearchResultRow(
    hit: GeographicSearchHit,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the padded area is part of the tap target as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // role = Button → TalkBack объявляет строку как кнопку.
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = AspanTheme.spacing.md, vertical = AspanTheme.spacing.sm),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        Text(
            text = hit.title,
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText,
        )
        // A missing location takes priority over the hit's own subtitle. A hit with no coordinates
        // shows the "no location" text even if it has a subtitle, and a located hit with a blank
        // subtitle shows no second line.
        val subtitle = when {
            !hit.hasCoordinates -> stringResource(UiRes.string.nogai_map_search_no_location)
            !hit.subtitle.isNullOrBlank() -> hit.subtitle
            else -> null
        }
        // Skips the second Text when neither branch produced non-blank text, so that row has no
        // empty caption.
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}
