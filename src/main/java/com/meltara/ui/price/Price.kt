/*
 * Renders preformatted price strings as Compose UI, styled only through AspanTheme typography,
 * colors and spacing, and does no formatting or arithmetic of its own. The pieces nest: the
 * discount display builds on the single price text, and the breakdown stacks label-and-value rows
 * above a divider and a final total row.
 */
package com.meltara.ui.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.meltara.ui.components.divider.HorizontalDivider
import com.meltara.ui.theme.AspanTheme

/**
 * Price text.
 */
@Composable
fun PriceText(
    price: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = price,
        style = AspanTheme.typography.subtitle,
        color = AspanTheme.colors.primaryText,
        modifier = modifier
    )
}

/**
 * Price row with label and value.
 */
@Composable
fun PriceRow(
    label: String,
    price: String,
    modifier: Modifier = Modifier
) {
    // SpaceBetween puts the label at the start and the price at the end. It only has room to do
    // that because fillMaxWidth stretches the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText
        )
        Text(
            text = price,
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText
        )
    }
}

/**
 * Discount price display.
 */
@Composable
fun DiscountPrice(
    price: String,
    modifier: Modifier = Modifier,
    oldPrice: String? = null,
    discount: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.Top
    ) {
        PriceText(price = price)
        // A null oldPrice or discount skips that Text entirely. spacedBy only adds gaps between
        // children that exist, so no stray gap is left behind.
        oldPrice?.let {
            Text(
                text = it,
                style = AspanTheme.typography.bodySmall.copy(
                    textDecoration = TextDecoration.LineThrough
                ),
                color = AspanTheme.colors.tertiaryText
            )
        }
        discount?.let {
            Text(
                text = it,
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.error
            )
        }
    }
}

/**
 * Price breakdown section.
 */
@Composable
fun PriceBreakdown(
    rows: List<Pair<String, String>>,
    totalLabel: String,
    totalPrice: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
    ) {
        // Each pair is read as (label, price). An empty list still shows the divider and the total
        // row.
        rows.forEach { (label, price) ->
            PriceRow(label = label, price = price)
        }
        HorizontalDivider()
        // The total reuses PriceRow styling, so only the divider sets it apart from the rows
        // above.
        PriceRow(label = totalLabel, price = totalPrice)
    }
}
