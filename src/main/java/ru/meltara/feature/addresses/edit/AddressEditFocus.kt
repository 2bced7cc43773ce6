/*
 * Names each part of the address edit screen that focus can target.
 */
package ru.meltara.feature.addresses.edit

enum class AddressEditFocus {
    Settlement,
    CustomSettlement,
    Street,
    House,
    Title,
    Apartment,
    Entrance,
    Floor,
    Comment,
}
