/*
 * Holds the immutable screen state rendered by the package info step.
 */
package ru.meltara.feature.book.packageinfo

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.PackageSize
import ru.meltara.form.FocusSignal

/**
 * Defaults: size M, empty texts, no error, no focus request.
 */
data class BookPackageInfoUiState(
    val description: String = "",
    val size: PackageSize = PackageSize.M,
    val comment: String = "",
    val descriptionError: StringResource? = null,
    val focusSignal: FocusSignal? = null,
    val commentFocusNonce: Int = 0,
)
