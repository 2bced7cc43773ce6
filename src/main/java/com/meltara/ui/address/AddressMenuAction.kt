package com.meltara.ui.address

/**
 * Действие в выпадающем меню редактора адреса.
 */
data class AddressMenuAction(
    val label: String,
    val destructive: Boolean = false,
    val onClick: () -> Unit,
)
