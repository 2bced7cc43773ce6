/*
 * Renders the saved-addresses screen. It collects the view model's state and shows a skeleton, an
 * error view, an empty view or a keyed address list, depending on the screen state, while
 * view-model events go to a handler along with the input model's coordinator. A lifecycle observer
 * asks the view model to refresh each time the screen resumes after its first appearance. Delete
 * requests from list items only store the address's clientId, which opens a warning dialog. Only
 * confirming that dialog calls the view model's delete.
 */
package ru.meltara.feature.addresses.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.jetbrains.compose.resources.stringResource

import com.meltara.ui.UiRes
import com.meltara.ui.delete
import com.meltara.ui.edit
import com.meltara.ui.yol_addresses_add
import com.meltara.ui.yol_addresses_delete_message
import com.meltara.ui.yol_addresses_delete_title
import com.meltara.ui.yol_addresses_empty
import com.meltara.ui.yol_addresses_empty_description
import com.meltara.ui.yol_addresses_primary
import com.meltara.ui.yol_addresses_set_default
import com.meltara.ui.yol_addresses_title
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.dialog.AspanDialog
import com.meltara.ui.components.dialog.DialogType
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.loading.AddressListSkeleton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.theme.AspanTheme

import ru.meltara.domain.model.SavedAddress
import ru.meltara.feature.addresses.AddressesInputModel
import ru.meltara.feature.addresses.AddressesScreenEventHandler

/**
 * Wires together state, events, the lifecycle-driven refresh and the delete dialog. The private
 * composables below each lay out one state and report actions back through callbacks or the view
 * model.
 */
@Composable
fun AddressesListScreen(
    inputModel: AddressesInputModel,
    viewModel: AddressesListViewModel,
) {
    // Each state emitted by the view model recomposes the screen, and its screenState field
    // selects which content branch is drawn.
    val uiState by viewModel.state.collectAsState()

    AddressesScreenEventHandler(
        events = viewModel.events,
        coordinator = inputModel.coordinator,
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Held in remember without a key, so the flag survives recompositions and is not reset when
    // the effect restarts for a new lifecycle owner.
    var resumedOnce by remember { mutableStateOf(false) }
    // Holds the clientId of the address awaiting delete confirmation. Null hides the dialog, and
    // any non-null value shows it.
    var pendingDeleteClientId by remember { mutableStateOf<String?>(null) }

    DisposableEffect(lifecycleOwner) {
        // The first resume only marks the screen as shown; later resumes refresh the list.
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (resumedOnce) viewModel.refresh(false) else resumedOnce = true
                }
            }
        // A lifecycle registry brings a newly added observer up to the current state. If the owner
        // is already resumed, ON_RESUME is therefore delivered here at once and only sets the
        // flag.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops refreshes once the screen leaves composition or
        // the owner changes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Resolved once here, so every list row receives ready-made strings instead of looking up
    // resources itself.
    val primaryBadge = stringResource(UiRes.string.yol_addresses_primary)
    val setDefaultLabel = stringResource(UiRes.string.yol_addresses_set_default)
    val editLabel = stringResource(UiRes.string.edit)
    val deleteLabel = stringResource(UiRes.string.delete)

    // On confirm, the id is read before the state is cleared, so the dialog closes while the
    // captured id is still deleted. A null id deletes nothing.
    AspanDialog(
        visible = pendingDeleteClientId != null,
        title = stringResource(UiRes.string.yol_addresses_delete_title),
        message = stringResource(UiRes.string.yol_addresses_delete_message),
        onDismiss = { pendingDeleteClientId = null },
        onConfirm = {
            val id = pendingDeleteClientId
            pendingDeleteClientId = null
            if (id != null) viewModel.onDelete(id)
        },
        type = DialogType.Warning,
        confirmText = deleteLabel,
    )

    // The add button sits in the bottom bar, so it is available in every content state, including
    // next to the empty state's own add action.
    CollapsingListScreen(
        title = stringResource(UiRes.string.yol_addresses_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.yol_addresses_add),
                onClick = { viewModel.onAdd() },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        content = { listState, contentPadding ->
            AnimatedContentStateBox(
                state = uiState.screenState,
            ) { state ->
                when (state) {
                    // Offline shows the same skeleton as Loading rather than an error view.
                    ContentState.Loading, ContentState.Offline ->
                        AddressesListLoading(contentPadding)

                    is ContentState.Error ->
                        AddressesListError(
                            state = state,
                            contentPadding = contentPadding,
                            onRetry = { viewModel.refresh() },
                        )

                    // Empty offers the same onAdd action as the bottom bar button.
                    ContentState.Empty ->
                        AddressesListEmpty(
                            contentPadding = contentPadding,
                            onAdd = { viewModel.onAdd() },
                        )

                    is ContentState.Content ->
                        AddressesListContent(
                            addresses = state.data,
                            listState = listState,
                            contentPadding = contentPadding,
                            viewModel = viewModel,
                            primaryBadge = primaryBadge,
                            setDefaultLabel = setDefaultLabel,
                            editLabel = editLabel,
                            deleteLabel = deleteLabel,
                            onDeleteRequest = { pendingDeleteClientId = it },
                        )
                }
            }
        },
    )
}

