package com.meltara.ui.address

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Address-stop pin drawn from the painter returned by
 * [rememberAddressStopPinPainter], sized to [height] while keeping the
 * aspect ratio of [AddressStopMarkerTokens.PinSize].
 */
@Composable
fun AddressStopPin(
    kind: AddressStopKind,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    height: Dp = 26.dp,
) {
    val painter = rememberAddressStopPinPainter(kind)
    // Width-to-height ratio of the token pin size. Multiplying height by it keeps the pin's
    // proportions at any height.
    val aspect =
        AddressStopMarkerTokens.PinSize.width.value / AddressStopMarkerTokens.PinSize.height.value
    androidx.compose.foundation.Canvas(
        modifier =
            modifier
                .size(width = height * aspect, height = height)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops all child semantics, so a null description leaves
                    // the pin with no accessibility label at all.
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                },
    ) {
        with(painter) {
            // Painter.draw is a DrawScope extension; `with(painter)` brings it
            // into scope for the Canvas receiver.
            draw(size)
        }
    }
}
