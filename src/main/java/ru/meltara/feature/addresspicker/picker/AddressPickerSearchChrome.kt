/*
 * Renders the address picker's top area: a back button beside a search field, and below it at most
 * one panel. The panel is search results, the saved-address list, or an entry card that opens the
 * saved list. Callers choose the panel through the flags on AddressPickerTopPresentation. The rows
 * inside the results panel are chosen separately from flags and data on AddressPickerUiState.
 * Every tap is passed straight up through the callback parameters, so this code holds no state of
 * its own.
 */
package ru.meltara.feature.addresspicker.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.back
import com.meltara.ui.yol_address_picker_nothing_found_prompt
import com.meltara.ui.yol_address_picker_search_unavailable
import com.meltara.ui.yol_address_picker_searching
import com.meltara.ui.yol_address_picker_show_saved_addresses
import com.meltara.ui.yol_address_picker_use_manual_address
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.SearchField
import com.meltara.ui.components.toolbar.TopBarCircleIconButton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.SavedAddress

/**
 * Caps the height of either dropdown panel. Longer content scrolls inside the panel's LazyColumn
 * instead of pushing the page down.
 */
private val SearchDropdownMaxHeight = 280.dp

/**
 * Text edits and focus changes go out through onSearchChange and onSearchFocusChange, and the
 * caller feeds the new value back in as searchValue. onSearchFocusChange defaults to a no-op for
 * callers that do not track focus.
 */
@Composable
fun AddressPickerSearchChrome(
    searchValue: String,
    searchPlaceholder: String,
    presentation: AddressPickerTopPresentation,
    uiState: AddressPickerUiState,
    onBack: () -> Unit,
    onSearchChange: (String) -> Unit,
    onOpenSaved: () -> Unit,
    onSelectPlace: (Place) -> Unit,
    onSelectSaved: (SavedAddress) -> Unit,
    onSelectFreeForm: (String) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The bar and the optional panel below it are stacked with a small gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AspanTheme.spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TopBarCircleIconButton(
                icon = AspanIcons.back,
                contentDescription = stringResource(UiRes.string.back),
                onClick = onBack,
            )
            // weight(1f) gives the field all the row width left after the back button.
            SearchField(
                value = searchValue,
                onValueChange = onSearchChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AspanTheme.spacing.sm),
                placeholder = searchPlaceholder,
                onFocusChange = onSearchFocusChange,
            )
        }

        when {
            // The when takes the first true flag in order: results, then saved list, then saved
            // entry. If showSearchResults and showSavedList are both true, only the results show.
            // If all three are false, nothing is drawn below the bar.
            presentation.showSearchResults -> SearchDropdownPanel {
                AddressPickerSearchResults(
                    uiState = uiState,
                    onSelectPlace = onSelectPlace,
                    onSelectFreeForm = onSelectFreeForm,
                )
            }

            presentation.showSavedList -> SearchDropdownPanel {
                AddressPickerSavedList(
                    addresses = uiState.savedAddresses,
                    onSelectSaved = onSelectSaved,
                )
            }

            // Unlike the two dropdowns, this is a plain card with no height cap. Tapping it calls
            // onOpenSaved, and the caller is expected to switch the presentation to the saved
            // list.
            presentation.showSavedEntry -> BaseCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AspanTheme.spacing.md),
                onClick = onOpenSaved,
            ) {
                Text(
                    text = stringResource(UiRes.string.yol_address_picker_show_saved_addresses),
                    style = AspanTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
                    color = AspanTheme.colors.brand,
                )
            }
        }
    }
}

/**
 * Modifier order matters here. The shadow is drawn before clip so it stays outside the rounded
 * shape. The inner padding comes after heightIn, so it counts within the 280dp cap.
 */
@Composable
private fun SearchDropdownPanel(content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(AspanTheme.radius.lg)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AspanTheme.spacing.md)
            .shadow(elevation = AspanTheme.elevation.card, shape = shape)
            .clip(shape)
            .background(AspanTheme.colors.surface, shape)
            .heightIn(max = SearchDropdownMaxHeight)
            .padding(AspanTheme.spacing.sm),
    ) {
        content()
    }
}

