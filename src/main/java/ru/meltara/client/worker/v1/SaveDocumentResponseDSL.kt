/*
 * Mutable builder for SaveDocumentResponse: a null requiresResubmit becomes false, a null
 * verification stays unset, and build throws UninitializedMessageException if a nested
 * Verification is incomplete.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SaveDocumentResponseDSL {
    var requiresResubmit: Boolean? = null

    var verification: Verification? = null

    fun build(): SaveDocumentResponse {
        val msg = SaveDocumentResponse.createPartial(
            verification = verification,
            requiresResubmit = requiresResubmit ?: false,
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
