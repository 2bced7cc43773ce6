/*
 * Builds a cross-field form rule that checks the date and time fields together against a clock.
 * The rule adds no errors while either field is hidden, and passes when parseRuDateTime yields an
 * instant at or after nowEpochMs. Otherwise it gives each malformed field an ExactLength error or,
 * when both are well-formed, puts BookWhenPastServerCode on the time field.
 */
package ru.meltara.feature.book.schedule

import com.meltara.ui.components.textfield.normalizeRuDateInput
import com.meltara.ui.components.textfield.normalizeRuTimeInput
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import ru.meltara.form.FieldError
import ru.meltara.form.FieldHandle
import ru.meltara.form.FormRule

/**
 * Error code put on the time field when both inputs are well-formed but the combined instant is
 * not accepted.
 */
internal const val BookWhenPastServerCode: String = "datetime_past"

@OptIn(ExperimentalTime::class)
internal fun BookWhenScheduleInstantRule(
    date: FieldHandle<String>,
    time: FieldHandle<String>,
    nowEpochMs: () -> Long = { Clock.System.now().toEpochMilliseconds() },
): FormRule =
    FormRule { ctx ->
        if (!ctx.isVisible(date) || !ctx.isVisible(time)) return@FormRule emptyMap()
        val dateValue = ctx.valueOf(date)
        val timeValue = ctx.valueOf(time)
        // The instant is resolved in the system default zone, and nowEpochMs defaults to the
        // system clock but can be replaced.
        val epoch = parseRuDateTime(dateValue, timeValue)
        // Because the comparison is >=, an instant equal to now is accepted.
        if (epoch != null && epoch >= nowEpochMs()) return@FormRule emptyMap()
        // The per-field checks are run again so that an ExactLength error goes only on the field
        // that is malformed.
        val dateBad =
            normalizeRuDateInput(dateValue).let { d -> d.length != 8 || parseDateParts(d) == null }
        val timeBad =
            normalizeRuTimeInput(timeValue).let { t -> t.length != 4 || parseTimeParts(t) == null }
        buildMap {
            if (dateBad) put(date.key, FieldError.ExactLength(8))
            if (timeBad) put(time.key, FieldError.ExactLength(4))
            // Both fields are well-formed, so the instant must lie in the past.
            if (!dateBad && !timeBad) {
                put(time.key, FieldError.Server(BookWhenPastServerCode))
            }
        }
    }
