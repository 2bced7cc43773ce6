/*
 * Collects LocationUpdate fields in nullable mutable properties and turns them into a message with
 * build. Each setter stores the value as given, so null means not supplied.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class LocationUpdateDSL {
    var latitude: Double? = null
        get() = field
        set(`value`) {
            field = value
        }


    var longitude: Double? = null
        get() = field
        set(`value`) {
            field = value
        }


    var recordedAtEpochMs: Long? = null
        get() = field
        set(`value`) {
            field = value
        }


    var sequenceNumber: Long? = null
        get() = field
        set(`value`) {
            field = value
        }


    var accuracyMeters: Double? = null
        get() = field
        set(`value`) {
            field = value
        }


    var speedMps: Double? = null
        get() = field
        set(`value`) {
            field = value
        }


    var bearingDegrees: Double? = null
        get() = field
        set(`value`) {
            field = value
        }


    var jobId: String? = null
        get() = field
        set(`value`) {
            field = value
        }


    /**
     * Null implicit-presence fields become 0, 0.0 or an empty string, while accuracy, speed and
     * bearing pass through unchanged, so null leaves them unset. No unknown fields are carried
     * into the message. If isInitialized is false, build throws UninitializedMessageException.
     */
    fun build(): LocationUpdate {
        val msg = LocationUpdate.createPartial(latitude = latitude ?: 0.0, longitude = longitude ?: 0.0,
            recordedAtEpochMs = recordedAtEpochMs ?: 0L, sequenceNumber = sequenceNumber ?: 0L,
            accuracyMeters = accuracyMeters, speedMps = speedMps, bearingDegrees = bearingDegrees,
            jobId = jobId ?: "")
        if (!msg.isInitialized) { throw UninitializedMessageException(msg) }
        return msg
    }
}
