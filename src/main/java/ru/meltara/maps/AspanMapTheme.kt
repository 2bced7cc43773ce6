/*
 * A choice between a light and a dark map appearance.
 */
package ru.meltara.maps

enum class AspanMapTheme {
    Light,
    Dark,
}
