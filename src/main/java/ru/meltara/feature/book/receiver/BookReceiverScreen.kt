/*
 * Renders the receiver step of booking from BookReceiverViewModel's state. It shows a name field,
 * a phone field and a continue button, and returns every edit, blur, back and submit to the view
 * model. Errors come from state as string resources that the screen resolves, and focusSignal
 * decides which field should hold focus. The phone field's Done action and the bottom button both
 * call onContinue.
 */
package ru.meltara.feature.book.receiver

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.components.textfield.PhoneField
import com.meltara.ui.continue_action
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.yol_order_receiver
import com.meltara.ui.yol_order_receiver_name
import com.meltara.ui.yol_order_receiver_phone
import org.jetbrains.compose.resources.stringResource
import ru.meltara.feature.book.BookCoordinator
import ru.meltara.feature.book.BookScreenEventHandler

/**
 * Package step one: the receiver's name and phone, kept in the shared booking draft.
 */
@Composable
internal fun BookReceiverScreen(
    coordinator: BookCoordinator,
    viewModel: BookReceiverViewModel,
) {
    // Each new state value recomposes the screen.
    val state by viewModel.state.collectAsState()
    // One-off events from the view model go to the booking coordinator.
    BookScreenEventHandler(viewModel.events, coordinator)

    // A local copy lets the null check on focusSignal smart-cast, which a read through the
    // delegated state property would not allow.
    val focusSignal = state.focusSignal

    // The continue button has no enabled flag, so taps reach onContinue, and back goes to onBack.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_order_receiver),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.continue_action),
                onClick = viewModel::onContinue,
                modifier = Modifier.fillMaxWidth(),
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // The name field takes focus on opening; after a failed submit the signal names the first
        // invalid field, and its generation makes a repeated request a new key.
        BaseTextField(
            value = state.name,
            onValueChange = viewModel::onName,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_order_receiver_name),
            error = state.nameError?.let { stringResource(it) },
            autoFocus = focusSignal == null || focusSignal.key == BookReceiverField.Name,
            focusRequestKey = focusSignal?.takeIf { it.key == BookReceiverField.Name }
                ?.let { it.key to it.generation } ?: Unit,
            keyboardCapitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
            // Next moves on to the phone only when the name passes its check.
            proceedIme = viewModel::proceedName,
            onFocusChange = { focused -> if (!focused) viewModel.onNameBlur() },
        )
        // The phone takes focus only when the signal names Phone. Unlike the name field, it does
        // not take focus when there is no signal, so on opening only the name field asks for it.
        // Its key is Unit unless the signal targets the phone. Blur is reported only when focus
        // leaves.
        PhoneField(
            value = state.phone,
            onValueChange = viewModel::onPhone,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_order_receiver_phone),
            error = state.phoneError?.let { stringResource(it) },
            autoFocus = focusSignal?.key == BookReceiverField.Phone,
            focusRequestKey = focusSignal?.takeIf { it.key == BookReceiverField.Phone }
                ?.let { it.key to it.generation } ?: Unit,
            imeAction = ImeAction.Done,
            onImeAction = viewModel::onContinue,
            onFocusChange = { focused -> if (!focused) viewModel.onPhoneBlur() },
        )
    }
}
