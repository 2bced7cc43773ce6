/*
 * Maps an OrderTypeUi value to an icon and a string resource, then draws them in a padded Row with
 * a rounded background. Colors, radius and spacing come from theme tokens. The label is resolved
 * through stringResource during composition, so it follows the current locale.
 */
package com.meltara.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.order_type_delivery
import com.meltara.ui.order_type_package
import com.meltara.ui.order_type_taxi
import com.meltara.ui.order_type_unknown
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/** A pill with the order type's icon and name: taxi, package, delivery or a plain order. */
@Composable
fun OrderTypeBadge(
    type: OrderTypeUi,
    modifier: Modifier = Modifier,
) {
    // The when has no else branch and must cover all four values, so adding a type fails to
    // compile until a branch is added here. Unknown falls back to the generic orders icon.
    val (icon, label) = when (type) {
        OrderTypeUi.Taxi -> AspanIcons.taxi to UiRes.string.order_type_taxi
        // package is a Kotlin keyword, so the icon name needs backticks.
        OrderTypeUi.Package -> AspanIcons.`package` to UiRes.string.order_type_package
        OrderTypeUi.Delivery -> AspanIcons.courier to UiRes.string.order_type_delivery
        OrderTypeUi.Unknown -> AspanIcons.orders to UiRes.string.order_type_unknown
    }
    // Background comes before padding, so the rounded fill covers the padded area.
    Row(
        modifier = modifier
            .background(AspanTheme.colors.background, RoundedCornerShape(AspanTheme.radius.round))
            .padding(horizontal = AspanTheme.spacing.sm, vertical = AspanTheme.spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name beside it says the same, so the icon is left out of accessibility.
        Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = AspanTheme.colors.primaryText)
        Text(
            text = stringResource(label),
            style = AspanTheme.typography.caption,
            color = AspanTheme.colors.primaryText,
        )
    }
}
