package com.meltara.ui.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.yol_addresses_comment
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Route card for point A and point B.
 *
 * Set [linkStops] to render a continuous connector between the pickup and drop-off pins.
 *
 * @param pickupRole Pickup role label.
 * @param pickupAddress Pickup address text.
 * @param dropoffRole Drop-off role label.
 * @param dropoffAddress Drop-off address text.
 * @param modifier Modifier applied to the card surface.
 * @param pickupComment Optional pickup comment.
 * @param dropoffComment Optional drop-off comment.
 * @param onClick Optional card click action.
 * @param compact Whether to use compact metadata styling for narrow card rows.
 * @param linkStops Whether the connector should span between the pickup and drop-off pins.
 * @param belowStops Optional content rendered below both address stops inside the card.
 */
@Composable
fun AddressRouteCard(
    pickupRole: String,
    pickupAddress: String,
    dropoffRole: String,
    dropoffAddress: String,
    modifier: Modifier = Modifier,
    pickupComment: String? = null,
    dropoffComment: String? = null,
    onClick: (() -> Unit)? = null,
    compact: Boolean = false,
    linkStops: Boolean = false,
    belowStops: (@Composable () -> Unit)? = null,
) {
    BaseCard(modifier = modifier, onClick = onClick) {
        // Spacing between the stops is dropped when they are linked, because a gap between rows
        // would break the connector. The pickup row's bottom padding supplies the gap instead.
        Column(
            verticalArrangement = if (linkStops) Arrangement.Top else Arrangement.spacedBy(AspanTheme.spacing.sm),
        ) {
            AddressStopContent(
                role = pickupRole,
                address = pickupAddress,
                comment = pickupComment,
                compact = compact,
                kind = AddressStopKind.Pickup,
                linkToNext = linkStops,
            )
            // The drop-off row never links onward, so the connector ends at it.
            AddressStopContent(
                role = dropoffRole,
                address = dropoffAddress,
                comment = dropoffComment,
                compact = compact,
                kind = AddressStopKind.Dropoff,
            )
            // With linked stops, no spacing is inserted before this content.
            belowStops?.invoke()
        }
    }
}

/**
 * One point-A/point-B row with a stop marker and aligned stop text.
 *
 * @param role Stop role label.
 * @param address Address text supplied by the caller.
 * @param modifier Modifier applied to the stop row.
 * @param comment Optional comment.
 * @param compact Whether to use compact list text styling.
 * @param kind Whether this row is point A or point B.
 * @param linkToNext Whether the pin column should stretch its tail downward to the next stop.
 */
@Composable
fun AddressStopContent(
    role: String,
    address: String,
    modifier: Modifier = Modifier,
    comment: String? = null,
    compact: Boolean = false,
    kind: AddressStopKind = AddressStopKind.Pickup,
    linkToNext: Boolean = false,
) {
    // Trimming makes a whitespace-only comment count as empty, so it is hidden below. A null
    // comment stays null.
    val trimmedComment = comment?.trim()
    val startPinHeight = if (compact) 20.dp else 26.dp
    val textStyle = if (compact) AspanTheme.typography.bodySmall else AspanTheme.typography.body
    // The width keeps the token's aspect ratio at the chosen height. For example, a 3:4 token at
    // 26 dp tall gives 19.5 dp wide.
    val pinWidth = startPinHeight * (AddressStopMarkerTokens.PinSize.width / AddressStopMarkerTokens.PinSize.height)
    // When linked, the row's height is pinned to its tallest child's minimum intrinsic height.
    // This gives the pin column's fillMaxHeight a bounded height to fill, so the connector spans
    // exactly as tall as the text column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (linkToNext) Modifier.height(IntrinsicSize.Min) else Modifier),
        horizontalArrangement = Arrangement.spacedBy(if (compact) AspanTheme.spacing.xs else AspanTheme.spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .width(pinWidth)
                .then(if (linkToNext) Modifier.fillMaxHeight() else Modifier),
        ) {
            if (linkToNext) {
                // The connector is declared before the pin, so the pin draws on top of it. The top
                // padding of startPinHeight makes the line begin just below the pin.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = startPinHeight)
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(AspanTheme.colors.border),
                )
            }
            AddressStopPin(
                kind = kind,
                contentDescription = role,
                modifier = Modifier.align(Alignment.TopCenter),
                height = startPinHeight,
            )
        }
        // The bottom gap here sits inside the row, so the stretched pin column and its connector
        // run through it and reach the top of the next stop's pin.
        Column(
            modifier = Modifier
                .weight(1f)
                .then(if (linkToNext) Modifier.padding(bottom = AspanTheme.spacing.lg) else Modifier),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = role,
                style = AspanTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = AspanTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A blank address is omitted, but the role label still renders.
            if (address.isNotBlank()) {
                Text(
                    text = address,
                    style = textStyle,
                    color = AspanTheme.colors.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (compact) 2 else Int.MAX_VALUE,
                )
            }
            if (!trimmedComment.isNullOrEmpty()) {
                if (compact) {
                    Text(
                        text = trimmedComment,
                        style = AspanTheme.typography.caption,
                        color = AspanTheme.colors.tertiaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            text = stringResource(UiRes.string.yol_addresses_comment),
                            style = AspanTheme.typography.caption,
                            color = AspanTheme.colors.tertiaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Clip with no line limit never truncates in practice, so the full comment
                        // is shown outside compact mode.
                        Text(
                            text = trimmedComment,
                            style = AspanTheme.typography.bodySmall,
                            color = AspanTheme.colors.secondaryText,
                            overflow = TextOverflow.Clip,
                            maxLines = Int.MAX_VALUE,
                        )
                    }
                }
            }
        }
    }
}
