/*
 * Builds a SetDefaultAddressRequest from a nullable addressId. Leaving it null yields an empty
 * string, which the message then omits when serialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

@Suppress("UNCHECKED_CAST")
public class SetDefaultAddressRequestDSL {
  public var addressId: String? = null

  public fun build(): SetDefaultAddressRequest {
    val msg = SetDefaultAddressRequest.createPartial(
      addressId = addressId ?: "",
    )

    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
