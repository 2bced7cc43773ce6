/*
 * Holds each WorkerMediaChunk field as a nullable mutable property, then builds the message from
 * whatever has been set.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class WorkerMediaChunkDSL() {
    var data: ByteArray? = null
    var offset: Long? = null
    var totalBytes: Long? = null
    var contentType: String? = null

    @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
    fun build(): ru.meltara.client.worker.v1.WorkerMediaChunk = 
        (WorkerMediaChunk.createPartial(data = data ?: byteArrayOf(), offset = offset ?: 0L, totalBytes = totalBytes ?: 0L, contentType = contentType
            ?: "")).also {
                if (!it.isInitialized) throw UninitializedMessageException(it)
            }
}
