/*
 * Binds an AddressPickerViewModel as a one-argument function that forwards a chosen Place to
 * onSelectPlace.
 */
package ru.meltara.feature.addresspicker.picker

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.meltara.domain.model.Place

private class OnSelectPlaceRef(receiver: Any) : FunctionReferenceImpl(1, receiver, AddressPickerViewModel::class.java, "onSelectPlace", "onSelectPlace(Lru/meltara/domain/model/Place;)V", 0), (Place) -> Any? {
    /**
     * Casts the stored receiver; any other type fails here.
     */
    override fun invoke(p1: Place) = (receiver as AddressPickerViewModel).onSelectPlace(p1)
}