/**
 * Builds the result rows from uiState alone. Each block below is checked on its own, so several
 * can appear together, such as the loading line above earlier suggestions.
 */
@Composable
private fun AddressPickerSearchResults(
    uiState: AddressPickerUiState,
    onSelectPlace: (Place) -> Unit,
    onSelectFreeForm: (String) -> Unit,
) {
    // The trimmed query is used both for the empty-state echo and for the free-form callback. For
    // example, "  Main St " becomes "Main St".
    val trimmed = uiState.searchQuery.trim()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = AspanTheme.spacing.xs),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // The loading line does not hide suggestions that are already present; they render below
        // it.
        if (uiState.searchLoading) {
            item(key = "loading") {
                Text(
                    text = stringResource(UiRes.string.yol_address_picker_searching),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AspanTheme.spacing.sm),
                )
            }
        }
        // The unavailable message needs four things: results shown, not loading, search not ready,
        // and no suggestions. Suggestions that are already loaded win over this message.
        if (uiState.showSearchResults && !uiState.searchLoading && !uiState.searchReady && uiState.placeSuggestions.isEmpty()) {
            item(key = "search_unavailable") {
                Text(
                    text = stringResource(UiRes.string.yol_address_picker_search_unavailable),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AspanTheme.spacing.sm),
                )
            }
        }
        if (uiState.placeSuggestions.isNotEmpty()) {
            // Item keys come from placeId. The keys must be unique within this list, including
            // against the fixed keys "loading", "search_unavailable", "empty" and "free_form".
            items(uiState.placeSuggestions, key = { it.placeId }) { suggestion ->
                BaseCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onSelectPlace(suggestion) },
                ) {
                    Text(
                        text = suggestion.displayAddress(),
                        style = AspanTheme.typography.body,
                        color = AspanTheme.colors.primaryText,
                    )
                }
            }
        } else if (uiState.showSearchResults && !uiState.searchLoading && uiState.searchReady) {
            // This branch is reached only when there are no suggestions and the search is ready
            // and idle. It echoes the trimmed query above the nothing-found prompt.
            item(key = "empty") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AspanTheme.spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
                ) {
                    Text(
                        text = trimmed,
                        style = AspanTheme.typography.body,
                        color = AspanTheme.colors.primaryText,
                    )
                    Text(
                        text = stringResource(UiRes.string.yol_address_picker_nothing_found_prompt),
                        style = AspanTheme.typography.caption,
                        color = AspanTheme.colors.secondaryText,
                    )
                }
            }
        }
        // The free-form row does not depend on the result state, so it can follow suggestions, the
        // empty state or the unavailable message. A blank query, such as "   ", trims to empty and
        // hides it.
        if (uiState.showFreeFormOption && trimmed.isNotEmpty()) {
            item(key = "free_form") {
                Text(
                    text = stringResource(UiRes.string.yol_address_picker_use_manual_address),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.brand,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectFreeForm(trimmed) }
                        .padding(AspanTheme.spacing.sm),
                )
            }
        }
    }
}

/**
 * Lists every saved address in a lazy column of cards; tapping a card passes that address to
 * onSelectSaved. An empty list draws an empty panel.
 */
@Composable
private fun AddressPickerSavedList(
    addresses: List<SavedAddress>,
    onSelectSaved: (SavedAddress) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = AspanTheme.spacing.xs),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // Saved address ids act as item keys and must be unique within this list.
        items(addresses, key = { it.id }) { address ->
            BaseCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onSelectSaved(address) },
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xxs)) {
                    // An empty title is skipped rather than leaving a blank line. the full
                    // address is always shown.
                    if (address.title.isNotEmpty()) {
                        Text(
                            text = address.title,
                            style = AspanTheme.typography.body.copy(fontWeight = FontWeight.SemiBold),
                            color = AspanTheme.colors.primaryText,
                        )
                    }
                    // The address line always renders, whether or not a title line was drawn above
                    // it.
                    Text(
                        text = address.toStopAddress(),
                        style = AspanTheme.typography.caption,
                        color = AspanTheme.colors.secondaryText,
                    )
                }
            }
        }
    }
}
