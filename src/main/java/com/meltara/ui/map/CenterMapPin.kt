package com.meltara.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.meltara.ui.address.AddressStopKind
import com.meltara.ui.address.AddressStopPin

/**
 * Screen-center pin anchored with its pin tip at the map center.
 */
@Composable
fun CenterMapPin(
    kind: AddressStopKind,
    modifier: Modifier = Modifier,
) {
    // Tip sits at box center; glyph extends upward.
    val pinHeight = 44.dp
    // Clearing semantics hides the pin and its children from accessibility services.
    Box(
        modifier = modifier.clearAndSetSemantics { },
        contentAlignment = Alignment.Center,
    ) {
        // Centering puts the pin's middle at the map center; shifting it up by half its height
        // (22dp of 44dp) moves the tip there.
        AddressStopPin(
            kind,
            null,
            Modifier.offset(y = -(pinHeight / 2)),
            pinHeight,
        )
    }
}
