/*
 * Gathers an optional mediaRef in a mutable property and builds a GetWorkerMediaRequest, using the
 * empty string when none was assigned.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetWorkerMediaRequestDSL internal constructor() {
    public var mediaRef: String? = null

    public fun build(): GetWorkerMediaRequest {
        val msg = GetWorkerMediaRequest.createPartial(
            mediaRef ?: "",
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