/**
 * Applies the layout's contentPadding to the skeleton, so it covers the same area the list would.
 */
@Composable
private fun AddressesListLoading(contentPadding: PaddingValues) {
    AddressListSkeleton(
        modifier = Modifier.padding(contentPadding),
    )
}

/**
 * Centers the error view in the padded area. Retry calls refresh() with no argument, whereas
 * resume-triggered refreshes pass false.
 */
@Composable
private fun AddressesListError(
    state: ContentState.Error,
    contentPadding: PaddingValues,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // Called inside the Box scope, so whatever toErrorState draws is centered by the Box
        // alignment.
        state.toErrorState(onRetry = onRetry)
    }
}

@Composable
private fun AddressesListEmpty(
    contentPadding: PaddingValues,
    onAdd: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        EmptyState(
            icon = AspanIcons.location,
            title = stringResource(UiRes.string.yol_addresses_empty),
            description = stringResource(UiRes.string.yol_addresses_empty_description),
            action = stringResource(UiRes.string.yol_addresses_add),
            onAction = onAdd,
        )
    }
}

/**
 * Draws the address list. Each row comes from AddressesListItem, and delete requests are passed up
 * through onDeleteRequest instead of being handled here.
 */
@Composable
private fun AddressesListContent(
    addresses: List<SavedAddress>,
    listState: LazyListState,
    contentPadding: PaddingValues,
    viewModel: AddressesListViewModel,
    primaryBadge: String,
    setDefaultLabel: String,
    editLabel: String,
    deleteLabel: String,
    onDeleteRequest: (String) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    // Read once and handed to every row.
    val motion = AspanTheme.motion
    // Rebuilds the padding with start and end resolved for the current layout direction. The new
    // value shadows the parameter, so only the rebuilt padding reaches the LazyColumn.
    val contentPadding =
        PaddingValues(
            start = contentPadding.calculateStartPadding(layoutDirection),
            top = contentPadding.calculateTopPadding(),
            end = contentPadding.calculateEndPadding(layoutDirection),
            bottom = contentPadding.calculateBottomPadding(),
        )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        // Rows are keyed by clientId, so a row's state follows its address when the list changes.
        // LazyColumn requires keys to be unique, so two addresses sharing a clientId would make it
        // throw.
        items(
            count = addresses.size,
            key = { index -> addresses[index].clientId },
        ) { index ->
            AddressesListItem(
                address = addresses[index],
                primaryBadge = primaryBadge,
                motion = motion,
                viewModel = viewModel,
                setDefaultLabel = setDefaultLabel,
                editLabel = editLabel,
                deleteLabel = deleteLabel,
                onDeleteRequest = onDeleteRequest,
            )
        }
    }
}
