/*
 * Offers a mutable builder for TripEstimate in which every property starts null and null stands
 * for the protobuf default. build() turns the current values into a message with no unknown
 * fields.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.Money

public class TripEstimateDSL {
    public var fare: Money? = null

    public var distanceMeters: Long? = null

    public var durationSeconds: Long? = null

    public var approximate: Boolean? = null

    public var polyline: String? = null

    public var polylinePrecision: Int? = null

    public fun build(): TripEstimate {
        val msg = TripEstimate.createPartial(
            fare = this.fare,
            distanceMeters = this.distanceMeters ?: 0L,
            durationSeconds = this.durationSeconds ?: 0L,
            approximate = this.approximate ?: false,
            polyline = this.polyline ?: "",
            polylinePrecision = this.polylinePrecision ?: 0,
        )
        // This fails only when a fare was set that is not itself initialized.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
