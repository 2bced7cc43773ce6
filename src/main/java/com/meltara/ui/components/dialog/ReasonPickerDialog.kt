package com.meltara.ui.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.meltara.ui.UiRes
import com.meltara.ui.components.bottomsheet.AspanModalBottomSheet
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.divider.HorizontalDivider
import com.meltara.ui.components.selection.SelectableRow
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.cancel
import com.meltara.ui.confirm
import org.jetbrains.compose.resources.stringResource

/**
 * ReasonPickerDialog — generic single-select reason picker shown in a modal bottom sheet.
 *
 * A selectable list of [ReasonPickerOption]s is shown. When [showOtherField] is true,
 * a free-text [BaseTextField] appears below the list.
 *
 * @param visible           Whether the dialog is displayed.
 * @param title             Dialog heading.
 * @param options           List of selectable reason options.
 * @param selectedId        Currently selected option id. Null = nothing selected.
 * @param otherText         Free-text value for "Other" option. Only meaningful when
 *                          [showOtherField] is true.
 * @param showOtherField    When true, a free-text field appears below the list.
 * @param otherHint         Placeholder hint for the free-text field.
 * @param otherError        Error shown under the "Other" field, or null.
 * @param loading           Disables all actions and shows a loading state on confirm.
 * @param onSelect          Called with the new [ReasonPickerOption.id] on row tap.
 * @param onOtherTextChange Called on each keystroke in the "Other" text field.
 * @param onConfirm         Called when the confirm button is tapped. The button is
 *                          enabled only when [selectedId] is not null.
 * @param onDismiss         Called on cancel button or when the sheet is dismissed.
 * @param modifier          Optional [Modifier].
 * @param confirmText       Confirm button label. Defaults to [UiRes.string.confirm].
 * @param cancelText        Cancel button label. Defaults to [UiRes.string.cancel].
 */
@Composable
fun ReasonPickerDialog(
    visible: Boolean,
    title: String,
    options: List<ReasonPickerOption>,
    selectedId: String?,
    otherText: String,
    showOtherField: Boolean,
    otherHint: String,
    otherError: String?,
    loading: Boolean,
    onSelect: (optionId: String) -> Unit,
    onOtherTextChange: (text: String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = stringResource(UiRes.string.confirm),
    cancelText: String = stringResource(UiRes.string.cancel)
) {
    // Outside taps close the sheet only when not loading, so an in-flight confirm can't be
    // abandoned that way. Other dismiss paths still go to onDismiss, subject to how the sheet
    // handles them.
    AspanModalBottomSheet(
        visible = visible,
        onDismissRequest = onDismiss,
        modifier = modifier,
        dismissEnabled = !loading
    ) {
        // The column scrolls so that a long option list or a tall multiline field stays reachable
        // when it is taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AspanTheme.typography.title,
                color = AspanTheme.colors.primaryText
            )

            // Option rows separated by dividers
            options.forEachIndexed { index, option ->
                SelectableRow(
                    title = option.label,
                    selected = selectedId == option.id,
                    onClick = remember(loading, onSelect, option) {
                        { if (!loading) onSelect(option.id) }
                    }
                )
                // Dividers go only between rows, so n options give n - 1 dividers (for example, 3
                // rows give 2). An empty list shows no rows and no dividers.
                if (index < options.lastIndex) {
                    HorizontalDivider()
                }
            }

            // Free-text field visible only when requested by the caller
            if (showOtherField) {
                // Input is blocked while loading; the IME action is Done.
                BaseTextField(
                    value = otherText,
                    onValueChange = onOtherTextChange,
                    placeholder = otherHint,
                    error = otherError,
                    enabled = !loading,
                    imeAction = ImeAction.Done
                )
            }

            // Enablement depends only on selectedId. An empty or erroring "Other" field does not
            // block confirm, so the caller must check otherText in onConfirm. The loading state is
            // passed to the button separately.
            PrimaryButton(
                text = confirmText,
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                enabled = selectedId != null,
                loading = loading
            )

            // Cancel is disabled while loading, matching the outside-tap rule above.
            TertiaryButton(
                text = cancelText,
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading
            )
        }
    }
}
