/*
 * Form state: typed confirmation text, its error flag, and the in-flight flag.
 */
package ru.meltara.feature.account.delete

internal data class DeleteAccountUiState(
    val confirmation: String = "",
    val confirmationError: Boolean = false,
    val loading: Boolean = false,
)
