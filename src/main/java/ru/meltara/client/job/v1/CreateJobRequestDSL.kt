/*
 * Provides a mutable builder for CreateJobRequest in which null means a property was not given.
 * build turns null scalars into field defaults and passes pickup, dropoff and package through
 * unchanged, so any left null stay absent.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

import ru.meltara.client.type.v1.Stop

public class CreateJobRequestDSL {
    public var type: JobType? = null
    public var pickup: Stop? = null
    public var dropoff: Stop? = null
    public var idempotencyKey: String? = null
    public var scheduledAtEpochMs: Long? = null
    public var `package`: PackageDetails? = null
    public var partnerId: String? = null

    public fun build(): CreateJobRequest {
        val builtMessage = CreateJobRequest.createPartial(
            type = type ?: JobType.JobTypeUnspecified,
            pickup = pickup,
            dropoff = dropoff,
            idempotencyKey = idempotencyKey ?: "",
            scheduledAtEpochMs = scheduledAtEpochMs ?: 0L,
            details = `package`,
            partnerId = partnerId ?: ""
        )

        // Throws when any supplied nested message reports itself uninitialized.
        if (!builtMessage.isInitialized) {
            throw UninitializedMessageException(builtMessage)
        }

        return builtMessage
    }
}
