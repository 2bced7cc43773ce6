/*
 * Driver's first and last names, plus an optional photo URI.
 */
package ru.meltara.api.driver

data class DriverProfileDto(val firstName: String, val lastName: String, val photoUri: String?)
