/*
 * Builds one card with an order's customer, recipient and package details, in that fixed order,
 * leaving out any block whose fields are all blank. The list of blocks is worked out first, and
 * the card is not drawn at all when that list is empty. Dividers go only between blocks, so three
 * blocks get two. Each person block shows a role title, with the trimmed name when present, and a
 * phone row only when a phone is given.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.divider.HorizontalDivider
import com.meltara.ui.components.phone.PhoneNumberRow
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_receiver
import org.jetbrains.compose.resources.stringResource

@Composable
fun OrderContactsSection(
    contacts: OrderContactsUi,
    modifier: Modifier = Modifier,
    packageCargo: PackageDetailsUi? = null,
) {
    // Cargo is only shown when at least one of its details is filled in.
    val cargo = packageCargo?.takeIf { it.hasVisibleCargo() }
    // Keyed on contacts and cargo, so the list is rebuilt only when either value changes by
    // equality.
    val blocks = remember(contacts, cargo) {
        buildList {
            if (contacts.customerPhone.isNotBlank() || contacts.customerName.isNotBlank()) {
                add(DetailsBlock.Customer)
            }
            // Recipient fields are nullable, so null and blank both count as absent; a null name
            // with a non-blank phone still adds the block.
            if (!contacts.recipientName.isNullOrBlank() || !contacts.recipientPhone.isNullOrBlank()) {
                add(DetailsBlock.Recipient)
            }
            if (cargo != null) add(DetailsBlock.Package)
        }
    }
    // Returning here draws nothing, not even an empty card.
    if (blocks.isEmpty()) return
    BaseCard(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            blocks.forEachIndexed { index, block ->
                if (index > 0) {
                    DetailsCardDivider()
                }
                when (block) {
                    DetailsBlock.Customer -> ContactPersonBlock(
                        role = contacts.customerRole,
                        name = contacts.customerName,
                        phone = contacts.customerPhone,
                    )
                    DetailsBlock.Recipient -> ContactPersonBlock(
                        role = stringResource(UiRes.string.yol_order_receiver),
                        name = contacts.recipientName.orEmpty(),
                        phone = contacts.recipientPhone.orEmpty(),
                    )
                    // Package is only added when cargo is non-null, so this let always draws the
                    // section.
                    DetailsBlock.Package -> cargo?.let { PackageCargoSection(it) }
                }
            }
        }
    }
}

@Composable
fun ContactPersonBlock(
    role: String,
    name: String,
    phone: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = contactRoleTitle(role = role, name = name),
            color = AspanTheme.colors.primaryText,
            style = AspanTheme.typography.subtitle,
        )
        // A blank phone is hidden, so a block with only a name shows just the title.
        if (phone.isNotBlank()) {
            PhoneNumberRow(phone = phone)
        }
    }
}

/**
 * For role "Receiver" and name "  A  " this gives "Receiver: A"; a blank name gives "Receiver"
 * alone.
 */
fun contactRoleTitle(role: String, name: String): String {
    val trimmedName = name.trim()
    return if (trimmedName.isEmpty()) role else "$role: $trimmedName"
}

@Composable
private fun DetailsCardDivider() {
    HorizontalDivider(modifier = Modifier.padding(vertical = AspanTheme.spacing.md))
}

/**
 * Any one non-blank field is enough; if all three are blank, the package block is left out.
 */
private fun PackageDetailsUi.hasVisibleCargo(): Boolean =
    description.isNotBlank() || sizeLabel.isNotBlank() || comment.isNotBlank()
