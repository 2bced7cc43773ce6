/*
 * Collects nullable field values and builds a RejectDriverRequest, with each null replaced by that
 * field's default.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RejectDriverRequestDSL {
    public var jobId: String? = null

    public var reasonCode: CancelReasonCode? = null

    public var reasonNote: String? = null

    public fun build(): RejectDriverRequest {
        val msg = RejectDriverRequest.createPartial(
            this.jobId ?: "",
            this.reasonCode ?: CancelReasonCode.CancelReasonUnspecified,
            this.reasonNote ?: "",
        )
        // isInitialized is always true for RejectDriverRequest, so this check never throws here.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
