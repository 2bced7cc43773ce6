/*
 * Builds the app's buttons in Compose: primary, secondary and tertiary text buttons, plus a
 * standalone icon button. Each text button picks its colors from the theme and passes them to one
 * shared private container. Each text button also creates its own MutableInteractionSource and
 * hands it to the container. Because of that, the pressed state it reads for a color or border
 * comes from the same source the container's clickable updates. The container sets a height that
 * grows with font scale, shows a spinner while loading, and sends taps to onClick or to an
 * optional onUnavailable callback. Ripple indication is off everywhere, so press feedback comes
 * only through color changes.
 */
package com.meltara.ui.components.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.layout.keepImeOnTouch
import com.meltara.ui.theme.AspanTheme

/**
 * Base heights for each ButtonSize; scaledButtonHeight multiplies them by the font scale before
 * using them as a minimum height.
 */
private val DefaultHeight = 56.dp
private val CompactHeight = 44.dp
private val DefaultMinHeight = 48.dp
private val CompactMinHeight = 40.dp
/**
 * The icon button uses this as both its minimum width and minimum height, so its touch area stays
 * at least this large even for small icons.
 */
private val IconMinTouch = 48.dp

/**
 * Returns a minimum height that grows with the user's font scale. The base height and its
 * floor are both scaled, and the larger one is used as the `heightIn(min = …)` value.
 */
@Composable
private fun scaledButtonHeight(size: ButtonSize): Dp {
    val density = LocalDensity.current
    val baseHeight = when (size) {
        ButtonSize.Default -> DefaultHeight
        ButtonSize.Compact -> CompactHeight
    }
    val baseMin = when (size) {
        ButtonSize.Default -> DefaultMinHeight
        ButtonSize.Compact -> CompactMinHeight
    }
    // Both values are multiplied by the same factor, so the comparison keeps its order. With
    // fontScale 1.3 and Default, the base gives 72.8dp and the floor gives 62.4dp, so 72.8dp is
    // returned. With the constants above, the scaled base height is the larger value for both
    // sizes.
    val scaledHeight = baseHeight * density.fontScale
    val scaledMin = baseMin * density.fontScale
    return maxOf(scaledHeight, scaledMin)
}

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: ButtonSize = ButtonSize.Default,
    onUnavailable: ((ButtonUnavailable) -> Unit)? = null
) {
    val colors = AspanTheme.colors
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Loading counts as disabled here even when enabled is true. The disabled check comes first,
    // so a pressed button that is loading still shows brandDisabled. The color animates between
    // states instead of jumping.
    val background by animateColorAsState(
        targetValue = when {
            !enabled || loading -> colors.brandDisabled
            pressed -> colors.brandPressed
            else -> colors.brand
        },
        label = "primaryBackground"
    )
    // onBrand is used for both the label and the spinner in every state; only the background dims
    // when the button is disabled or loading.
    AspanButtonContainer(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        background = background,
        contentColor = colors.onBrand,
        size = size,
        modifier = modifier,
        border = null,
        onUnavailable = onUnavailable,
        interactionSource = interactionSource,
        content = { ButtonLabel(text, colors.onBrand) }
    )
}

@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: ButtonSize = ButtonSize.Default,
    leadingIcon: ImageVector? = null,
    onUnavailable: ((ButtonUnavailable) -> Unit)? = null
) {
    val colors = AspanTheme.colors
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // The text color depends only on enabled, not on loading, so a loading secondary button draws
    // its spinner in primaryText.
    val content = if (enabled) colors.primaryText else colors.tertiaryText
    // The border turns brand-colored while pressed. The pressed state is filled in by the
    // container's clickable through the shared interactionSource.
    AspanButtonContainer(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        background = colors.surface,
        contentColor = content,
        size = size,
        modifier = modifier,
        border = if (pressed) colors.brand else colors.border,
        onUnavailable = onUnavailable,
        interactionSource = interactionSource,
        content = { ButtonLabel(text, content, leadingIcon = leadingIcon) }
    )
}

