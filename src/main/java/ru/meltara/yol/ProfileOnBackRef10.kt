/*
 * Bound reference to YolProfileCoordinator.onBack; invoking it casts the stored receiver and calls
 * onBack, so a non-coordinator receiver throws ClassCastException.
 */
package ru.meltara.yol

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfileOnBackRef10(
    receiver: Any,
) : FunctionReferenceImpl(0, receiver, YolProfileCoordinator::class.java, "onBack", "onBack()V", 0), Function0<Unit> {
    override fun invoke() {
        invokeOnBack()
    }

    fun invokeOnBack() {
        (this.receiver as YolProfileCoordinator).onBack()
    }
}
