/*
 * Turns a field error into the resource shown under the package description, or null while the
 * error stays hidden.
 */
@file:JvmName("BookPackageInfoViewModelKt")

package ru.meltara.feature.book.packageinfo

import com.meltara.ui.UiRes
import com.meltara.ui.yol_order_package_description

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

internal fun FieldError?.toDescriptionRes(
    touched: Boolean,
    hasAttemptedSubmit: Boolean,
): StringResource? =
    if (shouldShowFieldError(this, touched = touched, hasAttemptedSubmit = hasAttemptedSubmit))
        /**
         * Any error yields this one resource.
         */
        UiRes.string.yol_order_package_description
    else
        null
