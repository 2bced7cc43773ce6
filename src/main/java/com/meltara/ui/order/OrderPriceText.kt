package com.meltara.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.meltara.ui.theme.AspanTheme

/** An order's formatted fare, on one line at the end of a card or header row. */
@Composable
fun OrderPriceText(
    price: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = price,
        style = AspanTheme.typography.subtitle,
        color = AspanTheme.colors.primaryText,
        maxLines = 1,
        overflow = TextOverflow.Clip,
        modifier = modifier,
    )
}
