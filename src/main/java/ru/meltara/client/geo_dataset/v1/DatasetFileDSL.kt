/*
 * Holds DatasetFile fields as nullable properties that build() turns into a message, using empty
 * strings or 0L for anything left unset.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DatasetFileDSL builder
 */
public class DatasetFileDSL {

    public var relativePath: String? = null

    public var sha256: String? = null

    public var bytes: Long? = null

    public var component: String? = null

    public fun build(): DatasetFile {
        // createPartial does no validation, so the isInitialized check below is the only check
        // build() performs.
        val msg = DatasetFile.createPartial(
            relativePath = relativePath ?: "",
            sha256 = sha256 ?: "",
            bytes = bytes ?: 0L,
            component = component ?: "",
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
