/*
 * Binds an AddressPickerViewModel receiver to a no-argument function that forwards each call to
 * its onBack.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnBackAltRef(receiver: Any) : FunctionReferenceImpl(0, receiver, AddressPickerViewModel::class.java, "onBack", "onBack()V", 0), () -> Any? {
    override fun invoke() = (receiver as AddressPickerViewModel).onBack()
}
