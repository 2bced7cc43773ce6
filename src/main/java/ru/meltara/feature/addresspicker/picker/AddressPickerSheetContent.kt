/*
 * Renders the address picker sheet body from an AddressPickerUiState snapshot. It shows a loader,
 * a summary of the chosen place, or a map hint, and the confirm button comes last. The public
 * composable branches on state. roleLabel turns the mode into a heading resource, and
 * SelectedLocationSummary formats the location differently for map picks and for other sources.
 * Nothing is remembered here: comment edits and clicks go out through the callbacks, so typed text
 * appears only after the caller passes a new uiState back in.
 */
package ru.meltara.feature.addresspicker.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction

import com.meltara.ui.UiRes
import com.meltara.ui.address.AddressCommentField
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.confirm
import com.meltara.ui.yol_address_picker_destination_title
import com.meltara.ui.yol_address_picker_geotag
import com.meltara.ui.yol_address_picker_map_hint
import com.meltara.ui.yol_address_picker_needs_map_point
import com.meltara.ui.yol_address_picker_origin_title
import com.meltara.ui.yol_address_picker_save_title

import org.jetbrains.compose.resources.stringResource

import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.SelectionSource
import ru.meltara.feature.addresspicker.AddressPickerMode

/**
 * Содержимое нижнего шита выбора адреса: выбранная точка, комментарий и кнопка подтверждения.
 * Подпись кнопки — [UiRes.string.confirm] для всех ролей.
 *
 * [onCommentFocusChange] получает изменения фокуса поля комментария.
 */
@Composable
fun AddressPickerSheetContent(
    uiState: AddressPickerUiState,
    onConfirm: () -> Unit,
    onUnavailable: (ButtonUnavailable) -> Unit,
    onCommentChange: (String) -> Unit,
    onCommentFocusChange: (Boolean) -> Unit = {},
) {
    val selected = uiState.selected
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        // mapResolving is checked first, so while a map lookup runs the loader replaces an
        // existing selection, including its comment field.
        when {
            uiState.mapResolving -> {
                CircularLoader(size = LoaderSize.Small)
            }
            selected != null -> {
                Text(
                    text = stringResource(roleLabel(uiState.mode)),
                    style = AspanTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    color = AspanTheme.colors.primaryText,
                )
                SelectedLocationSummary(selected = selected)
                // The warning needs both flags; requireCoordinates alone, or a missing point while
                // coordinates are not required, shows nothing.
                if (uiState.requireCoordinates && uiState.selectedMissingCoordinates) {
                    Text(
                        text = stringResource(UiRes.string.yol_address_picker_needs_map_point),
                        style = AspanTheme.typography.caption,
                        color = AspanTheme.colors.error,
                    )
                }
                // A null comment is shown as an empty field, and the Done key calls the same
                // onConfirm as the button below.
                AddressCommentField(
                    value = selected.comment.orEmpty(),
                    onValueChange = onCommentChange,
                    imeAction = ImeAction.Done,
                    onImeAction = onConfirm,
                    onFocusChange = onCommentFocusChange,
                )
            }
            else -> {
                Text(
                    text = stringResource(UiRes.string.yol_address_picker_map_hint),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.secondaryText,
                )
            }
        }
        val confirmText = stringResource(UiRes.string.confirm)
        // The spinner is also on while mapResolving, matching the loader branch above; enabled
        // comes only from canConfirm, and onUnavailable is handed to PrimaryButton unchanged.
        PrimaryButton(
            text = confirmText,
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.canConfirm,
            loading = uiState.confirming || uiState.mapResolving,
            onUnavailable = onUnavailable,
        )
    }
}

/**
 * The when has no else branch, so it compiles only while it covers every AddressPickerMode value;
 * a new mode needs its own title resource here.
 */
