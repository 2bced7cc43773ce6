/*
 * Collects Worker fields through mutable properties and turns them into a Worker with build. Any
 * property left null becomes the message default.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WorkerDSL {
  public var workerId: String? = null

  public var accountId: String? = null

  public val capabilitiesList: MutableList<Capability> = mutableListOf()

  public var status: WorkerStatus? = null

  public fun build(): Worker {
    val msg = Worker.createPartial(
      workerId = workerId ?: "",
      accountId = accountId ?: "",
      capabilitiesList = capabilitiesList.toList(),
      status = status ?: WorkerStatus.WorkerStatusUnspecified,
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
