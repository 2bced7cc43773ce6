/*
 * A protobuf message with no declared fields. It carries only unknown fields, so data from a newer
 * schema is kept and re-emitted unchanged. Size, serialization, equality, hashing and text output
 * all depend on that one list, and isInitialized is a constant true. The companion decodes by
 * treating every nonzero tag as unknown until tag 0 or a failed merge ends the loop.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class GetVehicleRequest private constructor(
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = FULL_NAME

    /**
     * The size is just the bytes of the retained unknown fields, so an empty list gives 0.
     */
    override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // Only unknown fields are written, so a request built without any encodes to zero bytes.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetVehicleRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Matches equals, which also compares only unknownFields.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): kotlin.String = buildString {
        append("GetVehicleRequest")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    fun copy(unknownFields: List<UnknownField> = this.unknownFields): GetVehicleRequest =
        GetVehicleRequest(unknownFields)

    companion object : DefaultMessageCompanion<GetVehicleRequest> {
        private const val FULL_NAME: kotlin.String = "aspan.worker.v1.GetVehicleRequest"

        override val fullName: kotlin.String
            get() = FULL_NAME

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetVehicleRequest>): GetVehicleRequest {
            val unknownFields = ArrayList<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetVehicleRequest>()

            while (true) {
                val tag = stream.readTag()

                when (tag) {
                                            // Tag 0 marks the end of input.
                                            0 -> return createPartial(unknownFields)
                        else -> {
                        // No field numbers are declared, so every nonzero tag takes this path and
                        // is kept as an unknown field or extension.
                        val unknownFieldOrExtension =
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        // A false result from merging ends decoding early with the fields
                        // collected so far.
                        if (!mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionBuilder)) return createPartial(unknownFields)
                    }
                }
            }
        }

        fun createPartial(unknownFields: List<UnknownField> = emptyList()): GetVehicleRequest =
            GetVehicleRequest(
                unknownFields,
            )

        // Gives public construction despite the private constructor, defaulting to no unknown
        // fields.
        operator fun invoke(unknownFields: List<UnknownField> = emptyList()): GetVehicleRequest =
            GetVehicleRequest(
                unknownFields,
            )
    }
}
