package ru.meltara.feature.auth.phone

import com.meltara.ui.components.snackbar.SnackbarType

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.AppFailure

/**
 * One-shot события шага телефона: переход дальше, notice, ошибка.
 */
sealed interface PhoneEvent {

    /** Переход дальше с номером и cooldown для повторной отправки. */
    data class Continue(val phone: String, val cooldownSeconds: Int) : PhoneEvent

    /** Ошибка — показывается через feedback по коду доменной ошибки. */
    data class Failed(val failure: AppFailure) : PhoneEvent

    /** Произвольное сообщение через feedback. */
    data class Notice(val type: SnackbarType, val text: StringResource) : PhoneEvent
}
