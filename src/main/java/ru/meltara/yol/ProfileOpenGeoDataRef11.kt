/*
 * Wraps openGeoData on a YolProfileCoordinator as a no-argument function; invoke casts the
 * constructor's receiver, so other receiver types throw.
 */
package ru.meltara.yol

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfileOpenGeoDataRef11(
    receiver: Any,
) : FunctionReferenceImpl(0, receiver, YolProfileCoordinator::class.java, "openGeoData", "openGeoData()V", 0), Function0<Unit> {
    override fun invoke() {
        invokeOpenGeoData()
    }

    fun invokeOpenGeoData() {
        (this.receiver as YolProfileCoordinator).openGeoData()
    }
}
