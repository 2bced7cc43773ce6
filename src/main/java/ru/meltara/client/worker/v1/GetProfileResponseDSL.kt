/*
 * Collects an optional profile and builds a GetProfileResponse, throwing
 * UninitializedMessageException when a set profile is not initialized.
 */
package ru.meltara.client.worker.v1

public class GetProfileResponseDSL {
    public var profile: ru.meltara.client.worker.v1.DriverProfile? = null

    public fun build(): ru.meltara.client.worker.v1.GetProfileResponse {
        val msg = GetProfileResponse.createPartial(profile = profile)
        if (!msg.isInitialized) {
            throw io.github.obleria.kmpgrpc.core.UninitializedMessageException(msg)
        }
        return msg
    }
}
