/*
 * Holds the loading placeholders for the address edit screen as fixed composable lambdas: one for
 * the primary button and one for the form body inside a column.
 */
package ru.meltara.feature.addresses.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.meltara.ui.components.loading.AddressEditFormSkeleton
import com.meltara.ui.components.loading.PrimaryButtonSkeleton

/**
 * Скелетоны формы и кнопки [AddressEditScreen] на время загрузки.
 */
internal object ComposableSingletonsAddressEditScreenKt {
    val primaryButtonSkeleton: @Composable () -> Unit = {
        PrimaryButtonSkeleton()
    }

    val addressEditFormSkeleton: @Composable ColumnScope.() -> Unit = {
        AddressEditFormSkeleton()
    }
}
