/*
 * Wraps a bound AddressPickerViewModel so the search query String passed to invoke reaches its
 * onSearchQueryChange.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSearchQueryChangeRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0), (kotlin.String) -> Any? {
    override fun invoke(p1: kotlin.String) = (receiver as AddressPickerViewModel).onSearchQueryChange(p1)
}
