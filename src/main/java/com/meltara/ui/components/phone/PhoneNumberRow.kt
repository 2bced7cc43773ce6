/*
 * Shows a phone number as a tappable label-and-number column and, on tap, opens a popup menu whose
 * anchor is a raised chip repeating the same label and formatted number, with items that dial or
 * copy the number. PhoneNumberRow owns the menuExpanded flag: the plain row sets it to true, while
 * dismissal or either menu item sets it back to false. Both the row and the chip get the same
 * label and display string, so the anchor echoes what was tapped.
 */
package com.meltara.ui.components.phone

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.meltara.ui.UiRes
import com.meltara.ui.components.menu.AspanPopupMenu
import com.meltara.ui.components.menu.AspanPopupMenuItem
import com.meltara.ui.components.textfield.formatRuPhoneDisplay
import com.meltara.ui.phone_action_call
import com.meltara.ui.phone_action_copy
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Shows a phone number; tapping it opens a popup menu with call and copy actions
 * provided by [rememberPhonePlatformActions]. Renders nothing when the number has no digits.
 */
@Composable
fun PhoneNumberRow(
    phone: String,
    modifier: Modifier = Modifier,
    label: String = "",
) {
    // The digits only decide whether anything renders. For example, "+7 (" yields "7" and renders,
    // while "-" yields "" and returns. Keyed on phone, so filtering reruns only when phone
    // changes.
    val digits = remember(phone) { phone.filter { it.isDigit() } }
    if (digits.isEmpty()) return

    val actions = rememberPhonePlatformActions()
    // Not keyed on phone, so a menu that is open stays open if the phone value changes while it is
    // shown.
    var menuExpanded by remember { mutableStateOf(false) }
    // Formats the raw phone string, not the filtered digits.
    val displayPhone = remember(phone) { formatRuPhoneDisplay(phone) }
    val chipPadH = AspanTheme.spacing.lg
    val chipPadV = AspanTheme.spacing.md
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Wraps its content's width while the outer Box fills the row, so the text group and its
        // menu sit at the top start.
        Box(modifier = Modifier.wrapContentWidth()) {
            PhoneNumberRowContent(
                label = label,
                displayPhone = displayPhone,
                onClick = { menuExpanded = true },
            )
            // The anchor chip and the menu's anchorContentInset share chipPadH and chipPadV, keeping
            // the menu items' inset equal to the chip's text inset.
            AspanPopupMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false },
                anchorContent = {
                    ElevatedPhoneChip(
                        label = label,
                        displayPhone = displayPhone,
                        padH = chipPadH,
                        padV = chipPadV,
                    )
                },
                anchorContentInset = PaddingValues(horizontal = chipPadH, vertical = chipPadV),
            ) {
                // Each item closes the menu first and then passes the raw phone string to the
                // platform action, not the display form or the digits.
                AspanPopupMenuItem(
                    text = stringResource(UiRes.string.phone_action_call),
                    onClick = {
                        menuExpanded = false
                        actions.dial(phone)
                    },
                )
                AspanPopupMenuItem(
                    text = stringResource(UiRes.string.phone_action_copy),
                    onClick = {
                        menuExpanded = false
                        actions.copy(phone)
                    },
                )
            }
        }
    }
}

/** Raised single-line copy of the number shown as the menu anchor. */
@Composable
private fun ElevatedPhoneChip(
    label: String,
    displayPhone: String,
    padH: Dp,
    padV: Dp,
) {
    // The same shape is used for the shadow and the clip, so the shadow's outline follows the
    // rounded corners.
    val shape = RoundedCornerShape(AspanTheme.radius.md)
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .shadow(AspanTheme.elevation.dialog, shape)
            .clip(shape)
            .background(AspanTheme.colors.surface)
            .padding(horizontal = padH, vertical = padV),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        // Blank labels such as "  " are skipped, the same rule PhoneNumberRowContent uses, so the
        // chip and the row show the same lines.
        if (label.isNotBlank()) {
            Text(
                text = label,
                color = AspanTheme.colors.secondaryText,
                maxLines = 1,
                style = AspanTheme.typography.caption,
            )
        }
        // The chip limits the label and the number to one line each, while the row content sets no
        // line limit.
        Text(
            text = displayPhone,
            color = AspanTheme.colors.info,
            maxLines = 1,
            style = AspanTheme.typography.body,
        )
    }
}

/**
 * Stacks an optional caption label above the number. A non-null onClick makes the whole column a
 * button-role click target, and null leaves it plain. PhoneNumberRow always passes a lambda.
 */
@Composable
private fun PhoneNumberRowContent(
    label: String,
    displayPhone: String,
    onClick: (() -> Unit)?,
) {
    Column(
        modifier = if (onClick != null) {
            Modifier.clickable(role = Role.Button, onClick = onClick)
        } else {
            Modifier
        },
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        if (label.isNotBlank()) {
            Text(
                text = label,
                color = AspanTheme.colors.secondaryText,
                style = AspanTheme.typography.caption,
            )
        }
        Text(
            text = displayPhone,
            color = AspanTheme.colors.info,
            style = AspanTheme.typography.body,
        )
    }
}
