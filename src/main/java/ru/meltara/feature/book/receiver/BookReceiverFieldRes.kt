/*
 * Turns a field's validation error into the string resource shown under the name or phone input.
 * It returns null whenever shouldShowFieldError, given touched and submit state, says to keep the
 * error hidden.
 */
@file:JvmName("BookReceiverViewModelKt")

package ru.meltara.feature.book.receiver

import com.meltara.ui.UiRes
import com.meltara.ui.auth_phone_error
import com.meltara.ui.yol_addresses_validation

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

internal fun FieldError?.toNameRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? =
    if (shouldShowFieldError(this, touched, hasAttemptedSubmit)) {
        // Every visible name error maps to this one message; the error's kind is not inspected.
        UiRes.string.yol_addresses_validation
    } else {
        null
    }

internal fun FieldError?.toPhoneRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? =
    if (shouldShowFieldError(this, touched, hasAttemptedSubmit)) {
        UiRes.string.auth_phone_error
    } else {
        null
    }
