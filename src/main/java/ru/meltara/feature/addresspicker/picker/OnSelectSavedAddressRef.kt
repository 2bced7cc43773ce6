/*
 * Binds an AddressPickerViewModel as a one-argument function that forwards a SavedAddress to
 * onSelectSavedAddress.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.meltara.domain.model.SavedAddress

/**
 * Arity, name and JVM signature describe the target method to FunctionReferenceImpl.
 */
private class OnSelectSavedAddressRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onSelectSavedAddress", "onSelectSavedAddress(Lru/meltara/domain/model/SavedAddress;)V", 0), (SavedAddress) -> Any? {
    override fun invoke(p1: SavedAddress) = (receiver as AddressPickerViewModel).onSelectSavedAddress(p1)
}
