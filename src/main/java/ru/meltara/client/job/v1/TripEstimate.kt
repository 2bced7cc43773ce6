/*
 * Holds a trip estimate as a protobuf message: a fare, distance, duration, an approximate flag and
 * a route polyline with its precision, plus any unrecognised fields, which are written back on
 * serialize. The constructor is private, so instances come from the companion's invoke or
 * createPartial, from copy, or from deserialize. Fields that hold their zero value are left out by
 * both requiredSize and serialize, so the two must keep the same conditions. Only the fare tracks
 * presence: it is stored nullable, read as non-null, and written only when it was supplied.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import ru.meltara.client.type.v1.Money

public class TripEstimate private constructor(
    fare: Money?,
    public val distanceMeters: Long,
    public val durationSeconds: Long,
    public val approximate: Boolean,
    public val polyline: String,
    public val polylinePrecision: Int,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset fare reads as an empty Money; isFareSet tells whether it was present.
    public val fare: Money = fare ?: Money()

    /**
     * Inside this initializer `fare` is the nullable constructor parameter, not the property, so
     * the value is false when no fare was passed even though the property reads as a Money.
     */
    public val isFareSet: Boolean = fare != null

    override val fullName: String = TripEstimate.fullName

    /**
     * Adds up the encoded size of each field that serialize will write, under the same
     * skip-if-default tests, and each term includes its tag. For example, distanceMeters = 1500
     * costs a 1-byte tag plus a 2-byte varint, 3 bytes in all, while 0 costs nothing.
     */
    override val requiredSize: Int =
        (if (fare != null) DataSize.computeMessageSize(1, fare) else 0) +
            (if (this.distanceMeters == 0L) 0 else DataSize.computeInt64Size(2, this.distanceMeters)) +
            (if (!this.approximate) 0 else 0).let { 0 } +
            (if (this.durationSeconds == 0L) 0 else DataSize.computeInt64Size(3, this.durationSeconds)) +
            (if (!this.approximate) 0 else DataSize.computeBoolSize(4, this.approximate)) +
            (if (this.polyline == "") 0 else DataSize.computeStringSize(5, this.polyline)) +
            (if (this.polylinePrecision == 0) 0 else DataSize.computeInt32Size(6, this.polylinePrecision)) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Only the fare can make the message uninitialized: with no fare the value is true, otherwise
     * it follows the nested Money's own check.
     */
    override val isInitialized: Boolean = fare == null || fare.isInitialized

    /**
     * Writes the fields in field-number order, each only when it differs from its default, so a
     * message made entirely of defaults encodes as its unknown fields alone.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (isFareSet) {
            stream.writeMessage(1, fare)
        }
        if (distanceMeters != 0L) {
            stream.writeInt64(2, distanceMeters)
        }
        if (durationSeconds != 0L) {
            stream.writeInt64(3, durationSeconds)
        }
        if (approximate) {
            stream.writeBool(4, approximate)
        }
        if (polyline != "") {
            stream.writeString(5, polyline)
        }
        if (polylinePrecision != 0) {
            stream.writeInt32(6, polylinePrecision)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares the non-null fare property, so presence itself is not compared: an absent fare is
     * compared as its default Money.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TripEstimate) return false
        if (fare != other.fare) return false
        if (distanceMeters != other.distanceMeters) return false
        if (durationSeconds != other.durationSeconds) return false
        if (approximate != other.approximate) return false
        if (polyline != other.polyline) return false
        if (polylinePrecision != other.polylinePrecision) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same seven values as equals, in the same order, so equal messages hash equally.
     */
    override fun hashCode(): Int {
        var result = fare.hashCode()
        result = result * 31 + distanceMeters.hashCode()
        result = result * 31 + durationSeconds.hashCode()
        result = result * 31 + approximate.hashCode()
        result = result * 31 + polyline.hashCode()
        result = result * 31 + polylinePrecision.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * Prints the defaulted fare, so an absent fare shows as an empty Money and the output does not
     * reveal isFareSet.
     */
    override fun toString(): String = buildString {
        append("TripEstimate")
        append("{")
        append("fare")
        append("=")
        append(fare.toString())
        append(", ")
        append("distanceMeters")
        append("=")
        append(distanceMeters.toString())
        append(", ")
        append("durationSeconds")
        append("=")
        append(durationSeconds.toString())
        append(", ")
        append("approximate")
        append("=")
        append(approximate.toString())
        append(", ")
        append("polyline")
        append("=")
        append(polyline.toString())
        append(", ")
        append("polylinePrecision")
        append("=")
        append(polylinePrecision.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The fare default is the non-null property. A copy keeps an absent fare absent unless a
     * different fare is passed.
     */
    public fun copy(
        fare: Money = this.fare,
        distanceMeters: Long = this.distanceMeters,
        durationSeconds: Long = this.durationSeconds,
        approximate: Boolean = this.approximate,
        polyline: String = this.polyline,
        polylinePrecision: Int = this.polylinePrecision,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): TripEstimate = TripEstimate(
        if (!isFareSet && fare === this.fare) null else fare,
        distanceMeters,
        durationSeconds,
        approximate,
        polyline,
        polylinePrecision,
        unknownFields,
    )

    public companion object : DefaultMessageCompanion<TripEstimate> {
        override val fullName: String = "aspan.job.v1.TripEstimate"

        // Every omitted argument takes its protobuf default; leaving fare null keeps it unset.
        public operator fun invoke(
            fare: Money? = null,
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            approximate: Boolean = false,
            polyline: String = "",
            polylinePrecision: Int = 0,
            unknownFields: List<UnknownField> = emptyList(),
        ): TripEstimate = TripEstimate(
            fare = fare,
            distanceMeters = distanceMeters,
            durationSeconds = durationSeconds,
            approximate = approximate,
            polyline = polyline,
            polylinePrecision = polylinePrecision,
            unknownFields = unknownFields,
        )

        // Builds exactly as invoke does and runs no initialization check; the DSL runs its own
        // check after calling this.
        public fun createPartial(
            fare: Money? = null,
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            approximate: Boolean = false,
            polyline: String = "",
            polylinePrecision: Int = 0,
            unknownFields: List<UnknownField> = emptyList(),
        ): TripEstimate = TripEstimate(
            fare = fare,
            distanceMeters = distanceMeters,
            durationSeconds = durationSeconds,
            approximate = approximate,
            polyline = polyline,
            polylinePrecision = polylinePrecision,
            unknownFields = unknownFields,
        )

        // Reads one tag at a time and keeps the last value seen for each known field. It returns
        // when a zero tag arrives or when an unknown-field merge stops the loop.
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<TripEstimate>,
        ): TripEstimate {
            val unknownFields = mutableListOf<UnknownField>()
            val unknownExtensionsBuilder = MessageExtensionsBuilder<TripEstimate>()
            // The locals start at the protobuf defaults, so fields missing from the input end up
            // with the same values the factories would give.
            var fare: Money? = null
            var distanceMeters: Long = 0L
            var durationSeconds: Long = 0L
            var approximate: Boolean = false
            var polyline: String = ""
            var polylinePrecision: Int = 0
            while (true) {
                when (val tag = stream.readTag()) {
                    // A zero tag is taken as the end of input, and the message is built from what
                    // has been read.
                    0 -> {
                        return createPartial(
                            fare = fare,
                            distanceMeters = distanceMeters,
                            durationSeconds = durationSeconds,
                            approximate = approximate,
                            polyline = polyline,
                            polylinePrecision = polylinePrecision,
                            unknownFields = unknownFields,
                        )
                    }
                    // Each tag is the field number times 8 plus the wire type. So 10 and 42 are
                    // fields 1 and 5, length-delimited, and 16, 24, 32 and 48 are fields 2, 3, 4
                    // and 6, as varints.
                    10 -> {
                        // A repeated field 1 replaces the earlier fare rather than merging into
                        // it; the nested Money is parsed with an empty extension registry.
                        fare = stream.readMessage(Money, ExtensionRegistry.empty())
                    }
                    16 -> {
                        distanceMeters = stream.readInt64()
                    }
                    24 -> {
                        durationSeconds = stream.readInt64()
                    }
                    32 -> {
                        approximate = stream.readBool()
                    }
                    42 -> {
                        polyline = stream.readString()
                    }
                    48 -> {
                        polylinePrecision = stream.readInt32()
                    }
                    else -> {
                        // Any tag not matched above goes through the extension registry and then
                        // to the merge helper, including a known field number that arrives with a
                        // different wire type, such as field 2 as tag 18.
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // When the merge returns false the loop breaks, and the fields read so far
                        // are returned just as on a zero tag.
                        if (!unknownField.mergeUnknownFieldOrExtension(unknownFields, unknownExtensionsBuilder)) break
                    }
                }
            }
            return createPartial(
                fare = fare,
                distanceMeters = distanceMeters,
                durationSeconds = durationSeconds,
                approximate = approximate,
                polyline = polyline,
                polylinePrecision = polylinePrecision,
                unknownFields = unknownFields,
            )
        }
    }
}
