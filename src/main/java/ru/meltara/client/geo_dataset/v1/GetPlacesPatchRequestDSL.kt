package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL for creating and initializing a GetPlacesPatchRequest object.
 */
class GetPlacesPatchRequestDSL {
    var territory: String? = null
    var fromVersion: String? = null
    var toVersion: String? = null

    /**
     * Allows to create a GetPlacesPatchRequest instance. Throws an UninitializedMessageException when trying to
     * build with an uninitialized message.
     */
    fun build(): GetPlacesPatchRequest {
        // An unset (null) field becomes "", which serialize omits. So an unset field and an empty
        // one encode the same way.
        val msg = GetPlacesPatchRequest.createPartial(
            territory = territory ?: "",
            fromVersion = fromVersion ?: "",
            toVersion = toVersion ?: ""
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
