/*
 * Holds the reply message with one optional embedded address at field 1, and converts it to and
 * from the protobuf wire format. The constructor keeps whether an address was supplied: `address`
 * always yields a value, falling back to a fresh `Address()`, while `isAddressSet` records whether
 * one was really present. `requiredSize` and `isInitialized` are fixed once at construction from
 * that nullable argument, and `serialize` writes the same fields that `requiredSize` counts. The
 * companion builds instances and decodes them from a stream, keeping unrecognised tags in
 * `unknownFields`. In `copy`, an unset address stays unset only while the caller passes the very
 * same default instance (reference `!==`); any other `Address`, even an equal one, marks it as
 * set.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class SetDefaultAddressResponse private constructor(
    address: Address?,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Callers can read nested fields without null checks, but they must use `isAddressSet` to tell
     * an absent address from an empty one.
     */
    val address: Address = address ?: Address()

    val isAddressSet: Boolean = address != null

    override val fullName: String
        get() = "aspan.address.v1.SetDefaultAddressResponse"

    override val requiredSize: Int = run {
        var size = 0

        // Inside this initializer `address` is the nullable constructor parameter, not the
        // property, so an unset address adds no bytes.
        if (address != null) size += DataSize.computeMessageSize(1, address)

        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        size
    }

    override val isInitialized: Boolean = address == null || address.isInitialized
        get() = field

    override fun serialize(stream: CodedOutputStream) {
        // Testing presence instead of comparing with a default means a supplied empty `Address()`
        // is still written as field 1.
        if (isAddressSet) {
            stream.writeMessage(1, address)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Comparison uses the defaulted `address` property and not `isAddressSet`, so presence itself
     * takes no part in equality or in `hashCode`.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetDefaultAddressResponse) return false

        if (this.address != other.address) {
            return false
        }
        if (this.unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    override fun toString(): String {
        return buildString {
            append("SetDefaultAddressResponse")
            append("{")

            append("address")
            append("=")
            append(address.toString())
            append(", ")

            append("unknownFields")
            append("=")
            append(unknownFields.toString())

            append("}")
        }
    }

    /**
     * Copies this message with new values for the provided fields
     */
    fun copy(
        address: Address = this.address,
        unknownFields: List<UnknownField> = this.unknownFields
    ): SetDefaultAddressResponse = SetDefaultAddressResponse(
        if (isAddressSet || address !== this.address) address else null,
        unknownFields
    )

    companion object : DefaultMessageCompanion<SetDefaultAddressResponse> {
    // The constructor is private, so this is the public way to build the message; leaving
    // `address` null gives an unset field.
    operator fun invoke(
            address: Address? = null,
            unknownFields: List<UnknownField> = emptyList()
    ): SetDefaultAddressResponse = SetDefaultAddressResponse(address, unknownFields)

        override val fullName: String
            get() = "aspan.address.v1.SetDefaultAddressResponse"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SetDefaultAddressResponse>
        ): SetDefaultAddressResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<SetDefaultAddressResponse>()

            var addressField: Address? = null

            while (true) {
                // In protobuf tags, 0 marks the end of input, and 10 is field 1 with wire type 2
                // (length-delimited, 1 shl 3 or 2).
                when (val tag = stream.readTag()) {
                    0 -> return createPartial(
                        addressField,
                        unknownFields
                    )

                    // The nested message is read with an empty registry, so extensions are not
                    // resolved for it; a later tag 10 replaces an earlier value.
                    10 -> addressField = stream.readMessage(
                        Address.Companion, ExtensionRegistry.empty()
                    )

                    else -> {
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // Stop reading once a field can no longer be merged
                        if (!unknownFieldOrExtension.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
                            return createPartial(addressField, unknownFields)
                        }
                    }
                }
            }
        }

        // Builds the message without checking `isInitialized`, so decoded or DSL-built values
        // reach callers unvalidated here.
        fun createPartial(address: Address? = null, unknownFields: List<UnknownField> = emptyList()) = SetDefaultAddressResponse(address, unknownFields)
    }
}