@Composable
fun TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: ButtonSize = ButtonSize.Default,
    tone: TertiaryTone = TertiaryTone.Default,
    onUnavailable: ((ButtonUnavailable) -> Unit)? = null
) {
    val colors = AspanTheme.colors
    val interactionSource = remember { MutableInteractionSource() }
    // Branch order matters: a disabled button always uses tertiaryText, whatever its tone.
    // Otherwise Destructive maps to error, Muted to secondaryText, and any other tone to
    // primaryText.
    val content = when {
        !enabled -> colors.tertiaryText
        tone == TertiaryTone.Destructive -> colors.error
        tone == TertiaryTone.Muted -> colors.secondaryText
        else -> colors.primaryText
    }
    // With a transparent background, no border and no pressed state, only the text color sets this
    // button apart visually.
    AspanButtonContainer(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        background = Color.Transparent,
        contentColor = content,
        size = size,
        modifier = modifier,
        border = null,
        onUnavailable = onUnavailable,
        interactionSource = interactionSource,
        content = { ButtonLabel(text, content) }
    )
}

@Composable
private fun ButtonLabel(
    text: String,
    color: Color,
    leadingIcon: ImageVector? = null
) {
    // The row fills the container's width so that Center arrangement centers the icon and text
    // together inside the full-width button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AspanTheme.spacing.sm),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIcon != null) {
            // contentDescription is null, so only the text label describes the button to
            // accessibility services.
            Icon(
                imageVector = leadingIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AspanTheme.spacing.sm)
                    .size(22.dp),
                tint = color
            )
        }
        // Long labels wrap to at most two lines and then end with an ellipsis. The container uses
        // a minimum height, not a fixed one, so it can grow to fit the second line.
        Text(
            text = text,
            color = color,
            style = AspanTheme.typography.subtitle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun IconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    val colors = AspanTheme.colors
    val interactionSource = remember { MutableInteractionSource() }
    val tint = if (enabled) colors.primaryText else colors.tertiaryText
    // Unlike the text buttons, this does not go through AspanButtonContainer and has no
    // onUnavailable path. Taps are off while disabled or loading, but the semantics block marks it
    // disabled only when enabled is false.
    Box(
        modifier = modifier
            .defaultMinSize(IconMinTouch, IconMinTouch)
            .clip(RoundedCornerShape(AspanTheme.radius.sm))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick
            )
            .semantics(mergeDescendants = false) {
                role = Role.Button
                if (!enabled) {
                    disabled()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            // The spinner takes the icon's tint, so it dims together with the disabled state.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = tint, strokeWidth = 2.dp)
        } else {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                tint = tint
            )
        }
    }
}

@Composable
private fun AspanButtonContainer(
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    background: Color,
    contentColor: Color,
    size: ButtonSize,
    modifier: Modifier,
    border: Color?,
    onUnavailable: ((ButtonUnavailable) -> Unit)?,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    // The same shape is used for clipping, background and border, so all three share the same
    // corners.
    val shape = RoundedCornerShape(AspanTheme.radius.lg)
    // When a disabled-tap or loading-tap callback is supplied, keep the element clickable so
    // the press registers and the callback can fire. The semantics block marks the button
    // disabled only when there is no such callback.
    val clickable = (enabled && !loading) || onUnavailable != null
    // This is a composable call because it reads the font scale from LocalDensity.
    val minHeight = scaledButtonHeight(size)
    // fillMaxWidth makes every text button span the width its parent allows, whatever modifier the
    // caller passes in.
    val baseModifier = modifier
        .fillMaxWidth()
        .heightIn(min = minHeight)
        .clip(shape)
        .background(background, shape)
    Box(
        modifier = baseModifier.then(
            if (border != null) Modifier.border(1.dp, border, shape) else Modifier
        ).keepImeOnTouch()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = clickable,
                role = Role.Button,
                onClick = {
                    when {
                        // Loading is checked before enabled, so a button that is both disabled and
                        // loading reports Loading. When onUnavailable is null, clickable is true
                        // only when the button is enabled and not loading, so in that case only
                        // the else branch can run.
                        loading -> onUnavailable?.invoke(ButtonUnavailable.Loading)
                        !enabled -> onUnavailable?.invoke(ButtonUnavailable.Disabled)
                        else -> onClick()
                    }
                }
            )
            .semantics(mergeDescendants = false) {
                role = Role.Button
                // A loading button that is still enabled is never marked disabled, even with no
                // callback. Its taps are still ignored because clickable is false.
                if (!enabled && onUnavailable == null) {
                    disabled()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // While loading, the caller's content is not composed at all, so the label disappears and
        // a 22dp spinner takes its place in contentColor.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = contentColor,
                strokeWidth = 2.dp
            )
        } else {
            content()
        }
    }
}
