/*
 * Holds a latitude and longitude pair as a protobuf message with double fields 1 and 2, plus any
 * unrecognized fields read from the wire. The encoded size is computed once at construction.
 * serialize writes only the non-zero fields, followed by the unknown ones. The companion's
 * deserialize reads tags in a loop and keeps the last value seen for each field. The constructor
 * is private, so instances come only from the companion's invoke or createPartial.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 * Geographic coordinate pair.
 */
public data class GeoPoint private constructor(
    public val latitude: Double,
    public val longitude: Double,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    @Suppress("RedundantVisibilityModifier") public override val fullName: String
            get() = GeoPoint.fullName

    @Suppress("RedundantVisibilityModifier")
    public override val requiredSize: Int = run {
        // Zero coordinates are skipped here just as in serialize, so the precomputed size matches
        // the bytes written. For latitude 1.0 and longitude 0.0, a double in field 1 costs one tag
        // byte plus eight data bytes, giving 9 before unknown fields.
        val fields = 0 + (if(latitude == 0.0) 0 else DataSize.computeDoubleSize(1,
            latitude)) + (if(longitude == 0.0) 0 else DataSize.computeDoubleSize(2,
            longitude))
        val unknownFieldsSize = fields + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        unknownFieldsSize
    }

    /**
     * No field is required, so this is constant and the builder's initialization check never
     * throws for this type.
     */
    @Suppress("RedundantVisibilityModifier")
    public override val isInitialized: Boolean = true

    @Suppress("RedundantVisibilityModifier")
    public override fun serialize(): ByteArray = super.serialize()

    @Suppress("RedundantVisibilityModifier") public override
            fun serialize(stream: CodedOutputStream): Unit {
        // Fields are written in field-number order, and unknown fields go last, so reading and
        // then rewriting a message keeps them.
        if(latitude != 0.0) { stream.writeDouble(1,
            latitude) }
        if(longitude != 0.0) { stream.writeDouble(2,
            longitude) }
        stream.writeUnknownFields(unknownFields)
    }

    @Suppress("RedundantVisibilityModifier")
    public override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is GeoPoint) return false
        if(latitude != other.latitude) return false
        if(longitude != other.longitude) return false
        if(unknownFields != other.unknownFields) return false
        return true
    }

    @Suppress("RedundantVisibilityModifier")
    public override fun hashCode(): Int {
        // This uses a 31-based fold over the three properties. For 0.0, 0.0 and no unknown fields,
        // the steps give 0, then 31*0+0, then 31*0+1, which is 1, since an empty list hashes to 1.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * @return A human readable representation of the message.
     */
    @Suppress("RedundantVisibilityModifier")
    public override fun toString(): String {
        val output = StringBuilder()
        output.append("GeoPoint")
        output.append("{")
        output.append("latitude")
        output.append("=")
        output.append(latitude.toString())
        output.append(", ")
        output.append("longitude")
        output.append("=")
        output.append(longitude.toString())
        output.append(", ")
        output.append("unknownFields")
        output.append("=")
        output.append(unknownFields.toString())
        output.append("}")
        return output.toString()
    }

    public companion object : DefaultMessageCompanion<GeoPoint> {
        @Suppress("RedundantVisibilityModifier") public override val fullName: String
                get() = "aspan.type.v1.GeoPoint"

        @Suppress("RedundantVisibilityModifier")
        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<GeoPoint>): GeoPoint {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GeoPoint>()
            var latitude = 0.0
            var longitude = 0.0
            while (true) {
                val tag_ = stream.readTag()
                // A zero tag can never name a field, so it ends the loop.
                if(tag_ == 0) break
                when(tag_) {
                    // Tag 9 is field 1 with the 64-bit wire type, (1 shl 3) or 1, and 17 is field
                    // 2 the same way. A repeated field overwrites the earlier value.
                    9 -> {
                        latitude = stream.readDouble()
                        continue
                    }
                    17 -> {
                        longitude = stream.readDouble()
                        continue
                    }
                    else -> {
                        // Any other tag is kept as an unknown field or extension. If the merge
                        // returns false, the loop stops and the fields read so far are returned.
                        if(mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                                extensionRegistry),unknownFields, extensionBuilder)) continue
                        break
                    }
                }
            }
            // createPartial runs no initialization check, which is consistent with isInitialized
            // always being true.
            return createPartial(latitude,longitude, unknownFields)
        }

        /**
         * This is the public way to build a message in place of the private constructor, and every
         * argument defaults to its protobuf zero value.
         */
        public operator fun invoke(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): GeoPoint = GeoPoint(latitude,longitude,unknownFields)

        /**
         * Create the message with default values if parameters were omitted.
         */
        public fun createPartial(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): GeoPoint = GeoPoint(latitude,longitude,unknownFields)
    }
}
