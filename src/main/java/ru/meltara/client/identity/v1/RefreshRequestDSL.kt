/*
 * Mutable builder whose build turns unset (null) fields into empty strings and creates a
 * RefreshRequest; that message is always initialized, so build never throws.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class RefreshRequestDSL {
	var deviceId: String? = null
	var refreshToken: String? = null

	@Suppress("UNCHECKED_CAST")
	fun build(): RefreshRequest {
		val msg = RefreshRequest.createPartial(
			refreshToken = refreshToken ?: "",
			deviceId = deviceId ?: "",
		)
		return if (!msg.isInitialized) throw UninitializedMessageException(msg) else msg
	}
}
