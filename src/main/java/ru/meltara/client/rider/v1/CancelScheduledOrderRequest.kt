/*
 * Holds the two string fields of a cancel-scheduled-order request as an immutable protobuf message
 * and converts it to and from the wire format. The companion's deserialize reads tags until end of
 * input. It stores fields 1 and 2, keeps every other tag in unknownFields, and then builds the
 * instance through createPartial. serialize writes the same fields back, skipping empty strings,
 * and then writes the preserved unknown fields. requiredSize is computed once at construction from
 * the same emptiness rules that serialize uses, so the two must be edited together to stay in
 * step.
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
 * The constructor is private, so instances come only from the companion's invoke, createPartial or
 * deserialize, or from copy.
 */
public class CancelScheduledOrderRequest private constructor(
    public val orderId: String,
    public val idempotencyKey: String,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    public companion object : DefaultMessageCompanion<CancelScheduledOrderRequest> {
        override val fullName: String = "aspan.rider.v1.CancelScheduledOrderRequest"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<CancelScheduledOrderRequest>
        ): CancelScheduledOrderRequest {
            val unknownFields: MutableList<UnknownField> = ArrayList()
            val extensions: MessageExtensionsBuilder<CancelScheduledOrderRequest> = MessageExtensionsBuilder()
            var orderId: String = ""

            var idempotencyKey: String = ""

            while (true) {
                // Tag 0 marks the end of the message
                when (val tag_ = stream.readTag()) {
                    0 -> break
                    // Tag 10 is field 1 with wire type 2 ((1 shl 3) or 2, length-delimited); a
                    // repeated tag overwrites the earlier value, so the last occurrence wins.
                    10 -> orderId = stream.readString()
                    // Tag 18 is (2 shl 3) or 2, so field 2 is read as a length-delimited string.
                    18 -> idempotencyKey = stream.readString()

                    else -> {
                        val unknown = stream.readUnknownFieldOrExtension(tag_, extensionRegistry)
                        // Any other tag is read as an unknown field or extension, and reading
                        // stops as soon as the merge reports false.
                        if (!mergeUnknownFieldOrExtension(unknown, unknownFields, extensions)) break
                    }
                }
            }
            return createPartial(orderId, idempotencyKey, unknownFields)
        }

        public operator fun invoke(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CancelScheduledOrderRequest = CancelScheduledOrderRequest(orderId, idempotencyKey, unknownFields)

        /**
         * Builds exactly like invoke; deserialize and the DSL builder both create instances
         * through this function.
         */
        public fun createPartial(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CancelScheduledOrderRequest = CancelScheduledOrderRequest(orderId, idempotencyKey, unknownFields)
    }

    override val fullName: String = CancelScheduledOrderRequest.fullName

    override fun serialize(stream: CodedOutputStream) {
        // Empty strings are the proto3 default and are not written, so a request with both fields
        // empty serializes to nothing but its unknown fields.
        if (orderId != "") {
            stream.writeString(1, orderId)
        }
        if (idempotencyKey != "") {
            stream.writeString(2, idempotencyKey)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * For example, orderId "abc" with an empty idempotencyKey gives 1 tag byte + 1 length byte + 3
     * bytes = 5, plus the size of the unknown fields.
     */
    override val requiredSize: Int =
        (if (orderId == "") 0 else DataSize.computeStringSize(1, orderId)) +
            (if (idempotencyKey != "") DataSize.computeStringSize(2, idempotencyKey) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so this is a constant.
     */
    override val isInitialized: Boolean = true

    public fun copy(
        orderId: String = this.orderId,
        idempotencyKey: String = this.idempotencyKey,
        unknownFields: List<UnknownField> = this.unknownFields
    ): CancelScheduledOrderRequest = CancelScheduledOrderRequest(orderId, idempotencyKey, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CancelScheduledOrderRequest) return false
        if (orderId != other.orderId) return false
        if (idempotencyKey != other.idempotencyKey) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, in declaration order, with
        // multiplier 31.
        var result = orderId.hashCode()
        result = result * 31 + idempotencyKey.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("CancelScheduledOrderRequest")
        append("{")
        append("orderId")
        append("=")
        append(orderId.toString())
        append(", ")
        append("idempotencyKey")
        append("=")
        append(idempotencyKey.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }
}
