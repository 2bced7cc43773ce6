/*
 * Holds an immutable protobuf request of two double coordinates, where a value equal to 0.0 is
 * neither written nor counted in size, so on the wire zero and absent are the same. The companion
 * builds and decodes instances. Its registry-taking deserialize reads fields 1 and 2 as 64-bit
 * values and keeps any other field as unknown. requiredSize is fixed at construction and must
 * agree with serialize, which writes field 1, then field 2, then the unknown fields.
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
import java.io.InputStream

/**
 * Protobuf message `aspan.worker.v1.GoOnlineRequest`
 */
public class GoOnlineRequest private constructor(
        public val latitude: Double,
        public val longitude: Double,
        public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Each nonzero double costs one tag byte plus eight value bytes. For example, latitude 51.5
     * with longitude 0.0 gives 9 bytes plus whatever the unknown fields need.
     */
    override val requiredSize: Int = (if (latitude == 0.0) 0 else DataSize.computeDoubleSize(1, latitude)) +
        (if (longitude == 0.0) 0 else DataSize.computeDoubleSize(2, longitude)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field here has a requirement to check, so the isInitialized check in
     * GoOnlineRequestDSL.build never throws for this type.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        if (latitude != 0.0) {
            stream.writeDouble(1, latitude)
        }

        if (longitude != 0.0) {
            stream.writeDouble(2, longitude)
        }

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GoOnlineRequest) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Chains the three parts with the multiply-by-31 pattern, in the same order that equals
        // compares them.
        var result = latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("GoOnlineRequest")
        append("{")
        append("latitude")
        append("=")
        append(latitude.toString())
        append(", ")
        append("longitude")
        append("=")
        append(longitude.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Any argument left out keeps this instance's value. There is no set-tracking here, so copying
     * is a plain field-for-field rebuild.
     */
    public fun copy(
        latitude: Double = this.latitude,
        longitude: Double = this.longitude,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GoOnlineRequest = GoOnlineRequest(latitude, longitude, unknownFields)

    public companion object : DefaultMessageCompanion<GoOnlineRequest> {
        override val fullName: String = "aspan.worker.v1.GoOnlineRequest"

        public operator fun invoke(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): GoOnlineRequest = GoOnlineRequest(latitude, longitude, unknownFields)

        // Identical to invoke; both deserialize and GoOnlineRequestDSL.build construct through
        // this name, without any initialization check.
        public fun createPartial(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): GoOnlineRequest = GoOnlineRequest(latitude, longitude, unknownFields)

        public override fun deserialize(stream: CodedInputStream): GoOnlineRequest = super.deserialize(stream)

        override fun deserialize(data: ByteArray): GoOnlineRequest = super.deserialize(data)

        override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<GoOnlineRequest>): GoOnlineRequest = super.deserialize(data, extensionRegistry)

        override fun parse(stream: CodedInputStream): GoOnlineRequest = super.parse(stream)

        override fun parse(stream: InputStream): GoOnlineRequest = super.parse(stream)

        override fun stream(`value`: GoOnlineRequest): InputStream = super.stream(value)

        // A tag is the field number shifted left three bits plus wire type 1 for 64-bit values, so
        // (1 << 3) | 1 = 9 and (2 << 3) | 1 = 17. A readTag result of 0 ends the loop.
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GoOnlineRequest>): GoOnlineRequest {
            val extensionBuilder = MessageExtensionsBuilder<GoOnlineRequest>()
            val unknownFields = mutableListOf<UnknownField>()
            // A coordinate missing from the input keeps 0.0, which is also the value serialize
            // omits.
            var latitude: Double = 0.0
            var longitude: Double = 0.0

            while (true) {
                when (val tag = stream.readTag()) {
                    0 -> break
                    // field 1 (latitude), 64-bit
                    9 -> {
                        latitude = stream.readDouble()
                    }
                    // field 2 (longitude), 64-bit
                    17 -> {
                        longitude = stream.readDouble()
                    }
                    else -> {
                        // A false result from the merge helper stops reading, and the coordinates
                        // read so far are still returned.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
                    }
                }
            }

            return createPartial(latitude, longitude, unknownFields)
        }
    }
}
