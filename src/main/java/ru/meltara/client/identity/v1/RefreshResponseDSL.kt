/*
 * Mutable builder that passes its tokens (null means unset) to createPartial and throws
 * UninitializedMessageException when the supplied TokenPair is not initialized.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class RefreshResponseDSL {
	var tokens: TokenPair? = null

	@Suppress("UNCHECKED_CAST")
	fun build(): RefreshResponse {
		val msg = RefreshResponse.createPartial(
			tokens = tokens,
		)
		return if (!msg.isInitialized) throw UninitializedMessageException(msg) else msg
	}
}
