/*
 * A builder with no settable fields: build always returns an empty GetDocumentsRequest, and its
 * isInitialized check cannot fail.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetDocumentsRequestDSL {

    public fun build(): GetDocumentsRequest {
        val msg = GetDocumentsRequest.createPartial()
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
