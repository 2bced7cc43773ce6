package com.meltara.ui.order

import androidx.compose.runtime.Immutable

/**
 * Receiver contact and cargo details (description, size, comment) shown in [PackageDetailsSection].
 */
@Immutable
data class PackageDetailsUi(
    val description: String,
    val sizeLabel: String,
    val comment: String = "",
    val receiverName: String = "",
    val receiverPhone: String = "",
)
