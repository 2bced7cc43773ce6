/*
 * Wraps a bound AddressPickerViewModel as a no-argument function; invoking it calls onBack on that
 * receiver.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnBackRef(receiver: Any) : FunctionReferenceImpl(0, receiver, AddressPickerViewModel::class.java, "onBack", "onBack()V", 0), () -> Any? {
    override fun invoke() = (receiver as AddressPickerViewModel).onBack()
}
