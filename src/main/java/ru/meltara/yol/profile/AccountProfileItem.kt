/*
 * Renders one tappable menu row from a ProfileMenuItem. The title string resource is resolved at
 * composition, and a tap anywhere on the row calls the item's own onClick, so the row keeps no
 * state. Spacing, typography and colors all come from AspanTheme.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * One row of the profile hub menu: its title and a chevron; the whole row opens the item.
 */
@Composable
internal fun AccountProfileItem(
    item: ProfileMenuItem,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding in the chain, so the touch area and its ripple include the
    // vertical padding. Role.Button makes accessibility services announce the row as a button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = item.onClick)
            .padding(vertical = AspanTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        // weight(1f) gives the title all the width left after the 20dp icon and the gap, which
        // pushes the chevron to the end edge.
        Text(
            text = stringResource(item.title),
            modifier = Modifier.weight(1f),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText,
        )
        // Decorative only; the title carries the meaning for accessibility.
        Icon(
            imageVector = AspanIcons.arrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AspanTheme.colors.tertiaryText,
        )
    }
}
