/*
 * Two read-only form fields take a date or a time only through Material3 picker dialogs, and
 * helpers convert between the fields' digit strings and the pickers' values. Each field normalizes
 * its incoming value, shows it through a visual transformation, and sets a local flag on click so
 * that the dialog is composed. While the dialog is open, its state is seeded from the current
 * digits. Confirming sends new digits to onValueChange, and confirming, cancelling or dismissing
 * closes the dialog. Dates reach the picker as UTC-midnight epoch millis, and times as an hour and
 * minute pair.
 */
package com.meltara.ui.components.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerDialog
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.components.textfield.DateTransformation
import com.meltara.ui.components.textfield.TimeTransformation
import com.meltara.ui.components.textfield.normalizeRuDateInput
import com.meltara.ui.components.textfield.normalizeRuTimeInput
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanMaterialTheme
import com.meltara.ui.theme.AspanTheme
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.ranges.coerceIn
import kotlin.text.padStart
import kotlin.text.toIntOrNull

/**
 * Поле выбора даты: по нажатию открывается Material3 DatePickerDialog.
 *
 * @param value строка даты (любой ввод — нормализуется через [normalizeRuDateInput])
 * @param onValueChange колбэк с нормализованными цифрами `ddMMyyyy`
 * @param label подпись поля
 * @param error текст ошибки
 * @param minDateUtcMillis нижняя граница выбираемых дат; null — без ограничения
 */
@Composable
public fun DatePickerField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    errorShakeKey: Any? = error,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
    minDateUtcMillis: Long? = null,
) {
    // This flag is local to the field. The dialog stays in composition only while it is true, so
    // closing the dialog also discards the picker state remembered inside the block below.
    var showPicker by remember { mutableStateOf(false) }
    // The normalized digits, not the raw value, feed both the text field and the picker's initial
    // selection, so both show the same date.
    val digits = normalizeRuDateInput(value)

    // Ввод с клавиатуры заблокирован — дата задаётся через `DatePicker`.
    BaseTextField(
        value = digits,
        onValueChange = {},
        modifier = modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        leadingIcon = AspanIcons.history,
        error = error,
        errorShakeKey = errorShakeKey,
        enabled = enabled,
        readOnly = true,
        onClick = { if (enabled) showPicker = true },
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        imeAction = ImeAction.None,
        visualTransformation = remember { DateTransformation() },
    )

    // The picker state is remembered inside this branch, so each opening builds it afresh from the
    // current value rather than keeping the last selection.
    if (showPicker) {
        val colors = AspanTheme.colors
        // Empty, partial or impossible input such as 31022024 gives null here, so the picker then
        // opens on today.
        val initialMillis = ruDateDigitsToUtcMillis(digits)
            ?: todayUtcStartMillis()

        // Keyed on the bound, so a new `minDateUtcMillis` rebuilds the filter instead of keeping
        // the first one.
        val selectableDates = remember(minDateUtcMillis) {
            object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // The picker passes each day as that day's UTC-midnight millis. With a bound
                    // at UTC midnight of 10 March, 10 March passes and 9 March is disabled. A null
                    // bound allows every day.
                    val min = minDateUtcMillis ?: return true
                    return utcTimeMillis >= min
                }
            }
        }

        // The initial selection is read only when this state is created, which happens on each
        // opening of the dialog.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = initialMillis,
            selectableDates = selectableDates,
        )

        // Colors are read from AspanTheme before entering this wrapper and are mapped onto the
        // Material3 picker slots here.
        AspanMaterialTheme {
            val pickerColors = DatePickerDefaults.colors(
                containerColor = colors.surface,
                titleContentColor = colors.primaryText,
                headlineContentColor = colors.primaryText,
                weekdayContentColor = colors.secondaryText,
                subheadContentColor = colors.secondaryText,
                navigationContentColor = colors.primaryText,
                yearContentColor = colors.primaryText,
                currentYearContentColor = colors.brand,
                selectedYearContainerColor = colors.brand,
                selectedYearContentColor = colors.onBrand,
                selectedDayContainerColor = colors.brand,
                selectedDayContentColor = colors.onBrand,
                todayContentColor = colors.primaryText,
                todayDateBorderColor = colors.brand,
                dayContentColor = colors.primaryText,
                dividerColor = colors.divider,
            )
            // Confirming with no day selected closes the dialog without calling onValueChange.
            // Otherwise the selected UTC millis become ddMMyyyy digits, so 1704067200000 gives
            // 01012024.
            DatePickerDialog(
                onDismissRequest = { showPicker = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            state.selectedDateMillis?.let { millis ->
                                onValueChange(utcMillisToRuDateDigits(millis))
                            }
                            showPicker = false
                        },
                    ) {
                        Text(
                            text = "ОК",
                            style = AspanTheme.typography.subtitle,
                            color = AspanTheme.colors.brand,
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showPicker = false }) {
                        Text(
                            text = "Отмена",
                            style = AspanTheme.typography.subtitle,
                            color = AspanTheme.colors.primaryText,
                        )
                    }
                },
                colors = pickerColors,
            ) {
                // One color set styles both the dialog container and the calendar inside it.
                DatePicker(
                    state = state,
                    colors = pickerColors,
                )
            }
        }
    }
}

/**
 * Поле выбора времени: по нажатию открывается Material3 TimePickerDialog (24-часовой формат).
 */
