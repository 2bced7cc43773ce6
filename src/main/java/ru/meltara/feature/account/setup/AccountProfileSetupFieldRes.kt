package ru.meltara.feature.account.setup

import com.meltara.ui.UiRes
import com.meltara.ui.feedback_fill_required
import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

// Maps a field error to the "fill required" message, or null while it should stay hidden.
internal fun toFieldRes(
    error: FieldError?,
    touched: Boolean,
    hasAttemptedSubmit: Boolean
): StringResource? = if (shouldShowFieldError(error, touched, hasAttemptedSubmit)) {
    // Every error that should be shown maps to this one message, whatever its kind.
    UiRes.string.feedback_fill_required
} else {
    null
}
