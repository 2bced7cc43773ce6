/*
 * Builder whose build makes an empty GetWorkerRequest; that message fixes isInitialized at true,
 * so the check never throws.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetWorkerRequestDSL internal constructor() {


    public fun build(): GetWorkerRequest {
        val msg = GetWorkerRequest.createPartial()

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
