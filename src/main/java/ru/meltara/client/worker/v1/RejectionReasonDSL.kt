/*
 * Mutable builder for RejectionReason: null properties become empty strings in build(), and since
 * that message is always initialized, the check passes for any values.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RejectionReasonDSL {
    public var field: String? = null

    public var message: String? = null

    public fun build(): RejectionReason {
        val msg = RejectionReason.createPartial(field ?: "", message ?: "")
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
