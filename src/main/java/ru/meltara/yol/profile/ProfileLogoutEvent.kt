package ru.meltara.yol.profile

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

/** Разовые события завершения логаута. */
sealed interface ProfileLogoutEvent {
    /** Логаут завершился ошибкой. */
    data class Failed(val failure: AppFailure) : ProfileLogoutEvent

    /** Короткое уведомление с типом снекбара и текстом. */
    data class Notice(val type: SnackbarType, val text: StringResource) : ProfileLogoutEvent
}
