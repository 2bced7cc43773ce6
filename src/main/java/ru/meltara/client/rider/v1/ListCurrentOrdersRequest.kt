/*
 * A request message with no declared fields that only carries unknown fields. It is parsed, sized,
 * compared and written entirely in terms of that list.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 * The constructor is private, so callers use the companion's invoke or createPartial, which build
 * the same value.
 */
data class ListCurrentOrdersRequest private constructor(
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = ListCurrentOrdersRequest.fullName

    /**
     * The size is just the unknown fields' size, so an empty request takes zero bytes.
     */
    override val requiredSize: Int = run {
        var sizeCount = 0

        sizeCount += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        sizeCount
    }

    /**
     * Always true, because there are no declared fields that could be missing.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // Serializing only replays the unknown fields, in their stored order.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListCurrentOrdersRequest) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var hashCode = unknownFields.hashCode()
        return hashCode
    }

    override fun toString(): String = buildString {
        append("ListCurrentOrdersRequest")
        append("{")
        append("unknownFields=")
        append(unknownFields.toString())
        append("}")
    }

    companion object : DefaultMessageCompanion<ListCurrentOrdersRequest> {
        /**
         * The protobuf full name, which each instance exposes through fullName.
         */
        override val fullName: String = "aspan.rider.v1.ListCurrentOrdersRequest"

        operator fun invoke(unknownFields: List<UnknownField> = listOf()): ListCurrentOrdersRequest =
            ListCurrentOrdersRequest(
                unknownFields = unknownFields,
            )

        fun createPartial(unknownFields: List<UnknownField> = listOf()): ListCurrentOrdersRequest =
            ListCurrentOrdersRequest(
                unknownFields = unknownFields,
            )

        /**
         * Every field read here is unknown to this message. Each tag is passed to the
         * unknown-field path and collected into the list.
         */
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<ListCurrentOrdersRequest>,
        ): ListCurrentOrdersRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensions = MessageExtensionsBuilder<ListCurrentOrdersRequest>()


            while (true) {
                val tag = stream.readTag()

                when (tag) {
                    // A tag of 0 ends parsing and returns the unknown fields gathered so far.
                    0 -> return createPartial(
                        unknownFields = unknownFields,
                    )
                    else -> if (!(stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensions))) return createPartial(
                        unknownFields = unknownFields,
                    )
                }
            }
        }
    }
}
