/*
 * Collects optional values in mutable properties and builds a GetVerificationResponse, treating a
 * null flag as false and a null verification as unset. It throws if a set verification is
 * uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetVerificationResponseDSL internal constructor() {
    public var verification: Verification? = null

    public var complianceLockActive: Boolean? = null

    public fun build(): GetVerificationResponse {
        val msg = GetVerificationResponse.createPartial(
            verification,
            complianceLockActive ?: false,
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
