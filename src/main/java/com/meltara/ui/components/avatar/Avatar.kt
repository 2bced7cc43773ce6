/*
 * Draws circular user avatars: a plain initials circle and a tappable profile photo with a small
 * action badge in its corner. Avatar shows either a small loader or up to two uppercased initials
 * on a tinted circle. ProfileAvatar decodes optional photo bytes and shows a loader, the photo or
 * a placeholder icon. A badge overlaid at the bottom-end shows an edit or plus icon depending on
 * whether a photo decoded, and both circles share one click handler and one enabled state.
 */
package com.meltara.ui.components.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.media.decodeImageBitmap
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

@Composable
fun Avatar(
    initials: String,
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.Md,
    loading: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(AspanTheme.colors.brand.copy(alpha = 0.16f)),
        contentAlignment = Alignment.Center,
    ) {
        // The loading state takes priority, so the initials are hidden for as long as loading is
        // true.
        if (loading) {
            CircularLoader(size = LoaderSize.Small)
        } else {
            // For example, "ada" becomes "AD". An empty string leaves only the tinted circle, and
            // uppercasing can lengthen some characters, such as ß becoming SS.
            val text = initials.take(2).uppercase()
            Text(
                text = text,
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.primaryText,
            )
        }
    }
}

@Composable
fun ProfileAvatar(
    photoBytes: ByteArray?,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.Profile,
    loading: Boolean = false,
    enabled: Boolean = true,
    /** Bounds of the circular photo in root coordinates. */
    onPhotoBoundsInRoot: ((Rect) -> Unit)? = null,
) {
    // The remember key is the array reference, so decoding reruns only when a different array is
    // passed, not when the same array is changed in place. A null array gives a null preview.
    val preview = remember(photoBytes) { photoBytes?.let { bytes -> decodeImageBitmap(bytes) } }
    val colors = AspanTheme.colors
    // The badge is 28% of the photo diameter, kept between 28 and 36dp. For example, 120dp gives
    // 33.6dp, and 200dp gives 56dp, which is clamped to 36dp.
    val badgeSize = (size.dp * 0.28f).coerceIn(28.dp, 36.dp)
    // Both click targets are disabled while loading, even when enabled is true.
    val clickable = enabled && !loading

    // The outer box is a third of the badge larger than the photo, which leaves room for the
    // bottom-end badge to stick out past the centred photo. For example, 120dp grows to 131.2dp.
    Box(
        modifier = modifier
            .size(size.dp + badgeSize / 3),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(size.dp)
                .onGloballyPositioned { coords ->
                    onPhotoBoundsInRoot?.invoke(coords.boundsInRoot())
                }
                .clip(CircleShape)
                .background(colors.brand.copy(alpha = 0.12f))
                .border(1.dp, colors.border.copy(alpha = 0.35f), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = clickable,
                    onClick = onClick,
                    role = Role.Button,
                )
                .semantics {
                    this.role = Role.Button
                },
            contentAlignment = Alignment.Center,
        ) {
            // Branch order matters here: loading hides a photo even when one has already decoded.
            when {
                loading -> CircularLoader(size = LoaderSize.Medium)
                preview != null -> {
                    Image(
                        bitmap = preview,
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                }
                else -> {
                    Icon(
                        imageVector = AspanIcons.profile,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(size.dp * 0.42f),
                        tint = colors.secondaryText,
                    )
                }
            }
        }

        // The badge is declared after the photo so it draws on top, and it runs the same onClick
        // without a ripple.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(badgeSize)
                .clip(CircleShape)
                .background(colors.surface)
                .border(1.dp, colors.border.copy(alpha = 0.4f), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = clickable,
                    onClick = onClick,
                    role = Role.Button,
                )
                .semantics {
                    this.role = Role.Button
                },
            contentAlignment = Alignment.Center,
        ) {
            // The badge reuses the photo's contentDescription.
            Icon(
                imageVector = if (preview != null) AspanIcons.edit else AspanIcons.plus,
                contentDescription = contentDescription,
                modifier = Modifier.size(badgeSize * 0.5f),
                tint = colors.secondaryText,
            )
        }
    }
}
