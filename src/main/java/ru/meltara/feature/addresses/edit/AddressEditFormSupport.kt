/*
 * Helpers for the address edit form that map field keys to focus targets, pick the required-field
 * message, reset the chosen place and strip a street-type prefix from input.
 */
package ru.meltara.feature.addresses.edit

import com.meltara.ui.UiRes
import com.meltara.ui.yol_addresses_validation
import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FieldError
import ru.meltara.form.FieldKey
import ru.meltara.form.shouldShowFieldError

/**
 * Settlement focuses the custom input when another settlement is chosen; any key not listed gives
 * null.
 */
internal fun FieldKey.toAddressEditFocus(isOtherSettlement: Boolean): AddressEditFocus? = when (this) {
    AddressEditField.Settlement -> if (isOtherSettlement) AddressEditFocus.CustomSettlement else AddressEditFocus.Settlement
    AddressEditField.Street -> AddressEditFocus.Street
    AddressEditField.House -> AddressEditFocus.House
    AddressEditField.Title -> AddressEditFocus.Title
    AddressEditField.Apartment -> AddressEditFocus.Apartment
    AddressEditField.Entrance -> AddressEditFocus.Entrance
    AddressEditField.Floor -> AddressEditFocus.Floor
    AddressEditField.Comment -> AddressEditFocus.Comment
    else -> null
}

/**
 * The message resource is returned only when shouldShowFieldError allows it for this error, touch
 * state and submit attempt.
 */
internal fun FieldError?.toRequiredRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? =
    if (shouldShowFieldError(this, touched, hasAttemptedSubmit)) UiRes.string.yol_addresses_validation else null

/**
 * Zeroed coordinates come with hasCoordinates = false, so that flag, not the numbers, marks the
 * place as absent.
 */
internal fun AddressEditUiState.clearedPlace() = copy(
    placeId = null,
    latitude = 0.0,
    longitude = 0.0,
    hasCoordinates = false,
)

/**
 * Matching ignores case and removes at most one prefix, e.g. "  Ул. Мира " trims to "Ул. Мира",
 * matches "ул. " and becomes "Мира".
 */
internal fun String.trimStartStreetPrefix(): String {
    val trimmed = trim()
    val prefixes = listOf("улица ", "ул. ", "ул ")
    for (prefix in prefixes) {
        if (trimmed.startsWith(prefix, ignoreCase = true)) {
            return trimmed.drop(prefix.length).trim()
        }
    }
    return trimmed
}
