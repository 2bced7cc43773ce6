/*
 * Renders a free-form address form with settlement, address and comment fields, driven by the view
 * model's state flow, and routes its one-off events to the picker coordinator. Each field's edits,
 * IME actions and focus loss call back into the view model, which publishes new state that is
 * collected here. A focus signal in that state chooses which field should take focus, and its
 * generation is folded into a per-field request key. A separate composable collects the event
 * flow: confirmation and back go to the coordinator, and notices go to the feedback controller.
 */
package ru.meltara.feature.addresspicker.freeform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

import com.meltara.ui.UiRes
import com.meltara.ui.address.AddressCommentField
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.confirm
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_address_picker_freeform_address
import com.meltara.ui.yol_address_picker_freeform_settlement
import com.meltara.ui.yol_address_picker_freeform_title

import kotlinx.coroutines.flow.Flow

import org.jetbrains.compose.resources.stringResource

import ru.meltara.feature.addresspicker.AddressPickerCoordinator

@Composable
fun FreeFormAddressScreen(
    coordinator: AddressPickerCoordinator,
    viewModel: FreeFormAddressViewModel,
) {
    // Collecting the StateFlow as Compose state makes the whole form recompose on every emitted
    // state, so fields, errors and the button always reflect the latest snapshot.
    val uiState by viewModel.state.collectAsState()

    // Called on every recomposition, but its LaunchedEffect keeps a single collector alive while
    // the same events flow instance is passed in.
    FreeFormAddressEventHandler(events = viewModel.events, coordinator = coordinator)

    // A null signal means no explicit focus request yet, and then the settlement field is the one
    // that auto-focuses.
    val focusSignal = uiState.focusSignal

    // The button is disabled while a confirmation is in flight. Taps made then go to
    // onUnavailable instead of onConfirm.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_address_picker_freeform_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.confirm),
                onClick = viewModel::onConfirm,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.confirming,
                loading = uiState.confirming,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // When the signal targets this field, the key is the pair of field and generation, so
        // signals (Settlement, 1) and then (Settlement, 2) give different keys. Any other signal
        // gives the constant Unit.
        BaseTextField(
            value = uiState.settlement,
            onValueChange = viewModel::onSettlementChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_address_picker_freeform_settlement),
            error = uiState.settlementError?.let { stringResource(it) },
            autoFocus = focusSignal == null || focusSignal.key == FreeFormField.Settlement,
            focusRequestKey = (focusSignal?.takeIf { it.key == FreeFormField.Settlement })
                ?.let { it.key to it.generation } ?: Unit,
            imeAction = ImeAction.Next,
            proceedIme = viewModel::proceedSettlement,
            onFocusChange = { focused -> if (!focused) viewModel.onSettlementBlur() },
        )

        // Подсказки из каталога населённых пунктов, отфильтрованные по введённому тексту
        if (uiState.catalogSettlements.isNotEmpty()) {
            // The suggestions read the same settlement text the field shows, so they narrow as the
            // user types.
            val query = uiState.settlement
            // A blank query keeps every catalog entry. Otherwise the match is a case-insensitive
            // substring check, and at most five results are kept. For example, the query "bur"
            // matches both "Orenburg" and "Yekaterinburg".
            val suggestions = uiState.catalogSettlements
                .filter { query.isBlank() || it.contains(query, ignoreCase = true) }
                .take(5)
            Column(
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each suggestion is a clickable card, in the order the catalog lists them.
                suggestions.forEach { name ->
                    BaseCard(
                        onClick = { viewModel.onSettlementChange(name) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = name,
                            style = AspanTheme.typography.body,
                            color = AspanTheme.colors.primaryText,
                        )
                    }
                }
            }
        }

        // Unlike the settlement field, this field auto-focuses only on an explicit Address signal.
        // Without one, its key falls back to the fixed pair (Address, 0).
        BaseTextField(
            value = uiState.address,
            onValueChange = viewModel::onAddressChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_address_picker_freeform_address),
            error = uiState.addressError?.let { stringResource(it) },
            autoFocus = focusSignal?.key == FreeFormField.Address,
            focusRequestKey = (focusSignal?.takeIf { it.key == FreeFormField.Address })
                ?.let { it.key to it.generation } ?: (FreeFormField.Address to 0),
            imeAction = ImeAction.Next,
            proceedIme = viewModel::proceedAddress,
            onFocusChange = { focused -> if (!focused) viewModel.onAddressBlur() },
        )

        // The Done action calls onConfirm just as the button does. This call is made regardless of
        // uiState.confirming, while the button checks that flag.
        AddressCommentField(
            value = uiState.comment,
            onValueChange = viewModel::onCommentChange,
            imeAction = ImeAction.Done,
            onImeAction = viewModel::onConfirm,
        )
    }
}

@Composable
private fun FreeFormAddressEventHandler(
    events: Flow<FreeFormAddressEvent>,
    coordinator: AddressPickerCoordinator,
) {
    // The composition local is read during composition, because it cannot be read inside the
    // effect's coroutine.
    val feedbackController = LocalFeedbackController.current
    // The effect restarts only when a different events flow is passed, and collection is cancelled
    // when the screen leaves composition.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is FreeFormAddressEvent.Confirmed -> {
                    // The location carried by the event is handed to the coordinator as the
                    // completed result.
                    coordinator.onFreeFormCompleted(event.location)
                }

                // Back is an object case, so it is matched by equality, not by type.
                FreeFormAddressEvent.Back -> coordinator.onFreeFormCancelled()

                is FreeFormAddressEvent.Notice -> {
                    // A notice carries a type and a text, and both are passed through to the
                    // feedback controller unchanged.
                    feedbackController.present(event.type, event.text)
                }
            }
        }
    }
}
