/*
 * Binds an AddressPickerViewModel as a no-argument function; invoking it calls onConfirm on that
 * receiver.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnConfirmRef(receiver: Any) : FunctionReferenceImpl(0, receiver, AddressPickerViewModel::class.java, "onConfirm", "onConfirm()V", 0), () -> Any? {
    override fun invoke() = (receiver as AddressPickerViewModel).onConfirm()
}
