/*
 * A mutable builder for EstimateTripRequest: build maps a null type to JobTypeUnspecified and
 * passes pickup and dropoff through unchanged, so a null point stays unset. It throws
 * UninitializedMessageException when either point fails its own initialization check.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class EstimateTripRequestDSL internal constructor() {
    public var type: ru.meltara.client.job.v1.JobType? = null

    public var pickup: ru.meltara.client.type.v1.GeoPoint? = null

    public var dropoff: ru.meltara.client.type.v1.GeoPoint? = null

    public fun build(): ru.meltara.client.job.v1.EstimateTripRequest =
            ru.meltara.client.job.v1.EstimateTripRequest.Companion.createPartial(
        type = type ?: ru.meltara.client.job.v1.JobType.JobTypeUnspecified,
        pickup = pickup,
        dropoff = dropoff,
    ).also { msg ->
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
    }
}