@Composable
public fun TimePickerField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    errorShakeKey: Any? = error,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
) {
    // The time field uses the same open flag as the date field, and the time state below lives
    // only while the dialog is shown.
    var showPicker by remember { mutableStateOf(false) }
    // The normalized digits drive both the displayed text and the clock's starting hour and
    // minute.
    val digits = normalizeRuTimeInput(value)

    BaseTextField(
        value = digits,
        onValueChange = {},
        modifier = modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        leadingIcon = AspanIcons.history,
        error = error,
        errorShakeKey = errorShakeKey,
        enabled = enabled,
        readOnly = true,
        onClick = { if (enabled) showPicker = true },
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        imeAction = ImeAction.None,
        visualTransformation = remember { TimeTransformation() },
    )

    if (showPicker) {
        val colors = AspanTheme.colors
        // Incomplete or unparsable input opens the clock at 12:00.
        val (initHour, initMin) = ruTimeDigitsToHourMinute(digits)
        // This state is built anew on each opening, so the clock starts from the field's current
        // digits.
        val state = rememberTimePickerState(
            initialHour = initHour,
            initialMinute = initMin,
            is24Hour = true,
        )

        AspanMaterialTheme {
            val pickerColors = TimePickerDefaults.colors(
                clockDialColor = colors.divider,
                clockDialSelectedContentColor = colors.onBrand,
                clockDialUnselectedContentColor = colors.primaryText,
                selectorColor = colors.brand,
                containerColor = colors.surface,
                timeSelectorSelectedContainerColor = colors.brand,
                timeSelectorUnselectedContainerColor = colors.divider,
                timeSelectorSelectedContentColor = colors.onBrand,
                timeSelectorUnselectedContentColor = colors.primaryText,
            )
            // Confirming always reports a value, zero-padding hour and minute into HHmm digits, so
            // 9:05 becomes 0905. The title shows the field label, or an empty text when the label
            // is null.
            TimePickerDialog(
                onDismissRequest = { showPicker = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onValueChange(
                                state.hour.toString().padStart(2, '0') +
                                    state.minute.toString().padStart(2, '0')
                            )
                            showPicker = false
                        },
                    ) {
                        Text(
                            text = "ОК",
                            style = AspanTheme.typography.subtitle,
                            color = AspanTheme.colors.brand,
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showPicker = false }) {
                        Text(
                            text = "Отмена",
                            style = AspanTheme.typography.subtitle,
                            color = AspanTheme.colors.primaryText,
                        )
                    }
                },
                title = {
                    Text(
                        text = label.orEmpty(),
                        style = AspanTheme.typography.subtitle,
                        color = AspanTheme.colors.primaryText,
                    )
                },
                containerColor = colors.surface,
            ) {
                TimePicker(
                    state = state,
                    colors = pickerColors,
                )
            }
        }
    }
}

// --------- helpers ---------

public fun todayUtcStartMillis(
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
    zone: TimeZone = TimeZone.currentSystemDefault(),
): Long {
    // The calendar date is taken in the given zone, so it can differ from the UTC date. For
    // example, 23:30 UTC on 1 March in a UTC+3 zone gives 2 March.
    val today = Instant.fromEpochMilliseconds(nowEpochMs).toLocalDateTime(zone).date
    // That local date is then re-anchored at UTC midnight, which is the form the date picker uses
    // for its days.
    return today.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
}

/**
 * The date is read in UTC to match the UTC-midnight millis the picker produces. Reading it in a
 * zone west of UTC would shift it back a day.
 */
public fun utcMillisToRuDateDigits(utcMillis: Long): String {
    val date = Instant.fromEpochMilliseconds(utcMillis).toLocalDateTime(TimeZone.UTC).date
    val dd = date.dayOfMonth.toString().padStart(2, '0')
    val mm = date.monthNumber.toString().padStart(2, '0')
    // Day and month are padded to two digits, and the year is appended as it stands.
    return dd + mm + date.year.toString()
}

/**
 * This is the inverse of utcMillisToRuDateDigits. It also normalizes its input first, so it
 * accepts whatever the field holds.
 */
public fun ruDateDigitsToUtcMillis(digits: String): Long? {
    val normalized = normalizeRuDateInput(digits)
    // Only a full eight-digit ddMMyyyy string is accepted, and anything shorter returns null.
    if (normalized.length != 8) return null
    val day = normalized.substring(0, 2).toIntOrNull() ?: return null
    val month = normalized.substring(2, 4).toIntOrNull() ?: return null
    val year = normalized.substring(4, 8).toIntOrNull() ?: return null
    // LocalDate throws on out-of-range parts such as month 13 or 30 February, and the catch turns
    // that into null.
    return try {
        LocalDate(year, month, day).atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
    } catch (_: Exception) {
        null
    }
}

/**
 * Turns HHmm digits into an hour and minute for the clock picker, falling back to noon.
 */
public fun ruTimeDigitsToHourMinute(digits: String): Pair<Int, Int> {
    val normalized = normalizeRuTimeInput(digits)
    if (normalized.length != 4) return 12 to 0
    // Out-of-range parts are clamped rather than rejected, so 2575 becomes 23:59.
    val hh = normalized.substring(0, 2).toIntOrNull()?.coerceIn(0, 23) ?: 12
    val mm = normalized.substring(2, 4).toIntOrNull()?.coerceIn(0, 59) ?: 0
    return hh to mm
}
