/*
 * Gathers nullable cancel-request fields and builds a CancelJobRequest, replacing null with the
 * empty string or the unspecified reason code.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class CancelJobRequestDSL {
  var jobId: String? = null

  var reason: String? = null

  var reasonCode: CancelReasonCode? = null

  fun build(): CancelJobRequest {
    val msg = CancelJobRequest.createPartial(
      jobId =  jobId ?: "",
      reason =  reason ?: "",
      reasonCode =  reasonCode ?: CancelReasonCode.CancelReasonUnspecified,
    )

    // isInitialized is always true for this message, so this never throws.
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
