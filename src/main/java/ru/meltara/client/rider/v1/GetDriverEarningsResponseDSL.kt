/*
 * Gives builder-style code a mutable slot for `earnings` and turns it into a
 * `GetDriverEarningsResponse` when built.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetDriverEarningsResponseDSL {
  /**
   * Left null, the built message has the field unset.
   */
  public var earnings: DriverEarnings? = null

  @PublishedApi
  internal fun build(): GetDriverEarningsResponse {
    val msg = GetDriverEarningsResponse.createPartial(earnings)
    // Throws when the supplied nested message is missing required fields.
    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
