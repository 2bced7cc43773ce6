/*
 * Binds an AddressPickerViewModel as a one-argument function; invoking it forwards the String to
 * onSelectFreeForm on that receiver.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSelectFreeFormRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onSelectFreeForm", "onSelectFreeForm(Ljava/lang/String;)V", 0), (kotlin.String) -> Any? {
    override fun invoke(p1: kotlin.String) = (receiver as AddressPickerViewModel).onSelectFreeForm(p1)
}
