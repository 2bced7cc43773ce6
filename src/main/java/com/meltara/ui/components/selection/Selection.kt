/*
 * Three stateless form rows built from AspanTheme tokens: a picker field, a radio-style choice and
 * a labelled switch. Each takes its shown state (value, selected, checked) from the caller and
 * only reports taps through a callback, so nothing changes on screen until the caller passes the
 * new state back. In SelectField, one nullable error drives the border color, the message below
 * the row and the shakeOnError modifier.
 */
package com.meltara.ui.components.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.textfield.shakeOnError
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

/** Campo con etiqueta y una fila tappable con chevron. Muestra error. */
@Composable
public fun SelectField(
    value: String,
    placeholder: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    error: String? = null,
) {
    // A blank or whitespace-only value becomes null, so "  " shows the placeholder in the tertiary
    // color instead of an empty-looking row.
    val shownValue = value.takeIf { it.isNotBlank() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shakeOnError(error),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // The label is skipped only when null; an empty string still adds a Text and its spacing.
        if (label != null) {
            Text(label, color = AspanTheme.colors.secondaryText, style = AspanTheme.typography.bodySmall)
        }
        // Any non-null error, even an empty string, switches the border to the error color.
        val borderColor = if (error != null) AspanTheme.colors.error else AspanTheme.colors.border
        // The clip comes before clickable so the ripple stays inside the rounded corners, and
        // clickable comes before padding so the padded area is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AspanTheme.radius.md))
                .border(1.dp, borderColor, RoundedCornerShape(AspanTheme.radius.md))
                .background(AspanTheme.colors.surface)
                .clickable(role = Role.Button, onClick = onClick)
                .padding(horizontal = AspanTheme.spacing.lg, vertical = AspanTheme.spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the text all the width left after the icon, keeping the chevron at
            // the right edge.
            Text(
                text = shownValue ?: placeholder,
                color = if (shownValue == null) AspanTheme.colors.tertiaryText else AspanTheme.colors.primaryText,
                style = AspanTheme.typography.body,
                modifier = Modifier.weight(1f),
            )
            // The chevron is decorative; the row's Button role already tells accessibility
            // services that it acts on tap.
            Icon(
                imageVector = AspanIcons.arrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AspanTheme.colors.tertiaryText,
            )
        }
        // This uses the same check as the border color, so the message and the error border always
        // appear together.
        if (error != null) {
            Text(error, color = AspanTheme.colors.error, style = AspanTheme.typography.bodySmall)
        }
    }
}

/** Fila seleccionable con círculo tipo radio y título. */
@Composable
public fun SelectableRow(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the tap target, and onClick fires even when the row is already selected, so
    // the caller decides whether a repeat tap changes anything.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.RadioButton, onClick = onClick)
            .padding(vertical = AspanTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        // The outer circle is 22dp with a 2dp border and 4dp padding, leaving 14dp; the 12dp dot
        // is centered in that, so 3dp of space separates it from the border.
        Box(
            modifier = Modifier
                .size(22.dp)
                .border(
                    2.dp,
                    if (selected) AspanTheme.colors.brand else AspanTheme.colors.border,
                    CircleShape,
                )
                .padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // When selected, both the dot and the border use the brand color.
            if (selected) {
                Box(
                    Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(AspanTheme.colors.brand),
                )
            }
        }
        Text(
            text = title,
            color = AspanTheme.colors.primaryText,
            style = AspanTheme.typography.body,
            modifier = Modifier.weight(1f),
        )
    }
}

/** Switch etiquetado en una fila completa tappable. */
@Composable
public fun SwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    // A tap anywhere on the row sends the opposite of the current checked value, for example false
    // becomes onCheckedChange(true).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AspanTheme.radius.md))
            .background(AspanTheme.colors.surface)
            .clickable(role = Role.Switch) { onCheckedChange(!checked) }
            .padding(horizontal = AspanTheme.spacing.lg, vertical = AspanTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weighted column fills the space left by the Switch, which keeps the Switch at the
        // end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AspanTheme.colors.primaryText, style = AspanTheme.typography.body)
            // A null, empty or blank subtitle adds no second line and no top padding.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle,
                    color = AspanTheme.colors.secondaryText,
                    style = AspanTheme.typography.caption,
                    modifier = Modifier.padding(top = AspanTheme.spacing.xs),
                )
            }
        }
        // The Switch also gets the callback directly, so tapping the switch itself reports the
        // same toggled value as tapping the row.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AspanTheme.colors.onBrand,
                checkedTrackColor = AspanTheme.colors.brand,
                uncheckedThumbColor = AspanTheme.colors.surface,
                uncheckedTrackColor = AspanTheme.colors.border,
            ),
        )
    }
}
