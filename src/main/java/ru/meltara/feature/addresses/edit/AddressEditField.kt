/*
 * Lists the address form's fields as fixed singleton keys, each giving FieldKey the wire id string
 * it is known by.
 */
package ru.meltara.feature.addresses.edit

import ru.meltara.form.FieldKey

/**
 * Sealed, so a when over these keys can be exhaustive without an else branch.
 */
sealed class AddressEditField(override val wireId: String) : FieldKey {
    data object Title : AddressEditField("title")
    data object Settlement : AddressEditField("settlement")
    data object Street : AddressEditField("street")
    data object House : AddressEditField("house")
    data object Entrance : AddressEditField("entrance")
    data object Floor : AddressEditField("floor")
    data object Apartment : AddressEditField("apartment")
    data object ApartmentBuilding : AddressEditField("apartment_building")
    data object Comment : AddressEditField("comment")
}
