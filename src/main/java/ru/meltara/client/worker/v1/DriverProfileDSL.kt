/*
 * A mutable builder that collects optional strings and turns them into a DriverProfile.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class DriverProfileDSL() {
    var firstName: String? = null

    var lastName: String? = null

    var photoUri: String? = null

    /**
     * Unset (null) properties become empty strings, which serialize then omits.
     */
    fun build(): DriverProfile {
        val msg = DriverProfile.createPartial(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            photoUri = photoUri ?: "",
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
