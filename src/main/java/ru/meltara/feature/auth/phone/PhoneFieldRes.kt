/*
 * Maps a phone validation error to the single phone error string, returning null whenever
 * shouldShowFieldError says the error should stay hidden.
 */
@file:JvmName("PhoneViewModelKt")

package ru.meltara.feature.auth.phone

import com.meltara.ui.UiRes
import com.meltara.ui.auth_phone_error
import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

internal fun FieldError?.toPhoneRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? =
    if (!shouldShowFieldError(this, touched, hasAttemptedSubmit)) null
    else UiRes.string.auth_phone_error
