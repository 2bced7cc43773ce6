/*
 * Draws a horizontal stepper of a minus button, the count and a plus button. It keeps no state, so
 * the caller owns the quantity and must update it in the callbacks for the number shown to change.
 */
package com.meltara.ui.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.components.button.IconButton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

@Composable
fun QuantitySelector(quantity: Int, onIncrement: () -> Unit, onDecrement: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm), verticalAlignment = Alignment.CenterVertically) {
        // Neither button checks bounds, so any limit, such as not going below zero, must be
        // enforced in the caller's onDecrement and onIncrement.
        IconButton(icon = AspanIcons.minus, onClick = onDecrement, contentDescription = "minus")
        Text(quantity.toString(), style = AspanTheme.typography.subtitle, color = AspanTheme.colors.primaryText)
        IconButton(icon = AspanIcons.plus, onClick = onIncrement, contentDescription = "plus")
    }
}
