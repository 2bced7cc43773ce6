/*
 * Renders a package's cargo details as a column: a localized heading, then a description, a size
 * chip and a comment. Each of the last three appears only when its text is not blank. Colors, type
 * and spacing come from the app theme.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.components.chip.StatusChip
import com.meltara.ui.components.chip.StatusType
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_package_comment
import com.meltara.ui.yol_order_package_description
import com.meltara.ui.yol_order_package_info
import org.jetbrains.compose.resources.stringResource

@Composable
fun PackageCargoSection(
    details: PackageDetailsUi,
    modifier: Modifier = Modifier,
) {
    // spacedBy spaces only the children actually emitted, so skipped rows leave no gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        Text(
            text = stringResource(UiRes.string.yol_order_package_info),
            color = AspanTheme.colors.primaryText,
            style = AspanTheme.typography.subtitle,
        )
        // isNotBlank also hides whitespace-only text, e.g. "  ".
        if (details.description.isNotBlank()) {
            Text(
                text = "${stringResource(UiRes.string.yol_order_package_description)}: ${details.description}",
                color = AspanTheme.colors.primaryText,
                style = AspanTheme.typography.body,
            )
        }
        // Shows the raw size label in a neutral chip rather than as text.
        if (details.sizeLabel.isNotBlank()) {
            StatusChip(details.sizeLabel, StatusType.Neutral)
        }
        // Uses the secondary color, unlike the heading and description.
        if (details.comment.isNotBlank()) {
            Text(
                text = "${stringResource(UiRes.string.yol_order_package_comment)}: ${details.comment}",
                color = AspanTheme.colors.secondaryText,
                style = AspanTheme.typography.body,
            )
        }
    }
}