private fun roleLabel(mode: AddressPickerMode) =
    when (mode) {
        AddressPickerMode.Origin -> UiRes.string.yol_address_picker_origin_title
        AddressPickerMode.Destination -> UiRes.string.yol_address_picker_destination_title
        AddressPickerMode.Save -> UiRes.string.yol_address_picker_save_title
    }

  @Composable
  private fun SelectedLocationSummary(
      selected: SelectedLocation,
  ) {
      when (selected.source) {
          SelectionSource.MapSelection -> {
              // A null address gives an empty list. Lines are trimmed and empty ones are dropped,
              // so "Cafe\n  Main St 5 \n\n" becomes ["Cafe", "Main St 5"].
              val poiLines = selected.address
                  ?.lines()
                  ?.map(String::trim)
                  ?.filter(String::isNotEmpty)
                  .orEmpty()
              // A null or all-space settlement becomes "", which the checks below treat as having
              // no locality.
              val locality = selected.settlement?.trim().orEmpty()
              when {
                  poiLines.isNotEmpty() -> {
                      Text(
                          text = poiLines.first(),
                          style = AspanTheme.typography.subtitle,
                          color = AspanTheme.colors.primaryText,
                      )
                      // With two or more address lines, every line after the first is shown
                      // together as the grey second text, and the settlement is not shown.
                      val secondary = poiLines.drop(1)
                      // With a single address line, the settlement is added beneath it unless that
                      // line already contains it, ignoring case: "Park, Kazan" with settlement
                      // "kazan" shows no second line.
                      if (secondary.isNotEmpty()) {
                          Text(
                              text = secondary.joinToString("\n"),
                              style = AspanTheme.typography.body,
                              color = AspanTheme.colors.secondaryText,
                          )
                      } else if (locality.isNotEmpty() && !poiLines.first().contains(locality, ignoreCase = true)) {
                          Text(
                              text = locality,
                              style = AspanTheme.typography.body,
                              color = AspanTheme.colors.secondaryText,
                          )
                      }
                  }
                  else -> {
                      // Street and house are trimmed, and nulls and blanks are dropped before
                      // joining. Street "Lenina" with house " 7 " gives "Lenina, 7"; a house alone
                      // gives "7".
                      val streetLine = listOfNotNull(selected.street, selected.house)
                          .map(String::trim)
                          .filter(String::isNotEmpty)
                          .joinToString(", ")
                      when {
                          locality.isNotEmpty() -> Text(
                              text = locality,
                              style = AspanTheme.typography.subtitle,
                              color = AspanTheme.colors.primaryText,
                          )
                      }
                      if (streetLine.isNotEmpty()) {
                          Text(
                              text = streetLine,
                              style = AspanTheme.typography.body,
                              color = AspanTheme.colors.primaryText,
                          )
                      }
                      // This fallback title appears only when neither a locality nor a street line
                      // is left to show.
                      if (locality.isEmpty() && streetLine.isEmpty()) {
                          Text(
                              text = stringResource(UiRes.string.yol_address_picker_geotag),
                              style = AspanTheme.typography.subtitle,
                              color = AspanTheme.colors.primaryText,
                          )
                      }
                  }
              }
          }
          else -> {
              // Non-map sources ignore the separate address fields and use only displayAddress.
              val rawDisplay = selected.displayAddress
              // Lines that are blank are dropped but not trimmed, so the kept lines keep their
              // leading and trailing spaces.
              val lines = rawDisplay.lines().filter(String::isNotBlank)
              // Two or more non-blank lines are split into a title and grey detail. "Home\n\n" has
              // only one, so the else branch shows the raw string unchanged, trailing line breaks
              // included.
              if (lines.size >= 2) {
                  Text(
                      text = lines.first(),
                      style = AspanTheme.typography.subtitle,
                      color = AspanTheme.colors.primaryText,
                  )
                  Text(
                      text = lines.drop(1).joinToString("\n"),
                      style = AspanTheme.typography.body,
                      color = AspanTheme.colors.secondaryText,
                  )
              } else {
                  // Only an empty or all-space displayAddress falls back to the geotag label.
                  Text(
                      text = rawDisplay.ifBlank { stringResource(UiRes.string.yol_address_picker_geotag) },
                      style = AspanTheme.typography.subtitle,
                      color = AspanTheme.colors.primaryText,
                  )
              }
          }
      }
  }
