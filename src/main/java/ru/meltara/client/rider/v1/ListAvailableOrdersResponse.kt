/*
 * Holds the list of order offers in a list-available-orders response and converts it to and from
 * the protobuf wire format. Instances come from the companion's invoke or createPartial, from the
 * DSL builder, or from deserialize. deserialize reads tags in a loop until input ends or an
 * unrecognised field cannot be merged. Size and initialization state are computed once when the
 * message is built, and equality and hash use both fields.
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
 * The constructor is private, so instances come only from the companion. unknownFields keeps
 * fields the parser did not recognise so that serialize writes them back out.
 */
data class ListAvailableOrdersResponse private constructor(
    public val ordersList: List<OrderOffer>,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = ListAvailableOrdersResponse.fullName

    /**
     * Each offer costs its encoded body plus one field-1 tag. For example, offers of 5, 7 and 2
     * bytes give 14 + 3 × 1 = 17 bytes, because the tag for field 1 fits in one byte. An empty
     * list adds nothing, and the unknown fields are counted after the offers.
     */
    override val requiredSize: Int = run {
        var sizeCount = 0

        sizeCount += if (ordersList.isEmpty()) 0 else {
            ordersList.sumOf { el ->
                DataSize.computeMessageSizeNoTag(el)
            } + (ordersList.size * DataSize.computeTagSize(1))
        }

        sizeCount += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        sizeCount
    }

    /**
     * True only when every offer reports initialized; an empty list gives true.
     */
    override val isInitialized: Boolean = ordersList.all { el -> el.isInitialized }

    override fun serialize(stream: CodedOutputStream) {
        // Each offer is written as its own field-1 entry in list order, and the unknown fields
        // follow so they survive a round trip.
        stream.writeMessageArray(1, ordersList)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListAvailableOrdersResponse) return false

        if (ordersList != other.ordersList) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var hashCode = ordersList.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, matching the fields that
        // equals compares.
        hashCode = 31 * hashCode + unknownFields.hashCode()
        return hashCode
    }

    override fun toString(): String = buildString {
        append("ListAvailableOrdersResponse")
        append("{")
        append("ordersList=")
        append(ordersList.toString())
        append(", ")
        append("unknownFields=")
        append(unknownFields.toString())
        append("}")
    }

    companion object : DefaultMessageCompanion<ListAvailableOrdersResponse> {
        override val fullName: String = "aspan.rider.v1.ListAvailableOrdersResponse"

        /**
         * Reached as ListAvailableOrdersResponse(...); like createPartial, it does not check
         * isInitialized.
         */
        operator fun invoke(
            ordersList: List<OrderOffer> = emptyList(),
            unknownFields: List<UnknownField> = listOf(),
        ): ListAvailableOrdersResponse = ListAvailableOrdersResponse(
            ordersList = ordersList,
            unknownFields = unknownFields,
        )

        fun createPartial(
            ordersList: List<OrderOffer> = emptyList(),
            unknownFields: List<UnknownField> = listOf(),
        ): ListAvailableOrdersResponse = ListAvailableOrdersResponse(
            ordersList = ordersList,
            unknownFields = unknownFields,
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<ListAvailableOrdersResponse>,
        ): ListAvailableOrdersResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensions = MessageExtensionsBuilder<ListAvailableOrdersResponse>()

            val ordersList = mutableListOf<OrderOffer>()

            while (true) {
                val tag = stream.readTag()

                // Any tag other than 0 or 10 goes to readUnknownFieldOrExtension. If merging the
                // result reports false, parsing stops early and returns what was read so far.
                when (tag) {
                    // A tag of 0 ends the loop and returns the offers and unknown fields collected
                    // so far.
                    0 -> return createPartial(
                        ordersList = ordersList,
                        unknownFields = unknownFields,
                    )
                    // Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2). Each
                    // occurrence appends one offer, so offers keep their wire order, and nested
                    // offers are parsed with an empty extension registry.
                    10 -> ordersList.add(stream.readMessage(
                        OrderOffer,
                        extensionRegistry = io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry.empty()
                    ))
                    else -> if (!(stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensions))) return createPartial(
                        ordersList = ordersList,
                        unknownFields = unknownFields,
                    )
                }
            }
        }
    }
}
