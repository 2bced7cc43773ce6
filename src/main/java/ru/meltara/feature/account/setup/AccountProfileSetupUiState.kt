/*
 * Immutable snapshot the profile setup screen renders: both names, their error resources, the
 * loading flag and an optional focus signal.
 */
package ru.meltara.feature.account.setup

import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FocusSignal

data class AccountProfileSetupUiState(
    val firstName: String = "",
    val lastName: String = "",
    val firstNameError: StringResource? = null,
    val lastNameError: StringResource? = null,
    val loading: Boolean = false,
    val focusSignal: FocusSignal? = null
)
