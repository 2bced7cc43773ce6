/*
 * Holds a request message that declares no fields of its own, and writes and reads it in the
 * protobuf wire format. Its only state is the list of unknown fields gathered while parsing. As a
 * result, serialize, requiredSize, equals, hashCode and toString all depend on that list alone.
 * The companion's tag loop hands every nonzero tag to the library's unknown-field reader and
 * builds the result with createPartial. A message created with the defaults serializes to zero
 * bytes.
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

public class ListAddressesRequest private constructor(
    public val unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = "aspan.address.v1.ListAddressesRequest"

    /**
     * With no declared fields, the size is just what the unknown fields need, which is 0 for an
     * empty list.
     */
    public override val requiredSize: kotlin.Int = 
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    public override val isInitialized: Boolean

    init {
        // With no fields nothing can be missing, so the message is always initialized.
        isInitialized = true
    }

    public override fun serialize(): kotlin.ByteArray = super.serialize()

    /**
     * Returns a new instance with an applied transformation.
     */
    public fun copy(unknownFields: kotlin.collections.List<UnknownField> = this.unknownFields):
            ListAddressesRequest {
        return ListAddressesRequest(unknownFields = unknownFields)
    }

    public override fun serialize(stream: CodedOutputStream) {
        // Writes back whatever fields were kept from an earlier parse, unchanged. An empty list
        // writes nothing.
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) {
            return true
        }
        if (other !is ListAddressesRequest) {
            return false
        }
        // Two instances are equal exactly when their unknown-field lists are equal, for example
        // when both are empty.
        if (this.unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var result = unknownFields.hashCode()
        return result
    }

    public override fun toString(): kotlin.String {
        val builder = kotlin.text.StringBuilder()
        builder.append("ListAddressesRequest")
        builder.append("{")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields)
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<ListAddressesRequest> {
        public override fun deserialize(stream: CodedInputStream):
                ListAddressesRequest = super.deserialize(stream)

        public override fun deserialize(data: kotlin.ByteArray): ListAddressesRequest =
                super.deserialize(data)

        public override fun deserialize(data: kotlin.ByteArray,
                extensionRegistry: ExtensionRegistry<ListAddressesRequest>): ListAddressesRequest =
                super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): ListAddressesRequest =
                super.parse(stream)

        public override fun parse(stream: java.io.InputStream): ListAddressesRequest =
                super.parse(stream)

        public override fun stream(`value`: ListAddressesRequest): java.io.InputStream =
                super.stream(value)

        public override val fullName: String = "aspan.address.v1.ListAddressesRequest"

        /**
         * invoke and createPartial call the constructor the same way here, since there are no
         * fields that could be left partial.
         */
        public operator fun invoke(unknownFields: kotlin.collections.List<UnknownField> =
                emptyList()): ListAddressesRequest = ListAddressesRequest(unknownFields =
            unknownFields)

        public fun createPartial(unknownFields: kotlin.collections.List<UnknownField> =
                emptyList()): ListAddressesRequest {
            return ListAddressesRequest(unknownFields = unknownFields)
        }

        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<ListAddressesRequest>):
                ListAddressesRequest {
            // Receives every field read from the stream, since none is declared.
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<ListAddressesRequest>()
            while (true) {
                // Any nonzero tag goes to the unknown-field or extension reader. When the merge
                // returns false, the loop stops and returns the fields gathered so far.
                when (val tag = stream.readTag()) {
                    // Tag 0 is taken as the end of input, so an empty byte array parses to a
                    // message with an empty unknown-field list.
                    0 -> {
                        return createPartial(
                                unknownFields = unknownFields)
                    }
                    else -> if (
                            mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                            extensionRegistry), unknownFields, extensionBuilder)
                    ) continue else return createPartial(unknownFields = unknownFields)
                }
            }
        }
    }
}
