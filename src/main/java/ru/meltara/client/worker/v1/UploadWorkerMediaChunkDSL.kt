/*
 * Provides a mutable builder for UploadWorkerMediaChunk: set any of the nullable properties, then
 * call build, which fills every unset property with its default.
 */
@file:Suppress(
    "DEPRECATION",
    "KotlinRedundantDiagnosticSuppress",
    "RedundantVisibilityModifier",
    "UNUSED_VARIABLE"
)

package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UploadWorkerMediaChunkDSL {
    public var kind: WorkerMediaKind? = null

    public var contentType: String? = null

    public var `data`: ByteArray? = null

    public fun build(): UploadWorkerMediaChunk {
        // A null property means it was never set, and it maps to the same default that deserialize
        // starts from.
        val tmpKind = kind ?: WorkerMediaKind.WorkerMediaKindUnspecified
        val tmpContentType = contentType ?: ""
        val tmpData = `data` ?: ByteArray(0)

        val msg = UploadWorkerMediaChunk.createPartial(
            kind = tmpKind,
            contentType = tmpContentType,
            `data` = tmpData,
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
