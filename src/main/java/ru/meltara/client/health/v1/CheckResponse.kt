/*
 * Defines an immutable protobuf message that holds one ServingStatus enum field plus unrecognised
 * fields kept from decoding. ServingStatusUnspecified is the default: it is the value when the
 * field is absent, and both requiredSize and serialize leave it off the wire so the two stay
 * consistent. deserialize loops over tags until the input ends or the unknown-field helper rejects
 * a tag, then builds the message through createPartial. copy and the companion's invoke are the
 * other ways to get an instance.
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

class CheckResponse private constructor(
    val status: ServingStatus,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {

    override val fullName: String = FULL_NAME

    /**
     * The enum is sized by its number. A response whose status is ServingStatusUnspecified and
     * that has no unknown fields has size 0.
     */
    override val requiredSize: Int =
        (if (status == ServingStatus.ServingStatusUnspecified) 0 else DataSize.computeEnumSize(
            1,
            status.number
        )) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * The message has no required fields, so this is constant.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        if (status != ServingStatus.ServingStatusUnspecified) stream.writeEnum(1, status.number)

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckResponse) return false

        if (status != other.status) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Combines the same two values that equals compares, so equal messages hash equally.
     */
    override fun hashCode(): Int {
        return 31 * status.hashCode() +
            unknownFields.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("CheckResponse")
            append("{")
            append("status").append("=").append(status)
            append(", ")
            append("unknownFields").append("=").append(unknownFields)
            append("}")
        }
    }

    fun copy(
        status: ServingStatus = this.status,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): CheckResponse = CheckResponse(status, unknownFields)

    companion object : DefaultMessageCompanion<CheckResponse> {

        override val fullName: String
            get() = FULL_NAME

        operator fun invoke(
            status: ServingStatus = ServingStatus.ServingStatusUnspecified,
            unknownFields: List<UnknownField> = emptyList(),
        ): CheckResponse = CheckResponse(
            status = status,
            unknownFields = unknownFields,
        )

        fun createPartial(
            status: ServingStatus = ServingStatus.ServingStatusUnspecified,
            unknownFields: List<UnknownField> = emptyList(),
        ): CheckResponse = CheckResponse(
            status = status,
            unknownFields = unknownFields,
        )

        // Field values live in locals until return. Repeated field 1 entries overwrite one
        // another, so the last status read is kept.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<CheckResponse>): CheckResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<CheckResponse>()

            var status: ServingStatus = ServingStatus.ServingStatusUnspecified

            while (true) {
                // Field 1 with varint wire type 0 encodes as (1 << 3) | 0 = 8, which the branch
                // below matches.
                val tag = stream.readTag()
                when (tag) {
                    // Tag 0 means the stream is exhausted.
                    0 -> return createPartial(status, unknownFields)
                    // field 1, varint
                    8 -> status = ServingStatus.getEnumForNumber(stream.readEnum())

                    else -> {
                        // Unrecognised tags go to unknownFields when the helper returns true.
                        // False stops decoding and returns the fields read so far.
                        if (
                            mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder
                            )
                        ) continue

                        return createPartial(status, unknownFields)
                    }
                }
            }
        }

        private const val FULL_NAME: String = "aspan.health.v1.CheckResponse"
    }
}
