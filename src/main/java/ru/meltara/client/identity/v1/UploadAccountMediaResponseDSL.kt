/*
 * Collects nullable field values in mutable properties and builds an UploadAccountMediaResponse,
 * replacing each null with an empty string or zero and throwing UninitializedMessageException if
 * the built message reports itself uninitialized.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class UploadAccountMediaResponseDSL() {
    var mediaRef: String? = null

    var contentType: String? = null

    var bytes: Long? = null

    var sha256: String? = null

    fun build(): UploadAccountMediaResponse = UploadAccountMediaResponse.createPartial(
        mediaRef = mediaRef ?: "",
        contentType = contentType ?: "",
        bytes = bytes ?: 0.toLong(),
        sha256 = sha256 ?: "",
    ).also {
        if (!it.isInitialized) {
            throw UninitializedMessageException(it)
        }
    }
}
