/*
 * Builds one list card from strings the caller has already formatted. BaseCard supplies the
 * surface and tap handling, a Column stacks the rows with xs spacing, and two AddressStopContent
 * calls draw the pickup and dropoff stops with localized role labels. Nothing is parsed or
 * formatted here: status, price and date arrive ready to show, and the order type only picks the
 * badge.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.address.AddressStopContent
import com.meltara.ui.address.AddressStopKind
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_dropoff
import com.meltara.ui.yol_order_pickup
import org.jetbrains.compose.resources.stringResource

/**
 * A customer's order in a list: status and its secondary line, type and price, date, then the two
 * stops. The whole card is one tap target; [OrderCardSkeleton] mirrors this layout.
 */
@Composable
fun OrderCard(
    statusText: String,
    pickupAddress: String,
    dropoffAddress: String,
    priceText: String,
    dateText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    orderType: OrderTypeUi = OrderTypeUi.Unknown,
    etaOrSecondaryText: String = "",
    pickupComment: String? = null,
    dropoffComment: String? = null,
) {
    BaseCard(modifier = modifier, onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs)) {
            // The status line is composed unconditionally, so an empty status still takes a row.
            // The secondary and date lines below are skipped when blank.
            Text(
                text = statusText,
                style = AspanTheme.typography.subtitle,
                color = AspanTheme.colors.primaryText,
            )
            // A blank secondary line takes no row.
            if (etaOrSecondaryText.isNotBlank()) {
                Text(
                    text = etaOrSecondaryText,
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OrderTypeBadge(orderType)
                // The price is shown as given, even when blank. DriverOrderSummaryCard drops a
                // blank price instead.
                OrderPriceText(priceText)
            }
            // Same blank rule as the secondary line. Because spacedBy only spaces placed children,
            // an empty date adds neither text nor a gap.
            if (dateText.isNotBlank()) {
                Text(
                    text = dateText,
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
            }
            // linkToNext is passed only for the pickup, which is the stop followed by another
            // here. The dropoff leaves it at its default.
            AddressStopContent(
                role = stringResource(UiRes.string.yol_order_pickup),
                address = pickupAddress,
                comment = pickupComment,
                compact = true,
                kind = AddressStopKind.Pickup,
                linkToNext = true,
            )
            AddressStopContent(
                role = stringResource(UiRes.string.yol_order_dropoff),
                address = dropoffAddress,
                comment = dropoffComment,
                compact = true,
                kind = AddressStopKind.Dropoff,
            )
        }
    }
}
