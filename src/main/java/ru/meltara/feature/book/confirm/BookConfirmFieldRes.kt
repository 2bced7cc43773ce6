/*
 * Turns date and time field errors into the text shown under those fields, or null while
 * shouldShowFieldError keeps an error hidden. Both mappers test the same cases in the same order:
 * first Required, then ExactLength, which reuses the placeholder text as its message, and only for
 * the time field a server code. Anything unmatched falls back to the required text.
 */
package ru.meltara.feature.book.confirm

import com.meltara.ui.UiRes
import com.meltara.ui.yol_order_date_placeholder
import com.meltara.ui.yol_order_date_required
import com.meltara.ui.yol_order_datetime_past
import com.meltara.ui.yol_order_time_placeholder
import com.meltara.ui.yol_order_time_required
import org.jetbrains.compose.resources.StringResource
import ru.meltara.feature.book.schedule.BookWhenPastServerCode
import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

internal fun FieldError?.toDateRes(
    touched: Boolean,
    hasAttemptedSubmit: Boolean,
): StringResource? {
    // Null while shouldShowFieldError says this error stays hidden.
    if (!shouldShowFieldError(this, touched, hasAttemptedSubmit)) return null
    return when {
        // Required is compared with ==, so it is a single value, while ExactLength is matched by
        // type with is.
        this == FieldError.Required -> UiRes.string.yol_order_date_required
        this is FieldError.ExactLength -> UiRes.string.yol_order_date_placeholder
        else -> UiRes.string.yol_order_date_required
    }
}

internal fun FieldError?.toTimeRes(
    touched: Boolean,
    hasAttemptedSubmit: Boolean,
): StringResource? {
    if (!shouldShowFieldError(this, touched, hasAttemptedSubmit)) return null
    return when {
        this == FieldError.Required -> UiRes.string.yol_order_time_required
        this is FieldError.ExactLength -> UiRes.string.yol_order_time_placeholder
        // Only "datetime_past" gets its own text, shown on the time field; other server codes use
        // the required text.
        this is FieldError.Server -> when (code) {
            // For example, a Server error with BookWhenPastServerCode reads as the past-date text
            // on the time field. The date mapper above shows the required text for the same error.
            BookWhenPastServerCode -> UiRes.string.yol_order_datetime_past
            else -> UiRes.string.yol_order_time_required
        }
        else -> UiRes.string.yol_order_time_required
    }
}
