/*
 * Immutable protobuf message for one leg of a route: two optional points, distance, duration,
 * optional geometry, repeated navigation steps and any unknown fields kept from parsing. Optional
 * submessages come in as nullable constructor arguments and are exposed as non-null values that
 * fall back to an empty instance, with isXSet flags keeping whether they were given. Size,
 * serialization and the initialization check go by presence, while equals, hashCode and toString
 * go by the fallback values. Instances are made through the companion's invoke or createPartial or
 * through copy, and deserialize collects fields from a stream and hands them to createPartial.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import ru.meltara.client.type.v1.GeoPoint

class RouteLeg private constructor(
    _start: GeoPoint?,
    _end: GeoPoint?,
    val distanceMeters: Long,
    val durationSeconds: Long,
    _geometry: RouteGeometry?,
    val stepsList: List<NavigationStep>,
    val unknownFields: List<UnknownField>,
) : Message {

    /**
     * An unset start reads as an empty GeoPoint, so only isStartSet tells "absent" apart from
     * "given as empty".
     */
    val start: GeoPoint = _start ?: GeoPoint.invoke()

    val isStartSet: Boolean = _start != null

    val end: GeoPoint = _end ?: GeoPoint.invoke()

    val isEndSet: Boolean = _end != null

    val geometry: RouteGeometry = _geometry ?: RouteGeometry.invoke()

    val isGeometrySet: Boolean = _geometry != null

    override val fullName: String = Companion.fullName

    /**
     * Computed once at construction and kept consistent with serialize: a zero scalar or an absent
     * submessage adds nothing, just as serialize writes nothing for it.
     */
    override val requiredSize: Int = run {
        val _fieldSizeTotal: Int =
            (if (_start != null) {
                DataSize.computeMessageSize(1, _start)
            } else 0) +
                    (if (_end != null) {
                        DataSize.computeMessageSize(2, _end)
                    } else 0) +
                    (if (distanceMeters != 0L) {
                        DataSize.computeInt64Size(3, distanceMeters)
                    } else 0) +
                    (if (durationSeconds != 0L) {
                        DataSize.computeInt64Size(4, durationSeconds)
                    } else 0) +
                    (if (_geometry != null) {
                        DataSize.computeMessageSize(5, _geometry)
                    } else 0)
        // Each step costs its own tag plus its length-prefixed body, so two steps of 8 bytes each
        // add 2 × (1 + 8 + length prefix), since tags of field numbers up to 15 take one byte.
        val _repeatedSizeTotal: Int = if (stepsList.isEmpty()) {
            0
        } else {
            stepsList.sumOf { _item ->
                DataSize.computeMessageSizeNoTag(_item) + DataSize.computeTagSize(6)
            }
        }
        _fieldSizeTotal + _repeatedSizeTotal + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * Unset submessages count as initialized; only the ones that were given, and every step, are
     * checked.
     */
    override val isInitialized: Boolean = (_start == null || start.isInitialized) &&
            (_end == null || end.isInitialized) &&
            (_geometry == null || geometry.isInitialized) &&
            stepsList.all { it.isInitialized }

    override fun serialize(): ByteArray {
        return super.serialize()
    }

    /**
     * Fields are written in ascending field number, with unknown fields re-emitted last so data
     * from other schema versions survives a round trip.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (isStartSet) {
            stream.writeMessage(1, start)
        }
        if (isEndSet) {
            stream.writeMessage(2, end)
        }
        if (distanceMeters != 0L) {
            stream.writeInt64(3, distanceMeters)
        }
        if (durationSeconds != 0L) {
            stream.writeInt64(4, durationSeconds)
        }
        if (isGeometrySet) {
            stream.writeMessage(5, geometry)
        }
        stream.writeMessageArray(6, stepsList)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Presence flags are not compared, so a leg whose start was never set and one whose start is
     * an explicit empty GeoPoint compare by the GeoPoint values alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RouteLeg) return false

        if (this.start != other.start) return false
        if (this.end != other.end) return false
        if (this.distanceMeters != other.distanceMeters) return false
        if (this.durationSeconds != other.durationSeconds) return false
        if (this.geometry != other.geometry) return false
        if (this.stepsList != other.stepsList) return false
        return this.unknownFields == other.unknownFields
    }

    /**
     * Uses the same fields as equals, each folded in with the factor 31, so equal legs hash alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + distanceMeters.hashCode()
        result = 31 * result + durationSeconds.hashCode()
        result = 31 * result + geometry.hashCode()
        result = 31 * result + stepsList.hashCode()
        return 31 * result + unknownFields.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("RouteLeg")
            append("{")
            append("start")
            append("=")
            append(start)
            append(", ")
            append("end")
            append("=")
            append(end)
            append(", ")
            append("distanceMeters")
            append("=")
            append(distanceMeters)
            append(", ")
            append("durationSeconds")
            append("=")
            append(durationSeconds)
            append(", ")
            append("geometry")
            append("=")
            append(geometry)
            append(", ")
            append("stepsList")
            append("=")
            append(stepsList)
            append(", ")
            append("unknownFields")
            append("=")
            append(unknownFields)
            append("}")
        }
    }

    /**
     * A field that was unset (start, end, geometry) stays unset in the copy unless a value is
     * passed for it.
     */
    fun copy(
        start: GeoPoint = this.start,
        end: GeoPoint = this.end,
        distanceMeters: Long = this.distanceMeters,
        durationSeconds: Long = this.durationSeconds,
        geometry: RouteGeometry = this.geometry,
        stepsList: List<NavigationStep> = this.stepsList,
        unknownFields: List<UnknownField> = this.unknownFields,
    ) = RouteLeg(
        if (isStartSet || start !== this.start) start else null,
        if (isEndSet || end !== this.end) end else null,
        distanceMeters,
        durationSeconds,
        if (isGeometrySet || geometry !== this.geometry) geometry else null,
        stepsList,
        unknownFields
    )

    companion object : DefaultMessageCompanion<RouteLeg> {
        override val fullName: String  = "aspan.routing.v1.RouteLeg"

        operator fun invoke(
            start: GeoPoint? = null,
            end: GeoPoint? = null,
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            geometry: RouteGeometry? = null,
            stepsList: List<NavigationStep> = emptyList(),
            unknownFields: List<UnknownField> = emptyList(),
        ) = RouteLeg(
            start,
            end,
            distanceMeters,
            durationSeconds,
            geometry,
            stepsList,
            unknownFields
        )

        // Builds the same message as invoke and skips the isInitialized check, which deserialize
        // relies on and RouteLegDSL.build performs itself afterwards.
        public fun createPartial(
            start: GeoPoint? = null,
            end: GeoPoint? = null,
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            geometry: RouteGeometry? = null,
            stepsList: List<NavigationStep> = emptyList(),
            unknownFields: List<UnknownField> = emptyList(),
        ) = RouteLeg(
            start,
            end,
            distanceMeters,
            durationSeconds,
            geometry,
            stepsList,
            unknownFields
        )

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RouteLeg>): RouteLeg {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionsBuilder = MessageExtensionsBuilder<RouteLeg>()
            var _start: GeoPoint? = null
            var _end: GeoPoint? = null
            var distanceMeters: Long = 0L
            var durationSeconds: Long = 0L
            var _geometry: RouteGeometry? = null
            val stepsList = mutableListOf<NavigationStep>()

            while (true) {
                // Each tag is the field number shifted left by three, ORed with the wire type; a
                // tag of 0 ends the loop.
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // 10 is field 1 with wire type 2 (length-delimited); a second occurrence
                    // replaces the earlier point rather than merging into it.
                    10 -> _start = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    18 -> _end = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    // 24 is field 3 with wire type 0 (varint); the same field sent with another
                    // wire type, such as 25 for fixed64, does not match here and goes to the else
                    // branch.
                    24 -> distanceMeters = stream.readInt64()
                    32 -> durationSeconds = stream.readInt64()
                    42 -> _geometry = stream.readMessage(RouteGeometry, ExtensionRegistry.empty())
                    // Each occurrence of tag 50 (field 6, length-delimited) appends one step,
                    // keeping stream order.
                    50 -> stepsList.add(stream.readMessage(NavigationStep, ExtensionRegistry.empty()))
                    // Stop reading once a field can no longer be merged
                    else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionsBuilder)) break
                }
            }

            // No initialization check is made here, so a message whose submessages lack required
            // content is still returned.
            return createPartial(
                _start,
                _end,
                distanceMeters,
                durationSeconds,
                _geometry,
                stepsList,
                unknownFields
            )
        }
    }
}
