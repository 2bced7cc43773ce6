/*
 * Renders one card with an optional receiver contact block and an optional cargo block, with a
 * divider drawn only when both blocks appear; nothing at all is emitted when neither block has any
 * non-blank text.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.divider.HorizontalDivider
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_receiver
import org.jetbrains.compose.resources.stringResource

@Composable
fun PackageDetailsSection(
    details: PackageDetailsUi,
    modifier: Modifier = Modifier,
) {
    val hasReceiver = details.receiverName.isNotBlank() || details.receiverPhone.isNotBlank()
    // cargo is the same details object when any cargo field has text, else null; for example, a
    // blank description and size with comment "fragile" still shows the cargo block.
    val cargo = details.takeIf {
        it.description.isNotBlank() ||
            it.sizeLabel.isNotBlank() ||
            it.comment.isNotBlank()
    }
    // Returning before BaseCard means an order with no receiver or cargo text gets no empty card.
    if (!hasReceiver && cargo == null) return

    BaseCard(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)) {
            if (hasReceiver) {
                ContactPersonBlock(
                    role = stringResource(UiRes.string.yol_order_receiver),
                    name = details.receiverName,
                    phone = details.receiverPhone,
                )
            }
            if (hasReceiver && cargo != null) {
                HorizontalDivider()
            }
            if (cargo != null) {
                PackageCargoSection(cargo)
            }
        }
    }
}
