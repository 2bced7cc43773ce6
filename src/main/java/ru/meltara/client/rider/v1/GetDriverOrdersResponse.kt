/*
 * Carries a driver's orders as protobuf field 1, a repeated embedded message, and converts it to
 * and from the wire format. The companion's invoke and createPartial both call the private
 * constructor without checks. The size and initialization state are computed once at construction,
 * so serialize can write exactly requiredSize bytes. deserialize reads tags until end of input,
 * appends each order in arrival order and keeps any other field in unknownFields, which serialize
 * writes back after the orders.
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

/** Ответ со списком заказов водителя */
data class GetDriverOrdersResponse private constructor(
    val ordersList: List<DriverOrder>,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String
        get() = Companion.fullName

    /**
     * Each order costs its own length-prefixed size plus one tag. For two orders of 5 bytes each
     * and a one-byte tag for field 1, this gives 5 + 5 + 1 * 2 = 12 before unknown fields are
     * added. An empty list contributes nothing.
     */
    override val requiredSize: Int = (if (ordersList.isEmpty()) 0 else
        ordersList.sumOf(DataSize::computeMessageSizeNoTag) + DataSize.computeTagSize(
            1
        ) * ordersList.size) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    /**
     * Evaluated once at construction rather than on each read. An empty list counts as
     * initialized, because all returns true for no elements.
     */
    private val initialized: Boolean = ordersList.all { it.isInitialized }

    override fun serialize(): ByteArray = super<Message>.serialize()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetDriverOrdersResponse) return false
        if (this.ordersList != other.ordersList) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines both fields with multiplier 31, matching equals, which compares exactly these two
     * lists.
     */
    override fun hashCode(): Int {
        var result = ordersList.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("GetDriverOrdersResponse")
        append("{")
        append("ordersList").append("=").append(ordersList.toString()).append(", ")
        append("unknownFields").append("=").append(unknownFields.toString())
        append("}")
    }

    override val isInitialized: Boolean get() = initialized

    override fun serialize(stream: CodedOutputStream) {
        // Every order is written under field 1 in list order, which is the same order in which
        // deserialize appends them.
        stream.writeMessageArray(1, ordersList)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : DefaultMessageCompanion<GetDriverOrdersResponse> {
        operator fun invoke(
            ordersList: List<DriverOrder> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): GetDriverOrdersResponse = GetDriverOrdersResponse(
            ordersList,
            unknownFields
        )

        fun createPartial(
            ordersList: List<DriverOrder> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): GetDriverOrdersResponse = GetDriverOrdersResponse(
            ordersList,
            unknownFields
        )

        override val fullName: String = "aspan.rider.v1.GetDriverOrdersResponse"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetDriverOrdersResponse>): GetDriverOrdersResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionsBuilder = MessageExtensionsBuilder<GetDriverOrdersResponse>()

            val ordersList = mutableListOf<DriverOrder>()
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 10 is field 1 with the length-delimited wire type. Each occurrence adds
                    // one order, and nested orders are parsed with an empty extension registry.
                    10 -> ordersList.add(stream.readMessage(DriverOrder, ExtensionRegistry.empty()))
                    // A zero tag is taken as the end of input and returns whatever was read so
                    // far, without an initialization check.
                    0 -> return createPartial(ordersList, unknownFields)
                    else -> {
                        // Stop reading once a field can be neither kept as unknown nor merged as an extension
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionsBuilder
                            )
                        ) {
                            return createPartial(ordersList, unknownFields)
                        }
                    }
                }
            }
        }
    }
}
