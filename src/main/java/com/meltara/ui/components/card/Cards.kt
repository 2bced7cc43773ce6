/*
 * Builds the service cards and tiles from one shared surface recipe: shadow, rounded clip,
 * background, optional click handling, then inner padding. BaseCard applies that recipe, and
 * ServiceCardBody and the Delivery tile render inside it. Taxi and Package tiles rebuild the same
 * chain themselves with a tinted color and a fixed height. ServiceCard keeps a remembered floating
 * flag: a long-press sets it, which shows an enlarged second copy through FloatingCardOverlay, and
 * tapping that copy clears it before running onClick. Each icon comes from an exhaustive when on
 * ServiceType, so a new type needs branches in both ServiceCard and ServiceTile.
 */
package com.meltara.ui.components.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.overlay.FloatingCardOverlay
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

/**
 * Base card: surface with a rounded shape and elevation shadow, with optional
 * tap / long-tap.
 */
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(all = AspanTheme.spacing.lg),
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(AspanTheme.radius.lg)
    // With both callbacks null the card gets no clickable at all, so it has no ripple and no
    // Button role. Otherwise onClick is wrapped in a lambda that invokes it only when non-null, so
    // a card given only onLongClick still accepts taps, which then do nothing.
    val clickModifier =
        if (onClick == null && onLongClick == null) {
            Modifier
        } else {
            Modifier.combinedClickable(role = Role.Button, onClick = { onClick?.invoke() }, onLongClick = onLongClick)
        }

    // Order matters here: shadow comes before clip so the shadow is not cut away by it, and clip
    // comes before the clickable so the ripple stays inside the rounded corners. Padding comes
    // last, so the padded area is still tappable while only the content is inset.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(elevation = AspanTheme.elevation.card, shape = shape)
                .clip(shape)
                .background(color = AspanTheme.colors.surface, shape = shape)
                .then(clickModifier)
                .padding(contentPadding),
    ) {
        content()
    }
}

/**
 * Service card. Long-tap opens an enlarged floating copy; tapping that copy
 * closes it and runs [onClick].
 */
@Composable
fun ServiceCard(
    type: ServiceType,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True exactly while the enlarged overlay copy should be visible; it lives in remember, so it
    // starts false again whenever the card re-enters composition.
    var floating by remember { mutableStateOf(false) }
    val icon: ImageVector =
        when (type) {
            ServiceType.Taxi -> AspanIcons.taxi
            ServiceType.Package -> AspanIcons.`package`
            ServiceType.Delivery -> AspanIcons.courier
        }

    // In the inline copy a tap runs onClick directly, while a long-press only opens the overlay
    // and never runs onClick.
    ServiceCardBody(
        icon = icon,
        title = title,
        description = description,
        onClick = onClick,
        onLongClick = { floating = true },
        modifier = modifier,
    )

    // The inline card stays in place while the overlay shows an enlarged copy. onDismissRequest is the
    // only path that closes the overlay without running onClick.
    FloatingCardOverlay(visible = floating, onDismissRequest = { floating = false }) {
        Box(
            modifier = Modifier.fillMaxSize().padding(AspanTheme.spacing.xl),
            contentAlignment = Alignment.Center,
        ) {
            // The overlay copy takes no long-press, so it cannot open a further copy. The flag is
            // cleared before onClick runs, so the overlay is told to hide in the same tap event
            // whatever onClick then does.
            ServiceCardBody(
                icon = icon,
                title = title,
                description = description,
                onClick = {
                    floating = false
                    onClick()
                },
                onLongClick = null,
                modifier =
                    Modifier
                        .widthIn(max = 400.dp)
                        .graphicsLayer {
                            // graphicsLayer scales only the drawing, not the measured size, around
                            // the default center origin. A card capped at 400dp therefore lays out
                            // at 400dp and draws about 416dp wide (400 × 1.04), while staying
                            // centered in the Box.
                            scaleX = 1.04f
                            scaleY = 1.04f
                        },
            )
        }
    }
}

/**
 * Compact service tile.
 * - DELIVERY uses a [BaseCard] with a filled circle badge.
 * - TAXI/PACKAGE render as a tinted rounded card of fixed height, with the
 *   icon above the title.
 */
