/*
 * One-shot events the OTP screen emits: success carrying the startup destination, back navigation,
 * a failure to present, or a typed snackbar notice.
 */
package ru.meltara.feature.auth.otp

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.StartupDestination

internal sealed interface OtpEvent {
    data class Succeeded(val destination: StartupDestination) : OtpEvent

    data object Back : OtpEvent
    data class Failed(val failure: AppFailure) : OtpEvent
    data class Notice(
        val type: SnackbarType,
        val text: StringResource,
    ) : OtpEvent
}
