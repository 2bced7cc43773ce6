/*
 * Holds a request with one string field plus any unrecognised fields, and converts it to and from
 * the protobuf wire format. An empty string is treated as absent: it adds no bytes to requiredSize
 * and is skipped by serialize. It is also what deserialize yields when field 1 never appears, so
 * an empty value round-trips as empty. Instances come only from the companion's invoke or
 * createPartial, since the constructor is private.
 */
package ru.meltara.client.worker.v1

public class GetRequirementsRequest private constructor(
    public val vehicleType: kotlin.String,
    public val unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField>,
) : io.github.obleria.kmpgrpc.core.message.Message {
    override val fullName: kotlin.String = FULL_NAME

    /**
     * For "" the known part is 0 bytes, while for "car" it is one tag byte, one length byte and 3
     * data bytes, 5 in all. Whatever the unknown fields need is added to that.
     */
    override val requiredSize: kotlin.Int =
        (if (vehicleType == "") {
            0
        } else {
            io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(1, vehicleType)
        }) +
            io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field here can be uninitialized, so this is fixed at true and the DSL build never throws
     * for this type.
     */
    override val isInitialized: kotlin.Boolean = true

    override fun serialize(): kotlin.ByteArray = super.serialize()

    public override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        // Must agree with the size check above, because writing an empty string here would make
        // the output longer than requiredSize.
        if (vehicleType != "") {
            stream.writeString(1, vehicleType)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public fun copy(
        vehicleType: kotlin.String = this.vehicleType,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.worker.v1.GetRequirementsRequest = GetRequirementsRequest(vehicleType, unknownFields)

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) {
            return true
        }
        if (other !is ru.meltara.client.worker.v1.GetRequirementsRequest) {
            return false
        }
        // Compared by string content, and hashCode below combines the same two values.
        if (vehicleType != other.vehicleType) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var hash = vehicleType.hashCode()
        hash = hash * 31 + unknownFields.hashCode()
        return hash
    }

    override fun toString(): kotlin.String = buildString {
        append("GetRequirementsRequest")
        append("{")
        append("vehicleType")
        append("=")
        append(vehicleType.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    public companion object : io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<ru.meltara.client.worker.v1.GetRequirementsRequest> {
        override val fullName: kotlin.String = FULL_NAME

        override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.worker.v1.GetRequirementsRequest>): ru.meltara.client.worker.v1.GetRequirementsRequest {
            // Starts at "" so a missing field 1 gives the same value as the constructor default.
            var vehicleType: kotlin.String = ""
            val unknownFields: kotlin.collections.MutableList<io.github.obleria.kmpgrpc.core.message.UnknownField> =
                mutableListOf()
            val extensionBuilder = io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ru.meltara.client.worker.v1.GetRequirementsRequest>()
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // Tag 10 is field 1, length-delimited, and a repeated occurrence overwrites
                    // the earlier string, so the last one read wins.
                    10 -> vehicleType = stream.readString()
                    else -> {
                        // Unmatched tags go to the unknown-field list or the extension builder. A
                        // false result ends the loop early, keeping the values read so far.
                        if (!io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                                extensionRegistry),
                                unknownFields,
                                extensionBuilder)
                        ) {
                            break
                        }
                    }
                }
            }
            return createPartial(vehicleType = vehicleType, unknownFields = unknownFields)
        }

        public operator fun invoke(
            vehicleType: kotlin.String = "",
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = kotlin.collections.emptyList(),
        ): ru.meltara.client.worker.v1.GetRequirementsRequest = GetRequirementsRequest(vehicleType, unknownFields)

        public fun createPartial(
            vehicleType: kotlin.String = "",
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = kotlin.collections.emptyList(),
        ): ru.meltara.client.worker.v1.GetRequirementsRequest = GetRequirementsRequest(vehicleType, unknownFields)

        private const val FULL_NAME: kotlin.String = "aspan.worker.v1.GetRequirementsRequest"
    }
}
