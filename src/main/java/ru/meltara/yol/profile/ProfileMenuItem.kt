/*
 * Pairs a menu label resource with the action that its tap runs.
 */
package ru.meltara.yol.profile

import org.jetbrains.compose.resources.StringResource

internal data class ProfileMenuItem(
    val title: StringResource,
    val onClick: () -> Unit
)
