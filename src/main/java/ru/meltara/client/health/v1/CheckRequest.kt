/*
 * Defines an immutable protobuf message that carries one string field, service, plus any fields
 * the decoder did not recognise. Instances come from the companion's invoke or createPartial, from
 * copy, or from deserialize, which reads tags until the input ends. requiredSize and serialize
 * both leave service out when it is the empty string, so the computed size always matches the
 * bytes written. unknownFields are written after it, so a round trip keeps data the decoder did
 * not understand.
 */
package ru.meltara.client.health.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class CheckRequest private constructor(
    val service: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {

    override val fullName: String = FULL_NAME

    /**
     * Computed once at construction. An empty service adds 0 bytes because serialize skips it, so
     * a default CheckRequest() sizes to its unknown fields alone.
     */
    override val requiredSize: Int =
        (if (service == "") 0 else DataSize.computeStringSize(1, service)) + DataSize.computeUnknownFieldsRequiredSize(
            unknownFields
        )

    /**
     * No field is required, so the message is valid in any state.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        if (service != "") stream.writeString(1, service)

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckRequest) return false

        if (service != other.service) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Mixes the same two values that equals compares, so equal messages hash equally.
     */
    override fun hashCode(): Int {
        return 31 * service.hashCode() +
            unknownFields.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("CheckRequest")
            append("{")
            append("service").append("=").append(service)
            append(", ")
            append("unknownFields").append("=").append(unknownFields)
            append("}")
        }
    }

    fun copy(
        service: String = this.service,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): CheckRequest = CheckRequest(service, unknownFields)

    companion object : DefaultMessageCompanion<CheckRequest> {

        override val fullName: String
            get() = FULL_NAME

        operator fun invoke(
            service: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): CheckRequest = CheckRequest(
            service = service,
            unknownFields = unknownFields,
        )

        fun createPartial(
            service: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): CheckRequest = CheckRequest(
            service = service,
            unknownFields = unknownFields,
        )

        // Fields are collected in locals and the message is built only when the loop exits. A
        // repeated field 1 overwrites the earlier value, so the last one read wins.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<CheckRequest>): CheckRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<CheckRequest>()

            var service = ""

            while (true) {
                // Each tag packs the field number and wire type as (field << 3) | type, so field 1
                // with length-delimited type 2 gives 10.
                val tag = stream.readTag()
                when (tag) {
                    // Tag 0 marks the end of input and ends the loop normally.
                    0 -> return createPartial(service, unknownFields)
                    // field 1, length-delimited
                    10 -> service = stream.readString()

                    else -> {
                        // Other tags are kept as unknown fields when the merge helper accepts
                        // them. When it returns false, decoding stops and whatever was read so far
                        // is returned.
                        if (
                            mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder
                            )
                        ) continue

                        return createPartial(service, unknownFields)
                    }
                }
            }
        }

        private const val FULL_NAME: String = "aspan.health.v1.CheckRequest"
    }
}
