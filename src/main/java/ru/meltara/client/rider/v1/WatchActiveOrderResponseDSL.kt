/*
 * Mutable builder for WatchActiveOrderResponse: set order, then build() creates the message and
 * throws UninitializedMessageException if it reports itself not initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchActiveOrderResponseDSL internal constructor() {
	public var order: ActiveOrder? = null

	public fun build(): WatchActiveOrderResponse {
		val msg = WatchActiveOrderResponse.createPartial(
			order = order,
		)

		if (!msg.isInitialized) throw UninitializedMessageException(msg)

		return msg
	}
}
