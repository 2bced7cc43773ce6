/*
 * Holds one bottom navigation entry's identifier, label text and icon as an immutable value.
 */
package com.meltara.ui.components.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Being a data class, two items are equal only when id, label and icon all match.
 */
data class BottomNavItem(
    val id: String,
    val label: String,
    val icon: ImageVector
)
