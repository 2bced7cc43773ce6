/*
 * Renders the screen for creating or editing a saved address from the view model's state flow, and
 * sends every user action back to the view model. AddressEditScreen collects the state and hands
 * the event flow and coordinator to AddressesScreenEventHandler. It also calls the view model on
 * each lifecycle resume. AddressEditForm picks a layout from screenState: a bare shell while
 * loading, a centred retry on error, and the full form once content is ready. In the form, values,
 * errors, visibility and the pendingFocus/focusNonce pair all come from AddressEditUiState.
 * Whether addressId is null picks the title and decides whether a delete button appears.
 */
package ru.meltara.feature.addresses.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.jetbrains.compose.resources.stringResource

import com.meltara.ui.UiRes
import com.meltara.ui.address.AddressCommentField
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.dialog.AspanDialog
import com.meltara.ui.components.dialog.DialogType
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.selection.SelectField
import com.meltara.ui.components.selection.SwitchRow
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.components.toolbar.TopBarCircleIconButton
import com.meltara.ui.delete
import com.meltara.ui.geo_data_catalog_unavailable
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.save
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_address_picker_change_on_map
import com.meltara.ui.yol_addresses_apartment
import com.meltara.ui.yol_addresses_apartment_building
import com.meltara.ui.yol_addresses_delete_message
import com.meltara.ui.yol_addresses_delete_title
import com.meltara.ui.yol_addresses_edit
import com.meltara.ui.yol_addresses_entrance
import com.meltara.ui.yol_addresses_floor
import com.meltara.ui.yol_addresses_house
import com.meltara.ui.yol_addresses_name_hint
import com.meltara.ui.yol_addresses_select_settlement
import com.meltara.ui.yol_addresses_settlement
import com.meltara.ui.yol_addresses_settlement_other
import com.meltara.ui.yol_addresses_settlement_other_hint
import com.meltara.ui.yol_addresses_street
import com.meltara.ui.yol_addresses_title
import com.meltara.ui.yol_addresses_title_field
import com.meltara.ui.yol_order_place_suggestions

import ru.meltara.domain.model.Place
import ru.meltara.feature.addresses.AddressesCoordinator
import ru.meltara.feature.addresses.AddressesScreenEventHandler

@Composable
fun AddressEditScreen(
    addressId: String?,
    coordinator: AddressesCoordinator,
    viewModel: AddressEditViewModel,
) {
    // The `by` delegate reads the latest emitted state, so each new AddressEditUiState recomposes
    // everything below with the new values.
    val uiState by viewModel.state.collectAsState()
    AddressesScreenEventHandler(viewModel.events, coordinator)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a different owner removes the old observer before adding one to
    // the new lifecycle, and one lifecycle never holds two copies. An observer added to a
    // lifecycle that is already resumed receives the catch-up ON_RESUME at once, so the call below
    // also runs on first composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Every other lifecycle event is ignored, so the view model is called exactly once
                // per resume.
                viewModel.onResumeConsumePick()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops resume events from reaching the view model after
        // this screen leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    AddressEditForm(
        addressId = addressId,
        uiState = uiState,
        viewModel = viewModel,
    )
}

@Composable
private fun AddressEditForm(
    addressId: String?,
    uiState: AddressEditUiState,
    viewModel: AddressEditViewModel,
) {
    // The lambda switches on displayState, the state handed in by AnimatedContentStateBox, not on
    // uiState.screenState read directly.
    AnimatedContentStateBox(
        state = uiState.screenState,
    ) { displayState ->
        when (displayState) {
            // These three states share one shell with the right title and a working back action,
            // but an empty body and an empty bottom bar.
            ContentState.Loading,
            ContentState.Empty,
            ContentState.Offline,
            -> AddressEditLoadingScreen(addressId = addressId, onBack = viewModel::onBack)
            is ContentState.Error -> {
                // The error view is centred over the whole screen, and its retry goes to
                // retryLoad.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    displayState.toErrorState(
                        onRetry = viewModel::retryLoad,
                    )
                }
            }
            is ContentState.Content -> AddressEditLoadedForm(
                addressId = addressId,
                uiState = uiState,
                viewModel = viewModel,
            )
        }
    }
}

@Composable
private fun AddressEditLoadingScreen(
    addressId: String?,
    onBack: () -> Unit,
) {
    // The empty bottomBar and content lambdas keep the header and back navigation without showing
    // any fields or a save button.
    CollapsingFormScreen(
        title = stringResource(
            if (addressId == null) UiRes.string.yol_addresses_title else UiRes.string.yol_addresses_edit,
        ),
        modifier = Modifier.fillMaxSize(),
        onBack = onBack,
        bottomBar = {},
    ) {}
}