@Composable
fun ServiceTile(
    type: ServiceType,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icon: ImageVector =
        when (type) {
            ServiceType.Taxi -> AspanIcons.taxi
            ServiceType.Package -> AspanIcons.`package`
            ServiceType.Delivery -> AspanIcons.courier
        }
    // Shared by both branches, so the Taxi/Package tiles and the Delivery card have the same
    // insets.
    val contentPadding = PaddingValues(horizontal = AspanTheme.spacing.md, vertical = AspanTheme.spacing.sm)
    // Height = vertical padding (sm top + sm bottom) + icon box + sm gap + text line.
    val iconBox = 56.dp
    val textLine = 24.dp
    // For example, with sm = 8.dp the result is 8 × 2 + 56 + 8 + 24 = 104.dp. Only the
    // Taxi/Package branch applies this height; the Delivery card sizes itself to its content.
    val matchedHeight = AspanTheme.spacing.sm * 2 + iconBox + AspanTheme.spacing.sm + textLine
    val shape = RoundedCornerShape(AspanTheme.radius.lg)

    when (type) {
        ServiceType.Taxi, ServiceType.Package -> {
            val containerColor =
                if (type == ServiceType.Taxi) {
                    // compositeOver flattens the 12% tint onto the background into an opaque
                    // color, so the card's shadow does not show through the tile. Taxi takes the
                    // brand hue and Package the info hue.
                    AspanTheme.colors.brand.copy(alpha = 0.12f).compositeOver(AspanTheme.colors.background)
                } else {
                    AspanTheme.colors.info.copy(alpha = 0.12f).compositeOver(AspanTheme.colors.background)
                }
            val graphicTint =
                if (type == ServiceType.Taxi) {
                    AspanTheme.colors.brand
                } else {
                    AspanTheme.colors.info
                }
            // Uses the same modifier order as BaseCard, plus a fixed height. Only onClick is
            // passed to combinedClickable, so these tiles react to no long-press.
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(matchedHeight)
                        .shadow(elevation = AspanTheme.elevation.card, shape = shape)
                        .clip(shape)
                        .background(color = containerColor, shape = shape)
                        .combinedClickable(role = Role.Button, onClick = onClick)
                        .padding(contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm, Alignment.CenterVertically),
            ) {
                // The icon takes 72% of the width inside a fixed-height box,
                // keeping every tile the same shape.
                Image(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.fillMaxWidth(0.72f).height(iconBox),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(graphicTint),
                )
                // The fixed height reserves textLine for this title below the icon box and the sm
                // gap.
                Text(
                    text = title,
                    color = AspanTheme.colors.primaryText,
                    style = AspanTheme.typography.title,
                )
            }
        }
        ServiceType.Delivery -> {
            // BaseCard gets no onLongClick here, so this tile, like the others, responds only to
            // taps; its height follows the badge, gap and text rather than matchedHeight.
            BaseCard(modifier = modifier, onClick = onClick, contentPadding = contentPadding) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
                ) {
                    // Filled circle badge with the icon on top.
                    Box(
                        modifier =
                            Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(AspanTheme.colors.brand),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The title doubles as the icon's content description, as in the
                        // Taxi/Package image.
                        Icon(
                            imageVector = icon,
                            contentDescription = title,
                            modifier = Modifier.size(26.dp),
                            tint = AspanTheme.colors.onBrand,
                        )
                    }
                    Text(
                        text = title,
                        color = AspanTheme.colors.primaryText,
                        style = AspanTheme.typography.title,
                    )
                }
            }
        }
    }
}

@Composable
private fun ServiceCardBody(
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Both the inline card and the overlay copy are drawn by this body. They differ only in the
    // modifier and callbacks passed in, so a layout change here shows up in both.
    BaseCard(modifier = modifier, onClick = onClick, onLongClick = onLongClick) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(AspanTheme.colors.brand),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(28.dp),
                    tint = AspanTheme.colors.onBrand,
                )
            }
            // Title and description are stacked with an xs gap beside the 48dp badge, which the
            // Row centers vertically against the text.
            Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs)) {
                Text(text = title, color = AspanTheme.colors.primaryText, style = AspanTheme.typography.title)
                Text(
                    text = description,
                    color = AspanTheme.colors.secondaryText,
                    style = AspanTheme.typography.bodySmall,
                )
            }
        }
    }
}
