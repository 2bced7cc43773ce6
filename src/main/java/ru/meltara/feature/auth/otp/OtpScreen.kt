/*
 * Renders the SMS code step from the StateFlow of OtpViewModel and sends every tap and edit back
 * to it through bound method references. The state is collected once, and four of its values drive
 * the whole layout: code, loading, fieldError and secondsLeft. They decide the field's error text,
 * the label of the resend button and whether each button is enabled. The subtitle's phone comes
 * from the input model, not from the state, so it stays fixed while the screen is shown.
 */
package ru.meltara.feature.auth.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.auth_otp_incomplete
import com.meltara.ui.auth_otp_invalid
import com.meltara.ui.auth_otp_resend
import com.meltara.ui.auth_otp_resend_in
import com.meltara.ui.auth_otp_sent_to
import com.meltara.ui.auth_otp_title
import com.meltara.ui.continue_action
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.textfield.OTPField
import com.meltara.ui.components.toolbar.LargeTopBar
import com.meltara.ui.layout.Screen
import com.meltara.ui.theme.AspanTheme
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.feature.auth.OtpScreenInputModel

/**
 * Экран ввода кода из SMS: поле кода, строка ошибки под ним, повторная
 * отправка с обратным отсчётом и кнопка «Продолжить».
 *
 * - Полный код отправляется сам ([OtpViewModel.onCodeChange]); кнопка нужна для
 *   повторной попытки и показывает загрузку.
 * - «Отправить ещё раз» недоступна, пока идёт отсчёт (секунды в подписи) или проверка.
 *
 * Экран только рендерит состояние [OtpViewModel]; события обрабатывает [OtpEventHandler].
 */
@Composable
internal fun OtpScreen(
    inputModel: OtpScreenInputModel,
    viewModel: OtpViewModel,
) {
    // collectAsState recomposes this function on each new state value, so every value derived
    // below always reflects the latest state.
    val state by viewModel.state.collectAsState()
    // Events are routed to the coordinator carried by the input model, not to anything the screen
    // owns.
    OtpEventHandler(viewModel.events, inputModel.coordinator)

    // Derived once and used both for the resend label and for its enabled flag. For example, 42
    // seconds left gives a cooldown, and 0 ends it.
    val isCooldown = state.secondsLeft > 0

    // Continue is enabled only for exactly four characters and no running check. For example,
    // "123" keeps it disabled, and "1234" enables it until loading turns true.
    Screen(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.continue_action),
                onClick = viewModel::onSubmit,
                loading = state.loading,
                enabled = state.code.length == 4 && !state.loading,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // The raw phone from the input model is wrapped in PhoneNumber and formatted before it
        // fills the subtitle's placeholder.
        LargeTopBar(
            title = stringResource(UiRes.string.auth_otp_title),
            subtitle = stringResource(UiRes.string.auth_otp_sent_to, PhoneNumber(inputModel.phone).formatted()),
            onBack = viewModel::onBack,
        )
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The keyboard action also calls onSubmit, so the keyboard and the button take the
            // same path.
            OTPField(
                value = state.code,
                onValueChange = viewModel::onCodeChange,
                error = when (state.fieldError) {
                    // The when is used as a value without an else branch, so a new OtpFieldError
                    // case will need its own branch here; null means no error text.
                    OtpFieldError.Invalid -> stringResource(UiRes.string.auth_otp_invalid)
                    OtpFieldError.Incomplete -> stringResource(UiRes.string.auth_otp_incomplete)
                    null -> null
                },
                loading = state.loading,
                autoFocus = true,
                onImeAction = viewModel::onSubmit,
            )
            Spacer(Modifier.size(AspanTheme.spacing.md))
            TertiaryButton(
                text = if (isCooldown) {
                    // secondsLeft fills the placeholder of the countdown label, for example 42.
                    stringResource(UiRes.string.auth_otp_resend_in, state.secondsLeft)
                } else {
                    stringResource(UiRes.string.auth_otp_resend)
                },
                onClick = viewModel::onResend,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isCooldown && !state.loading,
            )
        }
    }
}
