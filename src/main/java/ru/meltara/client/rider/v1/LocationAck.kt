/*
 * Protobuf-style acknowledgement message carrying a single boolean in field 1, plus any unknown
 * fields kept from parsing. The size calculation and `serialize` both skip the field when it is
 * false, so a false ack with no unknown fields encodes to zero bytes. `deserialize` starts from
 * false and overwrites the value each time field 1 appears. Instances come from the companion's
 * `invoke` or `createPartial`, or from `copy`.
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

/**
 * Location update acknowledgement.
 *
 * @constructor Primary constructor taking all fields.
 */
class LocationAck private constructor(
    val ok: Boolean,
    val unknownFields: List<UnknownField> = listOf(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * False contributes no bytes, matching `serialize`, which writes nothing for false. Only true
     * adds the size of the field-1 bool entry.
     */
    override val requiredSize: Int = (if (!ok) 0 else DataSize.computeBoolSize(1, ok)) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * There are no nested messages or required fields, so this is always true.
     */
    override val isInitialized = true

    /**
     * Serialize this message to a byte array.
     */
    override fun serialize(): ByteArray = super<Message>.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // Omitting false keeps the default value off the wire. A reader that finds no field 1
        // falls back to false, which gives the same value back.
        if (ok) {
            stream.writeBool(1, ok)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LocationAck) return false

        if (ok != other.ok) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ok.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString() = buildString {
        append("LocationAck")
        append("{")
        append("ok")
        append("=")
        append(ok.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Create a copy of this message, optionally changing fields.
     */
    fun copy(
        ok: Boolean = this.ok,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): LocationAck = LocationAck(ok, unknownFields)

    /**
     * Singleton companion object holding message metadata and deserializer.
     */
    companion object : DefaultMessageCompanion<LocationAck> {
        /**
         * The fully qualified name of this message.
         */
        override val fullName: String = "aspan.rider.v1.LocationAck"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<LocationAck>): LocationAck {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<LocationAck>()

            // Starts at false, so input without field 1 yields an ack with `ok` false.
            var ok: Boolean = false

            while (true) {
                val tag_ = stream.readTag()

                when (tag_) {
                    0 -> return LocationAck.createPartial(ok, unknownFields)
                    // Tag 8 is field 1 with the varint wire type, since (1 << 3) | 0 = 8. If the
                    // field appears more than once, the last value read wins.
                    8 -> ok = stream.readBool()
                    else -> if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_, extensionRegistry), unknownFields, extensionBuilder)) continue else return LocationAck.createPartial(ok, unknownFields)
                }
            }
        }

        operator fun invoke(
            ok: Boolean = false,
            unknownFields: List<UnknownField> = listOf(),
        ): LocationAck = LocationAck(ok, unknownFields)

        /**
         * Creates a message without checking whether all required fields are set.
         *
         * Note that this is not a recommended way to proceed, and should be used with caution.
         */
        fun createPartial(
            ok: Boolean = false,
            unknownFields: List<UnknownField> = listOf(),
        ): LocationAck = LocationAck(ok, unknownFields)
    }
}
