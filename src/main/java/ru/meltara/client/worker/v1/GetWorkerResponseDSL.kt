/*
 * Builder with an optional worker: build hands it to createPartial, so null leaves field 1 unset.
 * It throws UninitializedMessageException when a set worker is incomplete.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetWorkerResponseDSL internal constructor() {

    /**
     * Field 1.
     */
    public var worker: Worker? = null


    public fun build(): GetWorkerResponse {
        val msg = GetWorkerResponse.createPartial(worker)

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
