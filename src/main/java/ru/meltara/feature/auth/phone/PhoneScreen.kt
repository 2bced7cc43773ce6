/*
 * Renders the phone-entry step of authorization from the view model's state flow, sending input,
 * continue and blur actions back to the view model and one-shot events to a handler together with
 * the input model's coordinator. The collected state alone drives the button's label and
 * availability, the field's value, error, loading and focus, so the screen keeps no state of its
 * own.
 */
package ru.meltara.feature.auth.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.auth_phone_continue_in
import com.meltara.ui.auth_phone_label
import com.meltara.ui.auth_phone_placeholder
import com.meltara.ui.auth_phone_subtitle
import com.meltara.ui.auth_phone_title
import com.meltara.ui.continue_action
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.textfield.PhoneField
import com.meltara.ui.components.toolbar.LargeTopBar
import com.meltara.ui.layout.Screen
import ru.meltara.feature.auth.AuthScreenInputModel

/**
 * Стартовый экран авторизации: заголовок, подзаголовок, поле телефона
 * и основная кнопка «Продолжить».
 *
 * - Кнопка недоступна, пока:
 *   - в номере меньше 11 цифр,
 *   - грузимся,
 *   - идёт обратный отсчёт (оставшиеся секунды показываются в подписи кнопки).
 *
 * Экран только рендерит состояние [PhoneViewModel]; события обрабатывает [PhoneEventHandler].
 */
@Composable
public fun PhoneScreen(
    inputModel: AuthScreenInputModel,
    viewModel: PhoneViewModel,
) {
    // Recomposes on every emission of the state flow; all values below are read from this
    // snapshot.
    val state by viewModel.state.collectAsState()
    // Consumes the view model's event stream while the screen is rendered.
    PhoneEventHandler(viewModel.events, inputModel.coordinator)

    val focusSignal = state.focusSignal
    // Only a positive count means cooldown, so zero leaves the label and button unaffected.
    val isCooldown = state.secondsLeft > 0

    // The button is enabled only when the phone holds exactly 11 characters, nothing is loading
    // and no cooldown runs.
    Screen(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            val continueLabel = when {
                // For secondsLeft = 30 the countdown string is formatted with 30, and the button
                // stays disabled until the count reaches zero.
                isCooldown -> stringResource(UiRes.string.auth_phone_continue_in, state.secondsLeft)
                else -> stringResource(UiRes.string.continue_action)
            }
            PrimaryButton(
                text = continueLabel,
                onClick = viewModel::onContinue,
                loading = state.loading,
                enabled = state.phone.length == 11 && !state.loading && !isCooldown,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        LargeTopBar(
            title = stringResource(UiRes.string.auth_phone_title),
            subtitle = stringResource(UiRes.string.auth_phone_subtitle),
        )
        // The column takes the height left after the top bar.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The shake key takes the focus signal's generation only while an error is shown, so
            // each new signal with an error shakes again. Focus is requested automatically before
            // any signal exists.
            PhoneField(
                value = state.phone,
                onValueChange = viewModel::onPhoneChange,
                label = stringResource(UiRes.string.auth_phone_label),
                placeholder = stringResource(UiRes.string.auth_phone_placeholder),
                error = state.fieldError?.let { stringResource(it) },
                errorShakeKey = if (state.fieldError != null) focusSignal?.generation else null,
                loading = state.loading,
                autoFocus = focusSignal == null || focusSignal.key == AuthPhoneField.Phone,
                // Ключ меняется с каждым новым сигналом фокуса для поля телефона.
                focusRequestKey = focusSignal
                    ?.takeIf { it.key == AuthPhoneField.Phone }
                    ?.let { it.key to it.generation }
                    ?: Unit,
                onImeAction = viewModel::onContinue,
                onFocusChange = { focused -> if (!focused) viewModel.onPhoneBlur() },
            )
        }
    }
}
