/*
 * Binds an AddressPickerViewModel as a one-argument function that forwards a ButtonUnavailable to
 * onUnavailable.
 */
package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.components.feedback.ButtonUnavailable

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnUnavailableRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onUnavailable", "onUnavailable(Lcom/meltara/ui/components/feedback/ButtonUnavailable;)V", 0), (ButtonUnavailable) -> Any? {
    /**
     * The receiver is cast per call, so a wrong receiver fails only on invoke.
     */
    override fun invoke(p1: ButtonUnavailable) = (receiver as AddressPickerViewModel).onUnavailable(p1)
}
