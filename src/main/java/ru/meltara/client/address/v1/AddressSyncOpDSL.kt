/*
 * Collects optional field values in mutable properties and builds an AddressSyncOp, replacing each
 * null with the message default; unlike createPartial alone, build throws
 * UninitializedMessageException when the nested address is not initialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class AddressSyncOpDSL {
  public var clientId: kotlin.String? = null

  public var serverId: kotlin.String? = null

  public var action: AddressSyncAction? = null

  public var address: AddressInput? = null

  public var updatedAtEpochMs: kotlin.Long? = null

  public fun build(): AddressSyncOp {
    val msg = AddressSyncOp.createPartial(
      clientId = clientId ?: "",
      serverId = serverId ?: "",
      action = action ?: AddressSyncAction.AddressSyncActionUnspecified,
      address = address,
      updatedAtEpochMs = updatedAtEpochMs ?: 0L,
    )
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
