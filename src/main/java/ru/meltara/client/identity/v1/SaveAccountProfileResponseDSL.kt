/*
 * Holds an optional profile and builds a SaveAccountProfileResponse from it, throwing
 * UninitializedMessageException when a given profile is not initialized; null leaves the profile
 * unset.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SaveAccountProfileResponseDSL {
    public var profile: AccountProfile? = null

    public fun build(): SaveAccountProfileResponse = SaveAccountProfileResponse.createPartial(
        profile,
    ).apply {
        if (!isInitialized) {
            throw UninitializedMessageException(this)
        }
    }
}
