/*
 * Carries one confirmation string as a protobuf-style message and converts it to and from the wire
 * format. The companion's invoke and createPartial build instances directly. Deserialize walks the
 * tags from a CodedInputStream, keeps field 1 and collects every other field into unknownFields.
 * Serialization writes confirmation only when it is non-empty, followed by the kept unknown
 * fields, and requiredSize sizes the same content.
 */
package ru.meltara.client.identity.v1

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

/**
 * Запрос на удаление аккаунта.
 */
public data class DeleteAccountRequest private constructor(
    public val confirmation: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String
        get() = Companion.fullName

    public override val requiredSize: Int
        get() {
            var size = 0
            // An empty confirmation costs nothing; "yes" would cost 1 tag byte, 1 length byte and
            // 3 data bytes, 5 in all.
            size += if (confirmation == "") 0 else DataSize.computeStringSize(1, confirmation)
            size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

            return size
        }

    /**
     * Fixed at true for every instance.
     */
    public override val isInitialized: Boolean =
        true

    public override fun serialize(): ByteArray =
        super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        // Skipping the empty default keeps an unset confirmation off the wire; it reads back as
        // empty.
        if (confirmation != "") {
            stream.writeString(1, confirmation)
        }
        // Unknown fields from parsing are written back, so re-encoding keeps data this class does
        // not read.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Equality covers confirmation and unknownFields; hashCode below combines the same two values.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeleteAccountRequest) return false

        if (confirmation != other.confirmation) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = confirmation.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    public override fun toString(): String = buildString {
        append("DeleteAccountRequest")
        append("{")
        append("confirmation").append("=").append(confirmation.toString()).append(", ")
        append("unknownFields").append("=").append(unknownFields.toString())
        append("}")
    }

    public companion object :
        DefaultMessageCompanion<DeleteAccountRequest> {
        public override val fullName: String =
            "aspan.identity.v1.DeleteAccountRequest"

        /**
         * invoke and createPartial are identical here: both call the private constructor with no
         * checks.
         */
        public operator fun invoke(confirmation: String = "", unknownFields: List<UnknownField> = emptyList()):
                DeleteAccountRequest = DeleteAccountRequest(confirmation,
            unknownFields)

        public fun createPartial(confirmation: String = "", unknownFields: List<UnknownField> = emptyList()):
                DeleteAccountRequest = DeleteAccountRequest(confirmation,
            unknownFields)

        public override fun deserialize(stream: CodedInputStream): DeleteAccountRequest =
            super.deserialize(stream)

        public override fun deserialize(data: ByteArray): DeleteAccountRequest =
            super.deserialize(data)

        public override fun deserialize(data: ByteArray, extensionRegistry:
                ExtensionRegistry<DeleteAccountRequest>): DeleteAccountRequest =
            super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): DeleteAccountRequest =
            super.parse(stream)

        public override fun parse(stream: InputStream): DeleteAccountRequest =
            super.parse(stream)

        public override fun stream(`value`: DeleteAccountRequest): InputStream =
            super.stream(value)

        public override fun deserialize(stream: CodedInputStream, extensionRegistry:
                ExtensionRegistry<DeleteAccountRequest>): DeleteAccountRequest {
            // Starts at the empty default, so input without field 1 yields an empty confirmation.
            var confirmation: String = ""

            val unknownFields = mutableListOf<UnknownField>()

            val extensionBuilder = MessageExtensionsBuilder<DeleteAccountRequest>()

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // A 0 from readTag marks the end of input.
                    0 -> {
                        break
                    }
                    // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the length-delimited type
                    // used for strings; if field 1 appears again, it overwrites the earlier value,
                    // so the last one wins.
                    10 -> {
                        confirmation = stream.readString()
                    }
                    else -> {
                        // Other tags are kept as unknown fields or extensions; a false result ends
                        // reading early with what has been read so far.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields, extensionBuilder)) break
                    }
                }
            }

            return createPartial(
                confirmation = confirmation,
                unknownFields = unknownFields,
            )
        }
    }
}
