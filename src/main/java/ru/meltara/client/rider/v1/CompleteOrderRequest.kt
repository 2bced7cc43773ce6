/*
 * Holds an immutable protobuf message with two string fields and converts it to and from the wire
 * format. serialize writes orderId as field 1 and idempotencyKey as field 2, both as
 * length-delimited strings and each skipped when empty, then appends any unknown fields.
 * requiredSize computes the same byte count when the object is built. The companion's stream
 * deserializer reads tags until it gets 0, puts the two known fields back into strings and keeps
 * every other field in unknownFields, so writing the message out again keeps fields it does not
 * recognise.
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
import java.io.InputStream

class CompleteOrderRequest private constructor(
    val orderId: String,
    val idempotencyKey: String,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String = FULL_NAME

    /**
     * This must equal the bytes that serialize(stream) emits, so it skips empty strings in the
     * same way. For example, orderId "abc" with an empty idempotencyKey counts 1 tag byte, 1
     * length byte and 3 data bytes, 5 in all.
     */
    override val requiredSize: Int = (if (orderId == "") {
        0
    } else {
        DataSize.computeStringSize(1, orderId)
    }) + (if (idempotencyKey == "") {
        0
    } else {
        DataSize.computeStringSize(2, idempotencyKey)
    }) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so this is a constant true for every instance.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        if (orderId != "") {
            stream.writeString(1, orderId)
        }

        if (idempotencyKey != "") {
            stream.writeString(2, idempotencyKey)
        }

        // Fields that deserialize did not recognise are written after the known fields, so a
        // message that is read and then written again keeps them.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Equality also compares unknownFields, so two requests with the same strings but different
     * unrecognised fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CompleteOrderRequest) return false
        if (orderId != other.orderId) return false
        if (idempotencyKey != other.idempotencyKey) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Mixes the same three values that equals compares, using the factor 31, so equal messages get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + idempotencyKey.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("CompleteOrderRequest")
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

    /**
     * Makes a modified instance through the private constructor and keeps unknownFields unless a
     * new list is passed.
     */
    fun copy(
        orderId: String = this.orderId,
        idempotencyKey: String = this.idempotencyKey,
        unknownFields: List<UnknownField> = this.unknownFields
    ): CompleteOrderRequest = CompleteOrderRequest(orderId, idempotencyKey, unknownFields)

    companion object :
        DefaultMessageCompanion<CompleteOrderRequest> {
        // The fully qualified protobuf type name, reported by both the instance and the companion.
        private const val FULL_NAME: String = "aspan.rider.v1.CompleteOrderRequest"

        override val fullName: String = FULL_NAME

        override fun deserialize(stream: CodedInputStream): CompleteOrderRequest =
            super<DefaultMessageCompanion>.deserialize(stream)

        override fun deserialize(data: ByteArray): CompleteOrderRequest =
            super<DefaultMessageCompanion>.deserialize(data)

        override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<CompleteOrderRequest>): CompleteOrderRequest =
            super<DefaultMessageCompanion>.deserialize(data, extensionRegistry)

        override fun parse(stream: CodedInputStream): CompleteOrderRequest =
            super<DefaultMessageCompanion>.parse(stream)

        override fun parse(stream: InputStream): CompleteOrderRequest =
            super<DefaultMessageCompanion>.parse(stream)

        override fun stream(value: CompleteOrderRequest): InputStream =
            super<DefaultMessageCompanion>.stream(value)

        override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<CompleteOrderRequest>): CompleteOrderRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()

            val extensionBuilder: MessageExtensionsBuilder<CompleteOrderRequest> =
                    MessageExtensionsBuilder<CompleteOrderRequest>()

            // A field missing from the input keeps the proto default of an empty string.
            var orderId: String = ""

            var idempotencyKey: String = ""

            while(true) {
                val tag = stream.readTag()

                when (tag) {
                    // A tag of 0 marks the end of the input.
                    0 -> break
                    // Tag 10 is field 1 with wire type 2, since 1 shl 3 or 2 = 10. If the field
                    // appears twice, the later value overwrites the earlier one.
                    10 -> {
                        orderId = stream.readString()
                    }

                    // Tag 18 is field 2 with wire type 2, since 2 shl 3 or 2 = 18.
                    18 -> {
                        idempotencyKey = stream.readString()
                    }

                    else -> {
                        // Any other tag is read as an unknown field or a registered extension. The
                        // loop also stops when merging it returns false.
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        if(!field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) break
                    }
                }
            }

            return createPartial(orderId, idempotencyKey, unknownFields)
        }

        // Public factory in place of the private constructor. Arguments left out become empty
        // strings and an empty unknown-field list.
        operator fun invoke(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CompleteOrderRequest = CompleteOrderRequest(orderId, idempotencyKey,
                unknownFields)

        fun createPartial(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CompleteOrderRequest = CompleteOrderRequest(orderId, idempotencyKey, unknownFields)
    }
}
