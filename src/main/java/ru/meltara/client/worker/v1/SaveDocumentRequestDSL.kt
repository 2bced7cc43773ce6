/*
 * Mutable builder for SaveDocumentRequest: null fields become empty strings in build, which then
 * checks isInitialized and throws UninitializedMessageException if the check fails.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SaveDocumentRequestDSL {
    var kind: String? = null

    var uri: String? = null

    fun build(): SaveDocumentRequest {
        val msg = SaveDocumentRequest.createPartial(
            kind = kind ?: "",
            uri = uri ?: "",
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
