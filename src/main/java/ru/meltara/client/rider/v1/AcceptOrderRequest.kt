/*
 * Represents a request with two protobuf string fields, orderId as field 1 and idempotencyKey as
 * field 2, plus unknown fields kept from parsing. It follows proto3 scalar rules: an empty string
 * is the default, is never written and adds nothing to requiredSize, so an empty value and an
 * absent one cannot be told apart after a round trip. The companion's deserialize reads tags until
 * input ends and builds the result through createPartial. serialize writes field 1, then field 2,
 * then the unknown fields.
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

public class AcceptOrderRequest private constructor(
    orderId: String,
    idempotencyKey: String,
    unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public val unknownFields: List<UnknownField>

    public val orderId: String

    public val idempotencyKey: String

    init {
        this.unknownFields = unknownFields
        this.orderId = orderId
        this.idempotencyKey = idempotencyKey
    }

    override val fullName: String
        get() = AcceptOrderRequest.fullName

    /**
     * Computed once and matched to serialize by skipping the same empty strings. For example,
     * orderId "ab" costs 4 bytes in the protobuf encoding (one tag byte, one length byte, two data
     * bytes), while an empty idempotencyKey costs 0.
     */
    override val requiredSize: Int = run {
        var size = 0
        size += if (orderId == "") 0 else DataSize.computeStringSize(1, orderId)
        size += if (idempotencyKey == "") 0 else DataSize.computeStringSize(2, idempotencyKey)
        size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        size
    }

    /**
     * With only string fields there is no nested message to check, so this is always true and the
     * DSL build check cannot fail.
     */
    override val isInitialized: Boolean
        get() = true

    override fun serialize(): ByteArray = super<Message>.serialize()

    /**
     * Each value is passed straight through with no presence handling; unknown fields carry over
     * unless replaced.
     */
    public fun copy(
        orderId: String = this.orderId,
        idempotencyKey: String = this.idempotencyKey,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): AcceptOrderRequest = AcceptOrderRequest(
        orderId = orderId,
        idempotencyKey = idempotencyKey,
        unknownFields = unknownFields,
    )

    override fun serialize(stream: CodedOutputStream) {
        if (orderId != "") {
            stream.writeString(1, orderId)
        }
        if (idempotencyKey != "") {
            stream.writeString(2, idempotencyKey)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AcceptOrderRequest) return false
        // Plain value comparison; since there is no presence flag, an empty string equals a field
        // never set.
        if (orderId != other.orderId) return false
        if (idempotencyKey != other.idempotencyKey) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds both strings and the unknown fields with multiplier 31, covering exactly what
        // equals compares.
        var result = orderId.hashCode()
        result = 31 * result + idempotencyKey.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("AcceptOrderRequest")
        builder.append("{")
        builder.append("orderId").append("=").append(orderId.toString())
        builder.append(", ")
        builder.append("idempotencyKey").append("=").append(idempotencyKey.toString())
        builder.append(", ")
        builder.append("unknownFields").append("=").append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<AcceptOrderRequest> {
        override val fullName: String = "aspan.rider.v1.AcceptOrderRequest"

        @Suppress("LongMethod")
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<AcceptOrderRequest>,
        ): AcceptOrderRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<AcceptOrderRequest>()

            // Both fields start empty so a missing tag yields the proto3 default.
            var orderId: String = ""
            var idempotencyKey: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 10 is field 1 and tag 18 is field 2, each (field shl 3) or 2 for
                    // length-delimited data; a field seen twice keeps its last value.
                    10 -> {
                        orderId = stream.readString()
                    }
                    18 -> {
                        idempotencyKey = stream.readString()
                    }
                    // Zero means end of input; no initialization check follows, which cannot
                    // matter since isInitialized is always true.
                    0 ->
                        return AcceptOrderRequest.createPartial(
                            orderId = orderId,
                            idempotencyKey = idempotencyKey,
                            unknownFields = unknownFields,
                        )
                    else -> {
                        // Other tags go to unknown fields or extensions; a false merge result ends
                        // parsing and returns the fields read so far.
                        if (mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder,
                            )
                        ) {
                            continue
                        }
                        return AcceptOrderRequest.createPartial(
                            orderId = orderId,
                            idempotencyKey = idempotencyKey,
                            unknownFields = unknownFields,
                        )
                    }
                }
            }
        }

        /**
         * Defaults are empty strings, which serialize to nothing.
         */
        public operator fun invoke(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AcceptOrderRequest = AcceptOrderRequest(
            orderId = orderId,
            idempotencyKey = idempotencyKey,
            unknownFields = unknownFields,
        )

        public fun createPartial(
            orderId: String = "",
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AcceptOrderRequest = AcceptOrderRequest(
            orderId = orderId,
            idempotencyKey = idempotencyKey,
            unknownFields = unknownFields,
        )
    }
}
