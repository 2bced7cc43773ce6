/*
 * Collects optional field values in mutable properties and turns them into an AccountProfile
 * through build, which maps each null to an empty string and then applies the initialization
 * check.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL-построитель для [AccountProfile].
 */
public class AccountProfileDSL {
    public var firstName: String? = null

    public var lastName: String? = null

    public var photoUri: String? = null

    public var phone: String? = null

    public fun build(): AccountProfile {
        val msg = AccountProfile.createPartial(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            photoUri = photoUri ?: "",
            phone = phone ?: "",
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
