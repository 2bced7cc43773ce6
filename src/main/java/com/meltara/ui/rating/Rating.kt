/*
 * Draws a row of star icons filled up to a rating and, when editable, reports taps. Nothing is
 * stored here: a tap only calls onSelect, so the fill changes only once the caller passes the new
 * rating back.
 */
package com.meltara.ui.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

@Composable
fun StarRating(
    rating: Int,
    modifier: Modifier = Modifier,
    max: Int = 5,
    readOnly: Boolean = true,
    onSelect: (Int) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(max) { index ->
            val starNumber = index + 1
            // Star numbers start at 1, so rating 3 with max 5 tints stars 1 to 3 and leaves 4 and
            // 5 in the border colour; a rating of 0 or less tints none.
            val active = starNumber <= rating
            Icon(
                imageVector = AspanIcons.star,
                contentDescription = starNumber.toString(),
                tint = if (active) AspanTheme.colors.warning else AspanTheme.colors.border,
                modifier = if (readOnly) {
                    Modifier
                } else {
                    // Each star reports its own 1-based number, not a change relative to the
                    // current rating.
                    Modifier.clickable(role = Role.Button) {
                        onSelect(starNumber)
                    }
                },
            )
        }
    }
}

@Composable
fun RatingSelector(
    rating: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Always editable, with the default five stars.
    StarRating(
        rating = rating,
        readOnly = false,
        onSelect = onSelect,
        modifier = modifier,
    )
}
