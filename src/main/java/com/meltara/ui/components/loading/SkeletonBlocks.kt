package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.theme.AspanTheme

/**
 * Icon sizes, borrowed by the placeholders as block heights so a skeleton row is as tall as the
 * icon row that replaces it.
 */
object AspanSizes {
    val IconSizeLG: Dp = 24.dp
    val IconSizeXL: Dp = 32.dp
    val IconSizeXXL: Dp = 48.dp
}

/** A shimmering block of a fixed size. */
@Composable
fun ShimmerBox(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(AspanTheme.radius.md),
) {
    SkeletonBox(modifier = modifier.size(width = width, height = height), shape = shape)
}

/**
 * A text line placeholder: a fixed [width] when given, otherwise [widthFraction] of the parent,
 * as [SkeletonLine] does.
 */
@Composable
fun TextSkeleton(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    widthFraction: Float = 1f,
    height: Dp = 14.dp,
) {
    if (width != null) {
        SkeletonBox(
            modifier = modifier.width(width).height(height),
            shape = RoundedCornerShape(AspanTheme.radius.sm),
        )
    } else {
        SkeletonLine(modifier = modifier, widthFraction = widthFraction, height = height)
    }
}

/**
 * A block for the screen skeletons, sized in whole dp: full width unless [widthDp] is given.
 */
@Composable
fun SkeletonBlock(
    heightDp: Int,
    widthDp: Int? = null,
    modifier: Modifier = Modifier,
) {
    val sized = if (widthDp != null) modifier.width(widthDp.dp) else modifier.fillMaxWidth()
    SkeletonBox(modifier = sized.height(heightDp.dp))
}

/** Placeholder for the balance card at the top of the home screen: a label and a large amount. */
@Composable
fun BalanceCardSkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
            SkeletonLine(widthFraction = 0.35f, height = 12.dp)
            SkeletonLine(widthFraction = 0.6f, height = 28.dp)
        }
    }
}
