/*
 * Holds the list of active orders as a protobuf-style message where every order is stored under
 * field 1, and converts it to and from the wire form. The constructor is private, so instances
 * come from the companion's `invoke` or `createPartial`, from `copy`, or from `deserialize`.
 * `requiredSize` and `isInitialized` are computed once at construction from the immutable fields.
 * `serialize` writes the orders first and then any unknown fields kept from parsing. `deserialize`
 * reads tags in a loop, adding one order per field-1 entry in the order they arrive.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

/**
 * Active orders list.
 *
 * @constructor Primary constructor taking all fields.
 */
class ListCurrentOrdersResponse private constructor(
    val ordersList: List<ActiveOrder>,
    val unknownFields: List<UnknownField> = listOf(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Each order adds its own encoded size plus one field-1 tag, so three orders add three tag
     * sizes on top of their bodies. An empty list adds nothing. Unknown fields are always added to
     * the total.
     */
    override val requiredSize: Int = ordersList.let { list ->
        if (list.isEmpty()) 0 else {
            list.fold(0) { acc, it -> acc + DataSize.computeMessageSizeNoTag(it) } + DataSize.computeTagSize(1) * list.size
        }
    } + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * The message counts as initialized only when every order is initialized. An empty list gives
     * true, because `all` is true on an empty collection.
     */
    override val isInitialized = ordersList.all { it.isInitialized }

    /**
     * Serialize this message to a byte array.
     */
    override fun serialize(): ByteArray = super<Message>.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // Writes one field-1 entry per order in list order. Unknown fields go after them, so they
        // always end up at the tail of the output.
        stream.writeMessageArray(1, ordersList)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Equality depends only on the order list (compared element by element) and the unknown
     * fields. It agrees with `hashCode` below, which combines the same two values.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListCurrentOrdersResponse) return false

        if (ordersList != other.ordersList) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ordersList.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString() = buildString {
        append("ListCurrentOrdersResponse")
        append("{")
        append("ordersList")
        append("=")
        append(ordersList.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Create a copy of this message, optionally changing fields.
     */
    fun copy(
        ordersList: List<ActiveOrder> = this.ordersList,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): ListCurrentOrdersResponse = ListCurrentOrdersResponse(ordersList, unknownFields)

    /**
     * Singleton companion object holding message metadata and deserializer.
     */
    companion object : DefaultMessageCompanion<ListCurrentOrdersResponse> {
        /**
         * The fully qualified name of this message.
         */
        override val fullName: String = "aspan.rider.v1.ListCurrentOrdersResponse"

        // Reads until `readTag` returns 0, which ends the message and returns what was gathered.
        // No initialization check is done here, because the result is built with `createPartial`.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<ListCurrentOrdersResponse>): ListCurrentOrdersResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<ListCurrentOrdersResponse>()

            val ordersList: MutableList<ActiveOrder> = mutableListOf()

            while (true) {
                val tag_ = stream.readTag()

                when (tag_) {
                    0 -> return ListCurrentOrdersResponse.createPartial(ordersList, unknownFields)
                    // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 =
                    // 10. Each occurrence appends one order, so repeated entries keep their wire
                    // order. Nested orders are read with an empty registry instead of the
                    // caller's.
                    10 -> ordersList.add(stream.readMessage(ActiveOrder, ExtensionRegistry.empty()))
                    else -> if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_, extensionRegistry), unknownFields, extensionBuilder)) continue else return ListCurrentOrdersResponse.createPartial(ordersList, unknownFields)
                }
            }
        }

        // Public factory that defaults to an empty order list. Like `createPartial`, it does not
        // check `isInitialized`.
        operator fun invoke(
            ordersList: List<ActiveOrder> = listOf(),
            unknownFields: List<UnknownField> = listOf(),
        ): ListCurrentOrdersResponse = ListCurrentOrdersResponse(ordersList, unknownFields)

        /**
         * Creates a message without checking whether all required fields are set.
         *
         * Note that this is not a recommended way to proceed, and should be used with caution.
         */
        fun createPartial(
            ordersList: List<ActiveOrder> = listOf(),
            unknownFields: List<UnknownField> = listOf(),
        ): ListCurrentOrdersResponse = ListCurrentOrdersResponse(ordersList, unknownFields)
    }
}
