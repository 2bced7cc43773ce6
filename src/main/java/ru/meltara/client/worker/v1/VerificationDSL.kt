/*
 * Provides a mutable builder: set status, add to reasonsList, then call build, which treats a null
 * status as "" and throws UninitializedMessageException if any reason is uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL builder for [Verification]
 */
class VerificationDSL internal constructor() {
    var status: String? = null
    val reasonsList: MutableList<RejectionReason> = mutableListOf()

    fun build(): Verification {
        val msg = ru.meltara.client.worker.v1.Verification.createPartial(
            status = status ?: "",
            reasonsList = reasonsList.toList(),
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
