/*
 * Collects the two request strings as nullable properties; build() puts empty strings in place of
 * unset ones, so an untouched builder gives a request with no encoded fields.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DownloadDatasetFileRequestDSL builder
 */
public class DownloadDatasetFileRequestDSL {

    public var datasetVersion: String? = null

    public var relativePath: String? = null

    public fun build(): DownloadDatasetFileRequest {
        val msg = DownloadDatasetFileRequest.createPartial(
            datasetVersion = datasetVersion ?: "",
            relativePath = relativePath ?: "",
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