@Composable
private fun AddressEditLoadedForm(
    addressId: String?,
    uiState: AddressEditUiState,
    viewModel: AddressEditViewModel,
) {
    // The "other" mode wins even when settlement holds text, because that text is then edited in
    // the separate custom field. For example, isOtherSettlement = true and settlement = "Kazan"
    // show the "other" label here and "Kazan" in the text field below. A blank settlement gives
    // "", and the placeholder is passed alongside.
    val settlementLabel =
        when {
            uiState.isOtherSettlement -> stringResource(UiRes.string.yol_addresses_settlement_other)
            uiState.settlement.isNotBlank() -> uiState.settlement
            else -> ""
        }
    // Each requester is remembered so it survives recomposition, and one exists per
    // AddressEditFocus target. A requester only scrolls once its field attaches it through the
    // bringIntoViewRequester modifier. The custom settlement, apartment, entrance and floor
    // requesters are attached only while their fields are shown.
    val settlementBring = remember { BringIntoViewRequester() }
    val customSettlementBring = remember { BringIntoViewRequester() }
    val streetBring = remember { BringIntoViewRequester() }
    val houseBring = remember { BringIntoViewRequester() }
    val titleBring = remember { BringIntoViewRequester() }
    val apartmentBring = remember { BringIntoViewRequester() }
    val entranceBring = remember { BringIntoViewRequester() }
    val floorBring = remember { BringIntoViewRequester() }
    val commentBring = remember { BringIntoViewRequester() }

    // Scroll the field that is waiting for focus into view.
    LaunchedEffect(uiState.focusNonce, uiState.pendingFocus) {
        // Keying on focusNonce as well as pendingFocus reruns the effect when the same field is
        // requested again. For example, Street with nonce 3 and then Street with nonce 4 scrolls
        // twice. If the target field is hidden, for example Apartment while apartmentVisible is
        // false, its requester is not attached to any field.
        when (uiState.pendingFocus) {
            AddressEditFocus.Settlement -> settlementBring.bringIntoView()
            AddressEditFocus.CustomSettlement -> customSettlementBring.bringIntoView()
            AddressEditFocus.Street -> streetBring.bringIntoView()
            AddressEditFocus.House -> houseBring.bringIntoView()
            AddressEditFocus.Title -> titleBring.bringIntoView()
            AddressEditFocus.Apartment -> apartmentBring.bringIntoView()
            AddressEditFocus.Entrance -> entranceBring.bringIntoView()
            AddressEditFocus.Floor -> floorBring.bringIntoView()
            AddressEditFocus.Comment -> commentBring.bringIntoView()
            null -> Unit
        }
    }

    // The title follows the same addressId rule as the loading shell. The bottom Save button is
    // disabled and shows loading while saving is true, and onUnavailable is wired to the view
    // model as well.
    CollapsingFormScreen(
        title = stringResource(
            if (addressId == null) UiRes.string.yol_addresses_title else UiRes.string.yol_addresses_edit,
        ),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        trailing = if (addressId != null) {
            {
                // Shown only when an existing address is being edited, and disabled while saving
                // so a delete cannot be started during a save.
                TopBarCircleIconButton(
                    icon = AspanIcons.delete,
                    contentDescription = stringResource(UiRes.string.delete),
                    onClick = viewModel::onDeleteClick,
                    enabled = !uiState.saving,
                )
            }
        } else {
            // A new address (addressId == null) gets no trailing toolbar action.
            null
        },
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.save),
                onClick = viewModel::onSave,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.saving,
                loading = uiState.saving,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // Opens the map location picker. This screen observes no result directly; the only return
        // path shown is the resume call above.
        TertiaryButton(
            text = stringResource(UiRes.string.yol_address_picker_change_on_map),
            onClick = viewModel::onOpenLocationPicker,
            modifier = Modifier.fillMaxWidth(),
        )

        // The settlement is chosen through a picker, not typed. Its error is hidden in "other"
        // mode because the same settlementError then shows under the custom text field, so the
        // message appears once.
        SelectField(
            value = settlementLabel,
            placeholder = stringResource(UiRes.string.yol_addresses_select_settlement),
            onClick = viewModel::onOpenSettlementPicker,
            label = stringResource(UiRes.string.yol_addresses_settlement),
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(settlementBring),
            error = if (uiState.isOtherSettlement) null else uiState.settlementError?.let { stringResource(it) },
        )

        // The custom field edits uiState.settlement, the same value the picker label shows outside
        // "other" mode.
        if (uiState.isOtherSettlement) {
            // autoFocus is true only when pendingFocus names this field. focusRequestKey pairs the
            // nonce with the field, so a repeated request for the same field still produces a new
            // key.
            BaseTextField(
                value = uiState.settlement,
                onValueChange = viewModel::onCustomSettlement,
                label = stringResource(UiRes.string.yol_addresses_settlement_other_hint),
                error = uiState.settlementError?.let { stringResource(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(customSettlementBring),
                autoFocus = uiState.pendingFocus == AddressEditFocus.CustomSettlement,
                focusRequestKey = uiState.focusNonce to AddressEditFocus.CustomSettlement,
                imeAction = ImeAction.Next,
                proceedIme = viewModel::proceedCustomSettlement,
                onFocusChange = { focused ->
                    if (focused) viewModel.onFieldFocused(AddressEditFocus.CustomSettlement)
                    else viewModel.onFieldBlur(AddressEditFocus.CustomSettlement)
                },
            )
        }

        // A "*" is appended to the label text of each required field. The error is a string
        // resource that is resolved only when it is non-null.
        BaseTextField(
            value = uiState.street,
            onValueChange = viewModel::onStreet,
            label = "${stringResource(UiRes.string.yol_addresses_street)}*",
            error = uiState.streetError?.let { stringResource(it) },
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(streetBring),
            autoFocus = uiState.pendingFocus == AddressEditFocus.Street,
            focusRequestKey = uiState.focusNonce to AddressEditFocus.Street,
            imeAction = ImeAction.Next,
            proceedIme = viewModel::proceedStreet,
            onFocusChange = { focused ->
                if (focused) viewModel.onFieldFocused(AddressEditFocus.Street)
                else viewModel.onFieldBlur(AddressEditFocus.Street)
            },
        )

        // The keyboard Next action calls advanceFromHouse. Focus gain and loss are both reported
        // with the House tag.
        BaseTextField(
            value = uiState.house,
            onValueChange = viewModel::onHouse,
            label = "${stringResource(UiRes.string.yol_addresses_house)}*",
            error = uiState.houseError?.let { stringResource(it) },
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(houseBring),
            autoFocus = uiState.pendingFocus == AddressEditFocus.House,
            focusRequestKey = uiState.focusNonce to AddressEditFocus.House,
            imeAction = ImeAction.Next,
            onImeAction = viewModel::advanceFromHouse,
            onFocusChange = { focused ->
                if (focused) viewModel.onFieldFocused(AddressEditFocus.House)
                else viewModel.onFieldBlur(AddressEditFocus.House)
            },
        )

        // The when has no else branch: suggestions take priority over the catalog hint, and
        // nothing is shown when both flags are false. For example, if both are true, only the
        // suggestions appear.
        when {
            uiState.showPlaceSuggestions ->
                PlaceSuggestionsBlock(
                    places = uiState.placeSuggestions,
                    onSelect = viewModel::onSelectPlace,
                )
            uiState.showCatalogUnavailableHint ->
                Text(
                    text = stringResource(UiRes.string.geo_data_catalog_unavailable),
                    modifier = Modifier.fillMaxWidth(),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
        }

        // The title field carries both a label and a hint placeholder. Its Next action calls
        // advanceFromTitle.
        BaseTextField(
            value = uiState.title,
            onValueChange = viewModel::onTitle,
            label = "${stringResource(UiRes.string.yol_addresses_title_field)}*",
            placeholder = stringResource(UiRes.string.yol_addresses_name_hint),
            error = uiState.titleError?.let { stringResource(it) },
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(titleBring),
            autoFocus = uiState.pendingFocus == AddressEditFocus.Title,
            focusRequestKey = uiState.focusNonce to AddressEditFocus.Title,
            imeAction = ImeAction.Next,
            onImeAction = viewModel::advanceFromTitle,
            onFocusChange = { focused ->
                if (focused) viewModel.onFieldFocused(AddressEditFocus.Title)
                else viewModel.onFieldBlur(AddressEditFocus.Title)
            },
        )

        // The switch only reports the change. The apartment fields below depend on
        // apartmentVisible, not directly on isApartmentBuilding.
        SwitchRow(
            title = stringResource(UiRes.string.yol_addresses_apartment_building),
            checked = uiState.isApartmentBuilding,
            onCheckedChange = viewModel::onApartmentBuilding,
            modifier = Modifier.fillMaxWidth(),
        )

        // Apartment, entrance and floor appear and disappear together. While hidden, their
        // requesters and focus targets are not in the layout.
        if (uiState.apartmentVisible) {
            // Apartment uses a numeric keyboard, but its value is still stored and passed as a
            // String.
            BaseTextField(
                value = uiState.apartment,
                onValueChange = viewModel::onApartment,
                label = "${stringResource(UiRes.string.yol_addresses_apartment)}*",
                error = uiState.apartmentError?.let { stringResource(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(apartmentBring),
                autoFocus = uiState.pendingFocus == AddressEditFocus.Apartment,
                focusRequestKey = uiState.focusNonce to AddressEditFocus.Apartment,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
                proceedIme = viewModel::proceedApartment,
                onFocusChange = { focused ->
                    if (focused) viewModel.onFieldFocused(AddressEditFocus.Apartment)
                    else viewModel.onFieldBlur(AddressEditFocus.Apartment)
                },
            )

            BaseTextField(
                value = uiState.entrance,
                onValueChange = viewModel::onEntrance,
                label = "${stringResource(UiRes.string.yol_addresses_entrance)}*",
                error = uiState.entranceError?.let { stringResource(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(entranceBring),
                autoFocus = uiState.pendingFocus == AddressEditFocus.Entrance,
                focusRequestKey = uiState.focusNonce to AddressEditFocus.Entrance,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
                proceedIme = viewModel::proceedEntrance,
                onFocusChange = { focused ->
                    if (focused) viewModel.onFieldFocused(AddressEditFocus.Entrance)
                    else viewModel.onFieldBlur(AddressEditFocus.Entrance)
                },
            )

            // Floor is the last field in the apartment group, and its Next action calls
            // advanceFromFloor.
            BaseTextField(
                value = uiState.floor,
                onValueChange = viewModel::onFloor,
                label = "${stringResource(UiRes.string.yol_addresses_floor)}*",
                error = uiState.floorError?.let { stringResource(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(floorBring),
                autoFocus = uiState.pendingFocus == AddressEditFocus.Floor,
                focusRequestKey = uiState.focusNonce to AddressEditFocus.Floor,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
                onImeAction = viewModel::advanceFromFloor,
                onFocusChange = { focused ->
                    if (focused) viewModel.onFieldFocused(AddressEditFocus.Floor)
                    else viewModel.onFieldBlur(AddressEditFocus.Floor)
                },
            )
        }

        // The keyboard Done action calls onSave, the same handler as the Save button. Unlike the
        // other fields, this one reports only focus gain and never calls onFieldBlur.
        AddressCommentField(
            value = uiState.comment,
            onValueChange = viewModel::onComment,
            modifier =
                Modifier
                    .bringIntoViewRequester(commentBring),
            autoFocus = uiState.pendingFocus == AddressEditFocus.Comment,
            focusRequestKey = uiState.focusNonce to AddressEditFocus.Comment,
            imeAction = ImeAction.Done,
            onImeAction = viewModel::onSave,
            onFocusChange = { focused ->
                if (focused) viewModel.onFieldFocused(AddressEditFocus.Comment)
            },
        )
    }

    // The dialog sits outside CollapsingFormScreen and is composed whenever content is shown;
    // deleteConfirmVisible alone decides whether it is visible. It reuses the saving flag for its
    // loading indicator.
    AspanDialog(
        visible = uiState.deleteConfirmVisible,
        title = stringResource(UiRes.string.yol_addresses_delete_title),
        message = stringResource(UiRes.string.yol_addresses_delete_message),
        onDismiss = viewModel::onDismissDeleteConfirm,
        onConfirm = viewModel::onConfirmDelete,
        type = DialogType.Warning,
        confirmText = stringResource(UiRes.string.delete),
        loading = uiState.saving,
    )
}

@Composable
private fun PlaceSuggestionsBlock(
    places: List<Place>,
    onSelect: (Place) -> Unit,
) {
    // A caption header followed by one clickable card per suggestion, spaced by the theme's small
    // spacing.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        Text(
            text = stringResource(UiRes.string.yol_order_place_suggestions),
            style = AspanTheme.typography.subtitle,
            color = AspanTheme.colors.primaryText,
        )
        // Cards have no keys and follow list order. An empty list shows only the header. Each
        // click passes the exact Place back through onSelect.
        places.forEach { place ->
            BaseCard(
                onClick = { onSelect(place) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The name is trimmed, so a name made only of spaces counts as missing. For
                // example, name = "  " falls through to the else branch.
                val title = place.name.trim()
                val line = place.addressLine()
                when {
                    // With a name present, the name is the primary body text and the address line
                    // is a secondary caption.
                    title.isNotEmpty() -> {
                        Text(
                            text = title,
                            style = AspanTheme.typography.body,
                            color = AspanTheme.colors.primaryText,
                        )
                        // The caption is skipped when addressLine() returns empty, so no blank row
                        // is drawn under the name.
                        if (line.isNotEmpty()) {
                            Text(
                                text = line,
                                style = AspanTheme.typography.caption,
                                color = AspanTheme.colors.secondaryText,
                            )
                        }
                    }
                    else ->
                        Text(
                            text = line,
                            style = AspanTheme.typography.body,
                            color = AspanTheme.colors.primaryText,
                        )
                }
            }
        }
    }
}
