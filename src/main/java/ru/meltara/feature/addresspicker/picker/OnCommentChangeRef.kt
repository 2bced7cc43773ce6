/*
 * Binds an AddressPickerViewModel as a one-argument function; each call passes its String to
 * onCommentChange on that receiver.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnCommentChangeRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onCommentChange", "onCommentChange(Ljava/lang/String;)V", 0), (kotlin.String) -> Any? {
    override fun invoke(p1: kotlin.String) = (receiver as AddressPickerViewModel).onCommentChange(p1)
}
