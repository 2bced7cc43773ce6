/*
 * Represents an empty reply to an address deletion: the message declares no fields of its own and
 * only keeps the unknown fields it was given or read. Its size, serialization, equality and hash
 * all come from that one list, so two responses with equal unknown fields are interchangeable. The
 * companion's deserialize sends every nonzero tag down the unknown-field path, so data from a
 * newer schema is kept and written again by serialize.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class DeleteAddressResponse private constructor(unknownFields: List<UnknownField>) : Message {
    public val unknownFields: List<UnknownField> = unknownFields

    override val fullName: String = DeleteAddressResponse.fullName

    /**
     * With no unknown fields the required size is 0, so an empty response serializes to zero
     * bytes.
     */
    override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeleteAddressResponse) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    @Suppress("DuplicatedCode")
    override fun hashCode(): Int = unknownFields.hashCode()

    @Suppress("DuplicatedCode")
    override fun toString(): String = buildString {
        append("DeleteAddressResponse")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    @Suppress("DuplicatedCode")
    public fun copy(unknownFields: List<UnknownField> = this.unknownFields): DeleteAddressResponse =
        DeleteAddressResponse(unknownFields)

    public companion object : DefaultMessageCompanion<DeleteAddressResponse> {
        override val fullName: String = "aspan.address.v1.DeleteAddressResponse"

        public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): DeleteAddressResponse =
            DeleteAddressResponse(unknownFields)

        public fun createPartial(unknownFields: List<UnknownField> = emptyList()): DeleteAddressResponse =
            DeleteAddressResponse(unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DeleteAddressResponse>):
                DeleteAddressResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<DeleteAddressResponse>()

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 0 means the input is exhausted, so an empty stream yields a response
                    // with no unknown fields.
                    0 -> return createPartial(unknownFields)
                    else -> {
                        val readField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // When the merge helper returns false, reading stops and the fields
                        // gathered so far are returned.
                        if (!mergeUnknownFieldOrExtension(readField, unknownFields, extensionBuilder)) {
                            return createPartial(unknownFields)
                        }
                    }
                }
            }
        }
    }
}
