/*
 * Collects the OTP screen's one-shot events. It sends success and back to the auth coordinator,
 * and presents failures and notices through the feedback controller taken from composition.
 */
package ru.meltara.feature.auth.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow
import ru.meltara.feature.auth.AuthCoordinator

/** Обрабатывает одноразовые события экрана ввода кода подтверждения. */
@Composable
internal fun OtpEventHandler(
    events: Flow<OtpEvent>,
    coordinator: AuthCoordinator,
) {
    val feedback = LocalFeedbackController.current
    // Keyed on the flow: a new flow instance cancels this collection and starts another, while the
    // same instance keeps collecting across recompositions.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is OtpEvent.Succeeded -> coordinator.onOtpSuccess(event.destination)
                OtpEvent.Back -> coordinator.onBack()
                is OtpEvent.Failed -> feedback.present(event.failure.code)
                is OtpEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
