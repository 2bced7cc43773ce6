/*
 * Shows a settlement picker whose whole body follows the view model's state flow:
 * SettlementPickerScreen collects the state, takes its screenState and lets
 * AnimatedContentStateBox pick a loading, error, list, empty or offline view. The list shows one
 * selectable row per settlement plus a trailing "other" row, and every tap goes back to the view
 * model as an index or an onSelectOther call. The confirm button in the bottom bar reads the same
 * collected state. One-shot events from the view model are consumed separately through
 * AddressesScreenEventHandler with the input model's coordinator.
 */
package ru.meltara.feature.addresses.settlement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.confirm
import com.meltara.ui.orders_offline_description
import com.meltara.ui.orders_offline_title
import com.meltara.ui.yol_addresses_empty_description
import com.meltara.ui.yol_addresses_select_settlement
import com.meltara.ui.yol_addresses_settlement_other
import com.meltara.ui.yol_addresses_settlement_picker_title
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.loading.SettlementPickerSkeleton
import com.meltara.ui.components.selection.SelectableRow
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.theme.AspanTheme
import ru.meltara.feature.addresses.AddressesInputModel
import ru.meltara.feature.addresses.AddressesScreenEventHandler
import org.jetbrains.compose.resources.stringResource

/** Экран выбора населённого пункта. */
@Composable
internal fun SettlementPickerScreen(
    inputModel: AddressesInputModel,
    viewModel: SettlementPickerViewModel,
) {
    val state by viewModel.state.collectAsState()
    val templateState = state.screenState
    // Non-null only while the state is Content, so the confirm button below stays disabled during
    // loading, error, empty and offline states.
    val content = (templateState as? ContentState.Content<SettlementPickerContent>)?.data

    // Consumes the view model's events stream with the coordinator from the input model, apart
    // from the rendered state.
    AddressesScreenEventHandler(viewModel.events, inputModel.coordinator)

    // The lambdas are wrapped in remember keyed on viewModel so the button gets the same instances
    // across recompositions. Enabled needs loaded content and either the "other" row chosen
    // (selectedIndex -1) or at least one settlement: an empty list with selectedIndex 0 gives
    // false.
    CollapsingListScreen(
        title = stringResource(UiRes.string.yol_addresses_settlement_picker_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.confirm),
                onClick = remember(viewModel) { viewModel::onConfirm },
                modifier = Modifier.fillMaxWidth(),
                enabled = content != null && (content.selectedIndex == -1 || content.settlements.isNotEmpty()),
                onUnavailable = remember(viewModel) { viewModel::onUnavailable },
            )
        },
    ) { listState, contentPadding ->
        AnimatedContentStateBox(state = state.screenState) { displayState ->
            when (displayState) {
                ContentState.Loading -> SettlementPickerLoading(contentPadding)

                is ContentState.Error ->
                    Box(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
                        // The retry action forces a sync refresh, and the remembered lambda keeps
                        // its identity while viewModel is unchanged.
                        displayState.toErrorState(remember(viewModel) { { viewModel.refresh(forceSync = true) } })
                    }

                is ContentState.Content -> SettlementPickerList(
                    content = displayState.data,
                    listState = listState,
                    contentPadding = contentPadding,
                    viewModel = viewModel,
                )

                ContentState.Empty -> SettlementPickerEmpty(contentPadding)
                ContentState.Offline -> SettlementPickerOffline(contentPadding)
            }
        }
    }
}

@Composable
private fun SettlementPickerLoading(contentPadding: PaddingValues) {
    SettlementPickerSkeleton(modifier = Modifier.padding(contentPadding))
}

/**
 * Shares its layout and icon with the offline view and differs only in the title and description
 * strings.
 */
@Composable
private fun SettlementPickerEmpty(contentPadding: PaddingValues) {
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        EmptyState(
            icon = AspanIcons.location,
            title = stringResource(UiRes.string.yol_addresses_select_settlement),
            description = stringResource(UiRes.string.yol_addresses_empty_description),
        )
    }
}

@Composable
private fun SettlementPickerOffline(contentPadding: PaddingValues) {
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        EmptyState(
            icon = AspanIcons.location,
            title = stringResource(UiRes.string.orders_offline_title),
            description = stringResource(UiRes.string.orders_offline_description),
        )
    }
}

@Composable
private fun SettlementPickerList(
    content: SettlementPickerContent,
    listState: LazyListState,
    contentPadding: PaddingValues,
    viewModel: SettlementPickerViewModel,
) {
    // Uses the LazyListState and padding supplied by CollapsingListScreen, so the list scrolls
    // with the state the screen layout holds.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // The position in settlements is the selection key: a row is marked when selectedIndex
        // equals its index. The click lambda is keyed on index as well, so each row keeps its own
        // callback.
        itemsIndexed(content.settlements) { index, settlement ->
            SelectableRow(
                title = settlement.name,
                selected = content.selectedIndex == index,
                onClick = remember(viewModel, index) { { viewModel.onSelect(index) } },
            )
        }

        // Always placed after all settlements and marked by selectedIndex -1, a value no row index
        // from itemsIndexed can take, so it never overlaps a real settlement.
        item {
            SelectableRow(
                title = stringResource(UiRes.string.yol_addresses_settlement_other),
                selected = content.selectedIndex == -1,
                onClick = remember(viewModel) { viewModel::onSelectOther },
            )
        }
    }
}
