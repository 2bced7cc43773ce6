/*
 * Holds a request message with a single string field, number 1, and writes and reads it in the
 * protobuf wire format. The constructor is private, so instances come only from the companion's
 * invoke or createPartial, or from copy, and none of them can be changed afterwards. Writing goes
 * through requiredSize and serialize(stream), and both skip an empty addressId. Reading goes
 * through the companion's tag loop, which rebuilds the message with createPartial. The
 * unknownFields list is filled while parsing and is written back after field 1, so those fields
 * survive a parse and re-serialize round trip.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class GetAddressRequest private constructor(
    public val addressId: kotlin.String,
    public val unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = "aspan.address.v1.GetAddressRequest"

    /**
     * This must agree with serialize. An empty addressId adds 0 bytes because serialize writes
     * nothing for it. Otherwise the size covers the key, the length and the UTF-8 bytes of field
     * 1, plus whatever the unknown fields need.
     */
    public override val requiredSize: kotlin.Int = (if (addressId == "") 0 else
            DataSize.computeStringSize(1, addressId)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    public override val isInitialized: Boolean

    init {
        // The message has no required fields, so it is always initialized and the isInitialized
        // check in GetAddressRequestDSL.build never throws for it.
        isInitialized = true
    }

    public override fun serialize(): kotlin.ByteArray = super.serialize()

    /**
     * Returns a new instance with an applied transformation.
     */
    public fun copy(
        addressId: kotlin.String = this.addressId,
        unknownFields: kotlin.collections.List<UnknownField> = this.unknownFields,
    ): GetAddressRequest {
        return GetAddressRequest(addressId = addressId, unknownFields = unknownFields)
    }

    public override fun serialize(stream: CodedOutputStream) {
        // An empty string is the default and is not written, so a message built with addressId ""
        // serializes to its unknown fields only.
        if (addressId != "") {
            stream.writeString(1, addressId)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) {
            return true
        }
        if (other !is GetAddressRequest) {
            return false
        }
        // Equality covers both the field and the unknown fields, so two messages with the same
        // addressId but different unknown fields are not equal.
        if (this.addressId != other.addressId) {
            return false
        }
        if (this.unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        // Combines the two hashes with the usual multiply-by-31 step, over the same fields that
        // equals compares.
        var result = addressId.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    public override fun toString(): kotlin.String {
        val builder = kotlin.text.StringBuilder()
        builder.append("GetAddressRequest")
        builder.append("{")
        builder.append("addressId")
        builder.append("=")
        builder.append(addressId)
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields)
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<GetAddressRequest> {
        public override fun deserialize(stream: CodedInputStream):
                GetAddressRequest = super.deserialize(stream)

        public override fun deserialize(data: kotlin.ByteArray): GetAddressRequest =
                super.deserialize(data)

        public override fun deserialize(data: kotlin.ByteArray,
                extensionRegistry: ExtensionRegistry<GetAddressRequest>): GetAddressRequest =
                super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): GetAddressRequest = super.parse(stream)

        public override fun parse(stream: java.io.InputStream): GetAddressRequest = super.parse(stream)

        public override fun stream(`value`: GetAddressRequest): java.io.InputStream =
                super.stream(value)

        public override val fullName: String = "aspan.address.v1.GetAddressRequest"

        public operator fun invoke(
            addressId: kotlin.String = "",
            unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
        ): GetAddressRequest = GetAddressRequest(addressId = addressId, unknownFields =
            unknownFields)

        public fun createPartial(
            addressId: kotlin.String = "",
            unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
        ): GetAddressRequest {
            return GetAddressRequest(addressId = addressId, unknownFields = unknownFields)
        }

        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<GetAddressRequest>): GetAddressRequest {
            // Stays null until field 1 is seen, and a field that never appears becomes "" when the
            // message is built.
            var addressId: kotlin.String? = null
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetAddressRequest>()
            while (true) {
                // Any other tag is handed to the library's unknown-field or extension reader. The
                // loop continues when the merge returns true, and when it returns false, parsing
                // stops and returns what has been read so far.
                when (val tag = stream.readTag()) {
                    // A tag of 0 is taken as the end of input, so an empty byte array yields a
                    // message with addressId "" and no unknown fields.
                    0 -> {
                        return createPartial(
                                addressId = addressId ?: "",
                                unknownFields = unknownFields)
                    }
                    // 10 is field 1 with wire type 2 (length-delimited), computed as (1 shl 3) or
                    // 2. If field 1 appears twice, the later value replaces the earlier one.
                    10 -> {
                        addressId = stream.readString()
                    }
                    else -> if (
                            mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                            extensionRegistry), unknownFields, extensionBuilder)
                    ) continue else return createPartial(
                            addressId = addressId ?: "",
                            unknownFields = unknownFields)
                }
            }
        }
    }
}
