/*
 * Holds one earnings record (order id, order type, pickup, destination, price and completion time
 * in epoch milliseconds) as an immutable protobuf message and converts it to and from the wire
 * format. A field equal to its default (empty string, OrderTypeUnspecified or 0L) is left out of
 * both requiredSize and serialize, so those two must keep the same skip rules. deserialize starts
 * every field from that same default, so a field left out on the wire reads back unchanged. The
 * constructor is private, so instances come only through the companion's invoke or createPartial.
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
 * The properties map to field numbers 1 to 6 in declaration order. unknownFields holds entries
 * that did not match a known tag during decoding.
 */
data class EarningsEntry private constructor(
    val orderId: String,
    val type: ru.meltara.client.rider.v1.OrderType,
    val pickup: String,
    val destination: String,
    val price: String,
    val completedAtEpochMs: Long,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String
        get() = FULL_NAME

    /**
     * Computed once at construction as the byte count serialize will write. For example, with
     * orderId "" and completedAtEpochMs 0L, both terms add 0, because serialize skips those
     * fields.
     */
    override val requiredSize: Int = ((if (orderId == "") 0 else DataSize.computeStringSize(1, orderId)) + (if (type == ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified) 0 else DataSize.computeEnumSize(2, type.number))) +
            ((if (pickup == "") 0 else DataSize.computeStringSize(3, pickup)) + (if (destination == "") 0 else DataSize.computeStringSize(4, destination))) +
            ((if (price == "") 0 else DataSize.computeStringSize(5, price)) + (if (completedAtEpochMs == 0L) 0 else DataSize.computeInt64Size(6, completedAtEpochMs))) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * A constant true that is set whatever the field values are.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Writes fields in ascending field-number order, using the same default checks as
     * requiredSize, then appends the unknown fields after them.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (orderId != "") stream.writeString(1, orderId)
        if (type != ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified) stream.writeEnum(2, type.number)
        if (pickup != "") stream.writeString(3, pickup)
        if (destination != "") stream.writeString(4, destination)
        if (price != "") stream.writeString(5, price)
        if (completedAtEpochMs != 0L) stream.writeInt64(6, completedAtEpochMs)

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares all six fields and unknownFields. Two messages with the same known values but
     * different unknown fields are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is EarningsEntry) {
            if (!(orderId == other.orderId)) return false
            if (!(type == other.type)) return false
            if (!(pickup == other.pickup)) return false
            if (!(destination == other.destination)) return false
            if (!(price == other.price)) return false
            if (!(completedAtEpochMs == other.completedAtEpochMs)) return false

            if (!(unknownFields == other.unknownFields)) return false

            return true
        }

        return false
    }

    /**
     * Combines the same seven values as equals with the usual 31 multiplier, so equal messages
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + pickup.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + completedAtEpochMs.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Values are appended without quotes, so an empty string prints as "orderId=" with nothing
     * after it.
     */
    override fun toString(): String = StringBuilder().apply {
        append("EarningsEntry")
        append("{")
        append("orderId")
        append("=")
        append(orderId.toString())
        append(", ")
        append("type")
        append("=")
        append(type.toString())
        append(", ")
        append("pickup")
        append("=")
        append(pickup.toString())
        append(", ")
        append("destination")
        append("=")
        append(destination.toString())
        append(", ")
        append("price")
        append("=")
        append(price.toString())
        append(", ")
        append("completedAtEpochMs")
        append("=")
        append(completedAtEpochMs.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }.toString()

    companion object : DefaultMessageCompanion<EarningsEntry> {
        private const val FULL_NAME: String = "aspan.rider.v1.EarningsEntry"

        // Lets callers write EarningsEntry(...) even though the constructor is private. Every
        // argument has the field's default, and the call goes straight to createPartial.
        operator fun invoke(
            orderId: String = "",
            type: ru.meltara.client.rider.v1.OrderType = ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified,
            pickup: String = "",
            destination: String = "",
            price: String = "",
            completedAtEpochMs: Long = 0L,
            unknownFields: List<UnknownField> = emptyList(),
        ): EarningsEntry = createPartial(
            orderId,
            type,
            pickup,
            destination,
            price,
            completedAtEpochMs,
            unknownFields,
        )

        fun createPartial(
            orderId: String = "",
            type: ru.meltara.client.rider.v1.OrderType = ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified,
            pickup: String = "",
            destination: String = "",
            price: String = "",
            completedAtEpochMs: Long = 0L,
            unknownFields: List<UnknownField> = emptyList(),
        ): EarningsEntry = EarningsEntry(
            orderId,
            type,
            pickup,
            destination,
            price,
            completedAtEpochMs,
            unknownFields,
        )

        override val fullName: String
            get() = FULL_NAME

        // Reads tags in a loop and returns on tag 0. Each tag is the field number shifted left by
        // 3, OR'd with the wire type. For example, field 1 as length-delimited (type 2) gives 10,
        // and field 6 as varint (type 0) gives 48. If a field repeats, the later value overwrites
        // the earlier one.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<EarningsEntry>): EarningsEntry {
            val unknownFields: MutableList<UnknownField> = mutableListOf()

            // This builder is only given to the merge helper below and is not passed to the
            // returned message.
            val newExtensions = MessageExtensionsBuilder<EarningsEntry>()

            var orderIdValue = ""
            var typeValue: ru.meltara.client.rider.v1.OrderType = ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified
            var pickupValue = ""
            var destinationValue = ""
            var priceValue = ""
            var completedAtEpochMsValue = 0L

            while (true) {
                when (val tag = stream.readTag()) {
                    // Builds the message from whatever has been read so far. Any field not seen
                    // keeps its default.
                    0 -> return createPartial(orderIdValue, typeValue, pickupValue, destinationValue, priceValue, completedAtEpochMsValue, unknownFields)

                    10 -> {
                        orderIdValue = stream.readString()
                    }

                    16 -> {
                        typeValue = ru.meltara.client.rider.v1.OrderType.getEnumForNumber(stream.readEnum())
                    }

                    26 -> {
                        pickupValue = stream.readString()
                    }

                    34 -> {
                        destinationValue = stream.readString()
                    }

                    42 -> {
                        priceValue = stream.readString()
                    }

                    48 -> {
                        completedAtEpochMsValue = stream.readInt64()
                    }

                    else -> {
                        // Any other tag is read by the stream helper, using extensionRegistry, and
                        // then passed with the unknownFields list to the merge helper.
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        // When the merge helper returns false, decoding stops early and returns a
                        // message built from the fields read up to that point.
                        if (!mergeUnknownFieldOrExtension(unknownField, unknownFields, newExtensions)) {
                            return createPartial(orderIdValue, typeValue, pickupValue, destinationValue, priceValue, completedAtEpochMsValue, unknownFields)
                        }
                    }
                }
            }
        }
    }
}
