/*
 * Mutable builder: callers set only the fields they need, then build turns the values into a
 * GetCurrentDatasetResponse.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetCurrentDatasetResponseDSL {
    /**
     * Null means unset; build replaces it with the field default.
     */
    var datasetId: String? = null

    var datasetVersion: String? = null

    var schemaVersion: Int? = null

    var totalBytes: Long? = null

    var attribution: String? = null

    /**
     * Callers add files here directly; build passes a copy made by toList.
     */
    val filesList: MutableList<DatasetFile> = mutableListOf()

    var releaseSeq: Long? = null

    var previousDatasetVersion: String? = null

    fun build(): GetCurrentDatasetResponse {
        val msg = GetCurrentDatasetResponse.createPartial(
            datasetId = datasetId ?: "",
            datasetVersion = datasetVersion ?: "",
            schemaVersion = schemaVersion ?: 0,
            totalBytes = totalBytes ?: 0L,
            attribution = attribution ?: "",
            filesList = filesList.toList(),
            releaseSeq = releaseSeq ?: 0L,
            previousDatasetVersion = previousDatasetVersion ?: ""
        )

        // Throws if any DatasetFile in the list is uninitialized.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
