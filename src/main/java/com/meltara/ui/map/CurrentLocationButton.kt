/*
 * Draws the map's my-location control from a MapMyLocationUiState. The Locating value turns the
 * button into a wider pill with a spinner and text, and it ignores taps. Any other value shows a
 * 48dp circle with an icon that calls onClick when tapped. The width change between the two forms
 * is animated.
 */
package com.meltara.ui.map

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.map_my_location
import com.meltara.ui.map_my_location_locating
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.aspanChromeShadow
import org.jetbrains.compose.resources.stringResource

/** Height and minimum width of the button. */
private val ChromeSize = 48.dp

/** Maximum width of the pill while locating. */
private val LocatingMaxWidth = 280.dp

/**
 * Circular my-location button that widens into a labelled pill with a progress indicator
 * while the location is being determined (see [aspanChromeShadow] for the shadow).
 */
@Composable
fun CurrentLocationButton(
  state: MapMyLocationUiState,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Only the Locating value switches to the pill form. Every other state gets the icon-only
  // circle.
  val locating = state == MapMyLocationUiState.Locating
  // This one label is the visible text while locating and the accessibility description in both
  // states.
  val label =
    stringResource(
      if (locating) {
        UiRes.string.map_my_location_locating
      } else {
        UiRes.string.map_my_location
      },
    )
  // Remembered so the same source is kept across recompositions; with indication = null, a press
  // shows no ripple.
  val interactionSource = remember { MutableInteractionSource() }
  val shape = CircleShape
  val colors = AspanTheme.colors

  // The order matters: the shadow comes before the clip so it isn't cut off, the background fills
  // the clipped circle, the height stays 48dp while the width grows from 48dp up to 280dp, and
  // padding after clickable keeps it inside the touch area.
  Row(
    modifier =
      modifier
        .aspanChromeShadow(shape = shape)
        .clip(shape)
        .background(colors.surface)
        .height(ChromeSize)
        .defaultMinSize(minWidth = ChromeSize)
        .widthIn(max = LocatingMaxWidth)
        .animateContentSize()
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          enabled = !locating,
          role = Role.Button,
          onClick = onClick,
        )
        .padding(horizontal = if (locating) AspanTheme.spacing.md else 0.dp)
        .semantics(mergeDescendants = false) {
          // Role is set again here because the explicit semantics block defines the node's
          // accessibility information.
          this.role = Role.Button
          contentDescription = label
          // Marks the node disabled while locating, to match enabled = !locating on clickable.
          if (locating) {
            disabled()
          }
        },
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // While locating, a 20dp spinner comes first, then the label on one line, cut with an ellipsis
    // if it passes the 280dp cap.
    if (locating) {
      CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        strokeWidth = 2.dp,
        color = colors.primaryText,
      )
      Text(
        text = label,
        modifier = Modifier.padding(start = AspanTheme.spacing.sm),
        style = AspanTheme.typography.bodySmall,
        color = colors.primaryText,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    } else {
      // The icon has no description because the Row's semantics already provide the label.
      Icon(
        imageVector = AspanIcons.myLocation,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.primaryText,
      )
    }
  }
}
