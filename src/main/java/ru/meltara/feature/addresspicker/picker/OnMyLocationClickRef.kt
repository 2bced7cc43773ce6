/*
 * Binds an AddressPickerViewModel as a no-argument function; invoking it calls onMyLocationClick,
 * casting the receiver first.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnMyLocationClickRef(receiver: Any) : FunctionReferenceImpl(0, receiver, AddressPickerViewModel::class.java, "onMyLocationClick", "onMyLocationClick()V", 0), () -> Any? {
    override fun invoke() = (receiver as AddressPickerViewModel).onMyLocationClick()
}
