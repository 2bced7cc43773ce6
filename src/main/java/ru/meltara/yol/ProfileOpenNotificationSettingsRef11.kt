/*
 * Wraps openNotificationSettings on a YolProfileCoordinator as a no-argument function: invoke
 * casts the receiver given at construction, so any other receiver type throws.
 */
package ru.meltara.yol

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfileOpenNotificationSettingsRef11(
    receiver: Any,
) : FunctionReferenceImpl(0, receiver, YolProfileCoordinator::class.java, "openNotificationSettings", "openNotificationSettings()V", 0), Function0<Unit> {
    override fun invoke() {
        invokeOpenNotificationSettings()
    }

    fun invokeOpenNotificationSettings() {
        (this.receiver as YolProfileCoordinator).openNotificationSettings()
    }
}
