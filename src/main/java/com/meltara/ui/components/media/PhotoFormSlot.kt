/*
 * Renders a photo picker slot for forms: one Column that shows exactly one of four states, chosen
 * in a fixed priority order from the loading flag, the decoded preview bytes, the
 * persisted-reference flag, and otherwise an empty placeholder. PhotoFormSlot picks the state,
 * EmptyPhotoFrame draws the tappable placeholder, and PhotoActions draws the Replace and Remove
 * buttons under a preview or persisted label. All user actions go back to the caller through
 * onAddOrReplace and onRemove. The slot holds no state of its own apart from the remembered
 * decoded bitmap.
 */
package com.meltara.ui.components.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

/**
 * Square-ish 4:3 photo slot for small forms: large tap target, camera hint, optional preview.
 */
@Composable
public fun PhotoFormSlot(
    addLabel: String,
    replaceLabel: String,
    removeLabel: String,
    persistedLabel: String,
    previewBytes: ByteArray?,
    hasPersistedRef: Boolean,
    loading: Boolean,
    error: Boolean,
    onAddOrReplace: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    /** When false, the empty frame is not clickable and Replace / Remove are hidden. */
    editable: Boolean = true,
    /** Width : height for the inner frame (usually 4/3). */
    aspectRatio: Float = 4f / 3f,
    shape: Shape = RoundedCornerShape(AspanTheme.radius.lg),
) {
    // Keyed on the array instance, so decoding runs again only when a different ByteArray is
    // passed. Kotlin arrays compare by identity, so a fresh copy with identical content still
    // decodes again. Null bytes give a null image and fall through to the later branches.
    val previewImage = remember(previewBytes) { previewBytes?.let { decodeImageBitmap(it) } }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Branch order sets priority. For example, loading = true with non-null preview bytes
        // shows only the spinner, and no Replace or Remove buttons, until loading turns false.
        when {
            loading -> {
                // The 160.dp minimum height keeps the spinner frame from collapsing when the
                // parent offers little width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 160.dp)
                        .aspectRatio(aspectRatio)
                        .clip(shape)
                        .background(AspanTheme.colors.brand.copy(alpha = 0.08f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularLoader(size = LoaderSize.Medium)
                }
            }
            // The error flag is not used in this branch, so a shown preview never turns red.
            previewImage != null -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio)
                        .clip(shape)
                        .background(AspanTheme.colors.brand.copy(alpha = 0.08f)),
                ) {
                    Image(
                        bitmap = previewImage,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // With editable false the preview is shown read-only, with no way to replace or
                // remove it.
                if (editable) {
                    PhotoActions(
                        replaceLabel = replaceLabel,
                        removeLabel = removeLabel,
                        enabled = true,
                        onReplace = onAddOrReplace,
                        onRemove = onRemove,
                    )
                }
            }
            // Reached only when there is no decoded preview, for example a photo saved earlier
            // whose bytes are not loaded. Here error recolours the label text instead of a border.
            hasPersistedRef -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .aspectRatio(aspectRatio)
                        .clip(shape)
                        .background(AspanTheme.colors.brand.copy(alpha = 0.08f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = persistedLabel,
                        style = AspanTheme.typography.body,
                        color = if (error) AspanTheme.colors.error else AspanTheme.colors.primaryText,
                    )
                }
                if (editable) {
                    PhotoActions(
                        replaceLabel = replaceLabel,
                        removeLabel = removeLabel,
                        enabled = true,
                        onReplace = onAddOrReplace,
                        onRemove = onRemove,
                    )
                }
            }
            else -> {
                // The editable flag becomes interactive, so a read-only empty slot still draws but
                // ignores taps.
                EmptyPhotoFrame(
                    addLabel = addLabel,
                    error = error,
                    aspectRatio = aspectRatio,
                    shape = shape,
                    onAdd = onAddOrReplace,
                    interactive = editable,
                )
            }
        }
    }
}

/**
 * Draws the empty placeholder: a bordered frame with a camera icon and the add label, both tinted
 * with the error colour when error is true.
 */
@Composable
private fun EmptyPhotoFrame(
    addLabel: String,
    error: Boolean,
    aspectRatio: Float,
    shape: Shape,
    onAdd: () -> Unit,
    interactive: Boolean,
) {
    val tint = if (error) AspanTheme.colors.error else AspanTheme.colors.secondaryText
    val borderColor = if (error) AspanTheme.colors.error else AspanTheme.colors.border
    // Clip comes before background and border so both follow the shape. The value is declared var
    // so clickable can be appended only when interactive.
    var frameModifier = Modifier
        .fillMaxWidth()
        .aspectRatio(aspectRatio)
        .clip(shape)
        .background(AspanTheme.colors.brand.copy(alpha = 0.08f))
        .border(1.dp, borderColor, shape)
    if (interactive) {
        // Added after clip, so the press ripple stays inside the rounded shape. Role.Button
        // exposes the frame to accessibility services as a button.
        frameModifier = frameModifier.clickable(role = Role.Button, onClick = onAdd)
    }
    // Padding is applied after clickable, so the padded edge area of the frame still counts as
    // part of the tap target.
    Column(
        modifier = frameModifier.padding(horizontal = AspanTheme.spacing.md),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription leaves the icon decorative, so the add label carries the
        // meaning.
        Icon(
            imageVector = AspanIcons.camera,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = tint,
        )
        Text(
            text = addLabel,
            modifier = Modifier.fillMaxWidth(),
            style = AspanTheme.typography.caption.copy(textAlign = TextAlign.Center),
            color = tint,
        )
    }
}

/**
 * Draws the Replace and Remove buttons side by side. Both buttons share the single enabled flag,
 * which every call in PhotoFormSlot passes as true.
 */
@Composable
private fun PhotoActions(
    replaceLabel: String,
    removeLabel: String,
    enabled: Boolean,
    onReplace: () -> Unit,
    onRemove: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TertiaryButton(
            text = replaceLabel,
            onClick = onReplace,
            enabled = enabled,
        )
        TertiaryButton(
            text = removeLabel,
            onClick = onRemove,
            enabled = enabled,
        )
    }
}
