/*
 * Mutable builder for the worker Vehicle message: set any of the nullable properties, then call
 * build to get the message.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class VehicleDSL() {
    var type: String? = null

    var brand: String? = null

    var model: String? = null

    var year: Int? = null

    var color: String? = null

    var licensePlate: String? = null

    var photoUri: String? = null

    fun build(): Vehicle {
        // Unset properties become "" or 0, which serialize leaves off the wire.
        val msg = Vehicle.createPartial(
            type = type ?: "",
            brand = brand ?: "",
            model = model ?: "",
            year = year ?: 0,
            color = color ?: "",
            licensePlate = licensePlate ?: "",
            photoUri = photoUri ?: "",
        )

        // Throws UninitializedMessageException when the built message reports itself incomplete,
        // so build either returns a checked message or throws.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
