/*
 * Collects the fields of a WatchDriverLocationResponse as nullable properties that callers set in
 * any order, then build turns them into the message. Each unset scalar falls back to its zero
 * value: an empty string, false, 0L or JobStatusUnspecified. The point and the three Double
 * measures are passed on as null when unset.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

public class WatchDriverLocationResponseDSL internal constructor() {
    public var jobId: String? = null

    public var workerId: String? = null

    public var jobStatus: JobStatus? = null

    public var hasLocation: Boolean? = null

    public var point: GeoPoint? = null

    public var recordedAtEpochMs: Long? = null

    public var sequenceNumber: Long? = null

    public var accuracyMeters: Double? = null

    public var speedMps: Double? = null

    public var bearingDegrees: Double? = null

    public var stale: Boolean? = null

    public var serverTimeEpochMs: Long? = null

    public fun build(): WatchDriverLocationResponse {
        val msg = WatchDriverLocationResponse.createPartial(
            jobId = this.jobId ?: "",
            workerId = this.workerId ?: "",
            jobStatus = this.jobStatus ?: JobStatus.JobStatusUnspecified,
            hasLocation = this.hasLocation ?: false,
            point = this.point,
            recordedAtEpochMs = this.recordedAtEpochMs ?: 0L,
            sequenceNumber = this.sequenceNumber ?: 0L,
            accuracyMeters = this.accuracyMeters,
            speedMps = this.speedMps,
            bearingDegrees = this.bearingDegrees,
            stale = this.stale ?: false,
            serverTimeEpochMs = this.serverTimeEpochMs ?: 0L,
        )
        // Throws UninitializedMessageException when the assembled message reports itself not
        // initialized, so any returned value has passed that check. Build does not change the
        // builder's properties, so it can be edited and built again.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
