/*
 * Two product-listing cards built on BaseCard with theme spacing, typography and colors. Every
 * value arrives as a ready-made string, so neither card formats anything. StoreCard makes the
 * whole card tappable. ProductCard leaves its card without a click handler and takes input only
 * through its add button.
 */
package com.meltara.ui.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.chip.StatusChip
import com.meltara.ui.components.chip.StatusType
import com.meltara.ui.price.DiscountPrice
import com.meltara.ui.theme.AspanTheme

@Composable
fun StoreCard(
    name: String,
    rating: String,
    deliveryTime: String,
    deliveryPrice: String,
    status: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing onClick to BaseCard makes the entire store card the tap target.
    BaseCard(modifier = modifier, onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
            // SpaceBetween keeps the name at the start and pushes the status chip to the end of
            // the row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = name, style = AspanTheme.typography.title, color = AspanTheme.colors.primaryText)
                // The chip always uses the Info type, whatever text status holds.
                StatusChip(text = status, type = StatusType.Info)
            }
            Text(text = rating, style = AspanTheme.typography.bodySmall, color = AspanTheme.colors.secondaryText)
            // Top alignment keeps time and price level at their first lines if either wraps.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(text = deliveryTime, style = AspanTheme.typography.caption, color = AspanTheme.colors.secondaryText)
                Text(text = deliveryPrice, style = AspanTheme.typography.caption, color = AspanTheme.colors.secondaryText)
            }
        }
    }
}

@Composable
fun ProductCard(
    title: String,
    description: String,
    price: String,
    oldPrice: String? = null,
    discount: String? = null,
    quantity: String? = null,
    addText: String,
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // No onClick here, so taps register only on the add button.
    BaseCard(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
            Text(text = title, style = AspanTheme.typography.title, color = AspanTheme.colors.primaryText)
            Text(text = description, style = AspanTheme.typography.bodySmall, color = AspanTheme.colors.secondaryText)
            // oldPrice and discount are forwarded even when null, leaving their display to
            // DiscountPrice.
            DiscountPrice(price = price, oldPrice = oldPrice, discount = discount)
            // When quantity is null no Text is emitted, so spacedBy adds no extra gap before the
            // button.
            quantity?.let { Text(text = it, style = AspanTheme.typography.caption, color = AspanTheme.colors.tertiaryText) }
            PrimaryButton(text = addText, onClick = onAdd)
        }
    }
}
