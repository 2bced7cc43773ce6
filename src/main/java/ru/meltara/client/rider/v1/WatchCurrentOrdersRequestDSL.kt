/*
 * Builder with nothing to set; build() creates an empty WatchCurrentOrdersRequest through
 * createPartial and keeps the initialization check.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchCurrentOrdersRequestDSL internal constructor() {
	public fun build(): WatchCurrentOrdersRequest {
		val msg = WatchCurrentOrdersRequest.createPartial(
		)

		if (!msg.isInitialized) throw UninitializedMessageException(msg)

		return msg
	}
}
