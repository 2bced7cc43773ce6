/*
 * Holds whether a logout is in progress; it defaults to idle.
 */
package ru.meltara.yol.profile

data class ProfileLogoutUiState(val loggingOut: Boolean = false)
