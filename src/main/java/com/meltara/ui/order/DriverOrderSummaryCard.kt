package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.chip.StatusChip
import com.meltara.ui.components.chip.StatusType
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme

/**
 * An order in short: type and status, pickup and destination, date and price, as
 * [DriverOrderCardSkeleton] lays them out. Without [onClick] the card takes no taps; a null label
 * shows its address alone.
 */
@Composable
fun DriverOrderSummaryCard(
    type: OrderTypeUi,
    pickup: String,
    destination: String,
    priceRub: String,
    status: String,
    createdAtEpochMs: Long,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    pickupLabel: String? = null,
    destinationLabel: String? = null,
) {
    BaseCard(modifier = modifier, onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OrderTypeBadge(type)
                StatusChip(status, StatusType.Info)
            }
            SummaryAddressLine(pickupLabel, pickup)
            SummaryAddressLine(destinationLabel, destination)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = formatJobDateTime(createdAtEpochMs),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
                // A blank price leaves the date alone in the row.
                if (priceRub.isNotBlank()) OrderPriceText(priceRub)
            }
        }
    }
}

@Composable
private fun SummaryAddressLine(label: String?, address: String) {
    // A blank address takes no row, label or not.
    if (address.isBlank()) return
    Text(
        text = if (label != null) "$label: $address" else address,
        style = AspanTheme.typography.body,
        color = AspanTheme.colors.primaryText,
    )
}
