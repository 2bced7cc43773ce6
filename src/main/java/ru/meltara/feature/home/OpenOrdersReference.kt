/*
 * Zero-argument function reference whose invoke calls onOpenOrders on its receiver, which must be
 * a HomeViewModel.
 */
package ru.meltara.feature.home

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class OpenOrdersReference(model: Any) :
    FunctionReferenceImpl(0, model, HomeViewModel::class.java, "onOpenOrders", "onOpenOrders()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as HomeViewModel).onOpenOrders()
    }
}
