/*
 * Wraps an optional DriverOrder in a protobuf response message that tracks whether the order is
 * present. The constructor takes a nullable order. init records in isOrderSet whether one was
 * given and otherwise stores a default DriverOrder(), so readers of order never see null.
 * deserialize fills the order from field 1 and collects other tags into unknownFields. serialize
 * writes the order only when isOrderSet is true, and copy keeps an unset order unset unless a
 * different instance is passed.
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

public class CancelScheduledOrderResponse private constructor(
    order: DriverOrder?,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    /**
     * True only when a non-null order reached the constructor; serialize checks it to decide
     * whether to write field 1.
     */
    public val isOrderSet: Boolean

    public val order: DriverOrder

    public companion object : DefaultMessageCompanion<CancelScheduledOrderResponse> {
        override val fullName: String = "aspan.rider.v1.CancelScheduledOrderResponse"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<CancelScheduledOrderResponse>
        ): CancelScheduledOrderResponse {
            val unknownFields: MutableList<UnknownField> = ArrayList()
            val extensions: MessageExtensionsBuilder<CancelScheduledOrderResponse> = MessageExtensionsBuilder()
            var order: DriverOrder? = null

            while (true) {
                // Tag 0 marks the end of the message
                when (val tag_ = stream.readTag()) {
                    0 -> break
                    // Tag 10 is field 1, length-delimited. The nested order is parsed with an
                    // empty extension registry, and a second occurrence replaces the first rather
                    // than merging with it.
                    10 -> order = stream.readMessage(DriverOrder, ExtensionRegistry.empty())
                    else -> {
                        val unknown = stream.readUnknownFieldOrExtension(tag_, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(unknown, unknownFields, extensions)) break
                    }
                }
            }
            return createPartial(order, unknownFields)
        }

        public operator fun invoke(
            order: DriverOrder? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): CancelScheduledOrderResponse = CancelScheduledOrderResponse(order, unknownFields)

        public fun createPartial(
            order: DriverOrder? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): CancelScheduledOrderResponse = CancelScheduledOrderResponse(order, unknownFields)
    }

    init {
        isOrderSet = order != null
        this.order = order ?: DriverOrder()
    }

    override val fullName: String = CancelScheduledOrderResponse.fullName

    override fun serialize(stream: CodedOutputStream) {
        if (isOrderSet) {
            stream.writeMessage(1, order)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * In this initializer, order names the nullable constructor parameter rather than the
     * property, so an absent order adds 0 bytes instead of the size of the default DriverOrder.
     */
    override val requiredSize: Int =
        (if (order != null) DataSize.computeMessageSize(1, order) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * This also reads the constructor parameter: an absent order counts as initialized, and a
     * present one defers to its own isInitialized.
     */
    override val isInitialized: Boolean = order == null || order.isInitialized

    public fun copy(
        order: DriverOrder = this.order,
        unknownFields: List<UnknownField> = this.unknownFields
    ): CancelScheduledOrderResponse =
        CancelScheduledOrderResponse(if (!isOrderSet && order === this.order) null else order, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CancelScheduledOrderResponse) return false
        // Compares the order property, which holds the default when unset, so isOrderSet itself
        // plays no part in equality.
        if (order != other.order) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("CancelScheduledOrderResponse")
        append("{")
        append("order")
        append("=")
        append(order.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }
}
