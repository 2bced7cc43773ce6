/*
 * Carries the id of an address to delete as an immutable protobuf message with a single string in
 * field 1 and a list of unknown fields. Following proto3 rules, the empty string is the default
 * value: requiredSize and serialize both skip the field when it is empty, so a message built
 * without an id encodes only its unknown fields. The companion's invoke and createPartial build
 * instances, and deserialize rebuilds one from a stream, keeping the last id it reads.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class DeleteAddressRequest private constructor(addressId: String, unknownFields: List<UnknownField>) :
    Message {
    public val addressId: String = addressId

    public val unknownFields: List<UnknownField> = unknownFields

    override val fullName: String = DeleteAddressRequest.fullName

    /**
     * Example: an id of "a1" costs one tag byte, one length byte and two data bytes, 4 in total,
     * while an empty id adds 0.
     */
    override val requiredSize: Int = (if (this.addressId == "") {
        0
    } else {
        DataSize.computeStringSize(1, this.addressId)
    }) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * No field can be missing, so the message is always initialized.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        if (addressId != "") stream.writeString(1, addressId)
        stream.writeUnknownFields(unknownFields)
    }

    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeleteAddressRequest) return false
        if (addressId != other.addressId) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    @Suppress("DuplicatedCode")
    override fun hashCode(): Int {
        // Combines the id hash and the unknown-field hash with the multiplier 31, matching equals,
        // which compares the same two values.
        var result = addressId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    @Suppress("DuplicatedCode")
    override fun toString(): String = buildString {
        append("DeleteAddressRequest")
        append("{")
        append("addressId")
        append("=")
        append(addressId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    @Suppress("DuplicatedCode")
    public fun copy(addressId: String = this.addressId, unknownFields: List<UnknownField> = this.unknownFields):
            DeleteAddressRequest = DeleteAddressRequest(addressId, unknownFields)

    public companion object : DefaultMessageCompanion<DeleteAddressRequest> {
        override val fullName: String = "aspan.address.v1.DeleteAddressRequest"

        public operator fun invoke(addressId: String = "", unknownFields: List<UnknownField> = emptyList()):
                DeleteAddressRequest = DeleteAddressRequest(addressId, unknownFields)

        public fun createPartial(addressId: String = "", unknownFields: List<UnknownField> = emptyList()):
                DeleteAddressRequest = DeleteAddressRequest(addressId, unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DeleteAddressRequest>):
                DeleteAddressRequest {
            // The id is kept in a placeholder message, starting from the empty default, and
            // replaced through copy as tags arrive.
            var tmp = createPartial()
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<DeleteAddressRequest>()

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // End of input: the last id read, or the empty string if none appeared, is
                    // paired with the collected unknown fields.
                    0 -> return createPartial(tmp.addressId, unknownFields)
                    // Each tag 10 replaces the id, so when field 1 appears twice the later string
                    // wins.
                    10 -> tmp = tmp.copy(addressId = stream.readString())
                    else -> {
                        // Other tags are stored as unknown fields so they are written again on
                        // serialization; a false result from the merge helper ends parsing early
                        // with the values read so far.
                        val readField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(readField, unknownFields, extensionBuilder)) {
                            return createPartial(tmp.addressId, unknownFields)
                        }
                    }
                }
            }
        }
    }
}
