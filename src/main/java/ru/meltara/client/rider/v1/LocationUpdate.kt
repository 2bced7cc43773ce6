/*
 * Holds one immutable location reading as a protobuf message and converts it to and from the wire
 * format. Latitude, longitude, timestamp, sequence number and job id use implicit presence and are
 * left off the wire when zero or empty. Accuracy, speed and bearing keep a separate set flag, so
 * an explicit 0.0 is still written. requiredSize is computed once at construction from the same
 * conditions serialize uses, so the two must be edited together. The companion parses a stream tag
 * by tag into local variables, keeps unrecognised fields in unknownFields, and builds the result
 * through createPartial; copy and invoke are the other routes to the private constructor.
 */
package ru.meltara.client.rider.v1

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
 * The nullable constructor parameters for the three optional fields carry presence: null means not
 * set.
 */
class LocationUpdate private constructor(
    val latitude: Double,
    val longitude: Double,
    val recordedAtEpochMs: Long,
    val sequenceNumber: Long,
    accuracyMeters: Double?,
    speedMps: Double?,
    bearingDegrees: Double?,
    val jobId: String,
    val unknownFields: List<UnknownField>,
) : Message {
    /**
     * Reads 0.0 when unset; check isAccuracyMetersSet to tell an unset value from an explicit
     * zero.
     */
    val accuracyMeters: Double = accuracyMeters ?: 0.0

    /**
     * Here the bare name refers to the nullable constructor parameter, not the property, so this
     * flag records whether a value was supplied.
     */
    val isAccuracyMetersSet: Boolean = accuracyMeters != null

    /**
     * Same scheme as accuracyMeters: 0.0 when unset, with isSpeedMpsSet recording presence.
     */
    val speedMps: Double = speedMps ?: 0.0

    val isSpeedMpsSet: Boolean = speedMps != null

    /**
     * Same scheme again, with isBearingDegreesSet recording presence.
     */
    val bearingDegrees: Double = bearingDegrees ?: 0.0

    val isBearingDegreesSet: Boolean = bearingDegrees != null

    override val fullName: String = Companion.fullName

    /**
     * Sums the encoded sizes of exactly the fields serialize writes, plus the unknown fields; each
     * term repeats the matching write condition. Example: with only latitude set and jobId "ab",
     * latitude takes a 1-byte tag plus 8 bytes, and jobId takes a 1-byte tag, a 1-byte length and
     * 2 bytes, for 13 bytes in total.
     */
    override val requiredSize: Int = (if (latitude == 0.0) {
        0
    } else {
        DataSize.computeDoubleSize(1, latitude)
    }) + (if (longitude == 0.0) {
        0
    } else {
        DataSize.computeDoubleSize(2, longitude)
    }) + (if (recordedAtEpochMs == 0L) {
        0
    } else {
        DataSize.computeInt64Size(3, recordedAtEpochMs)
    }) + (if (sequenceNumber == 0L) {
        0
    } else {
        DataSize.computeInt64Size(4, sequenceNumber)
    }) + (if (isAccuracyMetersSet) {
        DataSize.computeDoubleSize(5, this.accuracyMeters)
    } else {
        0
    }) + (if (isSpeedMpsSet) {
        DataSize.computeDoubleSize(6, this.speedMps)
    } else {
        0
    }) + (if (isBearingDegreesSet) {
        DataSize.computeDoubleSize(7, this.bearingDegrees)
    } else {
        0
    }) + (if (jobId == "") {
        0
    } else {
        DataSize.computeStringSize(8, jobId)
    }) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so every instance counts as initialized.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Writes fields in ascending field number, skipping zero or empty implicit-presence fields,
     * then appends the unknown fields unchanged after them.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (latitude != 0.0) {
            stream.writeDouble(1, latitude)
        }
        if (longitude != 0.0) {
            stream.writeDouble(2, longitude)
        }
        if (recordedAtEpochMs != 0L) {
            stream.writeInt64(3, recordedAtEpochMs)
        }
        if (sequenceNumber != 0L) {
            stream.writeInt64(4, sequenceNumber)
        }
        if (isAccuracyMetersSet) {
            stream.writeDouble(5, this@LocationUpdate.accuracyMeters)
        }
        if (isSpeedMpsSet) {
            stream.writeDouble(6, this@LocationUpdate.speedMps)
        }
        if (isBearingDegreesSet) {
            stream.writeDouble(7, this@LocationUpdate.bearingDegrees)
        }
        if (jobId != "") {
            stream.writeString(8, jobId)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Unset optional fields default to null rather than 0.0, so a copy keeps their presence;
     * passing a value for one marks it set, and passing null clears it.
     */
    fun copy(
        latitude: Double = this.latitude,
        longitude: Double = this.longitude,
        recordedAtEpochMs: Long = this.recordedAtEpochMs,
        sequenceNumber: Long = this.sequenceNumber,
        accuracyMeters: Double? = if (isAccuracyMetersSet) this.accuracyMeters else null,
        speedMps: Double? = if (isSpeedMpsSet) this.speedMps else null,
        bearingDegrees: Double? = if (isBearingDegreesSet) this.bearingDegrees else null,
        jobId: String = this.jobId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): LocationUpdate = LocationUpdate(latitude, longitude, recordedAtEpochMs, sequenceNumber,
        accuracyMeters, speedMps, bearingDegrees,jobId, unknownFields)

    /**
     * The optional fields are compared by their resolved values, which read 0.0 when unset;
     * unknownFields is compared by list equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LocationUpdate) {
            return false
        }
        if (latitude != other.latitude) {
            return false
        }
        if (longitude != other.longitude) {
            return false
        }
        if (recordedAtEpochMs != other.recordedAtEpochMs) {
            return false
        }
        if (sequenceNumber != other.sequenceNumber) {
            return false
        }
        if (accuracyMeters != other.accuracyMeters) {
            return false
        }
        if (speedMps != other.speedMps) {
            return false
        }
        if (bearingDegrees != other.bearingDegrees) {
            return false
        }
        if (jobId != other.jobId) {
            return false
        }

        if (unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    /**
     * Combines the same members that equals compares, in the same order, using the multiplier 31,
     * so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + recordedAtEpochMs.hashCode()
        result = 31 * result + sequenceNumber.hashCode()
        result = 31 * result + accuracyMeters.hashCode()
        result = 31 * result + speedMps.hashCode()
        result = 31 * result + bearingDegrees.hashCode()
        result = 31 * result + jobId.hashCode()

        result = 31 * result + unknownFields.hashCode()

        return result
    }

    /**
     * Prints every field, with unset optionals shown as their 0.0 value; jobId is printed without
     * quotes.
     */
    override fun toString(): String {
        val acc = StringBuilder()
        acc.append("LocationUpdate")
        acc.append('{')
        acc.append("latitude")
        acc.append('=')
        acc.append(latitude.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("longitude")
        acc.append('=')
        acc.append(longitude.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("recordedAtEpochMs")
        acc.append('=')
        acc.append(recordedAtEpochMs.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("sequenceNumber")
        acc.append('=')
        acc.append(sequenceNumber.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("accuracyMeters")
        acc.append('=')
        acc.append(accuracyMeters.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("speedMps")
        acc.append('=')
        acc.append(speedMps.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("bearingDegrees")
        acc.append('=')
        acc.append(bearingDegrees.toString())
        acc.append(',')
        acc.append(' ')
        acc.append("jobId")
        acc.append('=')
        acc.append(jobId.toString())


        acc.append(',')
        acc.append(' ')
        acc.append("unknownFields")
        acc.append('=')
        acc.append(unknownFields.toString())

        acc.append('}')

        return acc.toString()
    }

    companion object : DefaultMessageCompanion<LocationUpdate> {
        /**
         * Copied into each instance's fullName.
         */
        override val fullName: String = "aspan.rider.v1.LocationUpdate"

        /**
         * LocationUpdate(...) resolves here because the constructor is private; every field
         * defaults to its zero value, and the optional fields default to unset.
         */
        operator fun invoke(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            recordedAtEpochMs: Long = 0L,
            sequenceNumber: Long = 0L,
            accuracyMeters: Double? = null,
            speedMps: Double? = null,
            bearingDegrees: Double? = null,
            jobId: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): LocationUpdate = LocationUpdate(latitude, longitude, recordedAtEpochMs, sequenceNumber,
            accuracyMeters, speedMps, bearingDegrees, jobId, unknownFields)

        /**
         * Takes the same arguments and gives the same result as invoke; deserialize builds the
         * parsed message through it.
         */
        fun createPartial(
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            recordedAtEpochMs: Long = 0L,
            sequenceNumber: Long = 0L,
            accuracyMeters: Double? = null,
            speedMps: Double? = null,
            bearingDegrees: Double? = null,
            jobId: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): LocationUpdate = LocationUpdate(latitude, longitude, recordedAtEpochMs, sequenceNumber,
            accuracyMeters, speedMps, bearingDegrees, jobId, unknownFields)

        /**
         * These overloads delegate to the DefaultMessageCompanion implementations, with the return
         * type narrowed to LocationUpdate.
         */
        override fun deserialize(stream: CodedInputStream): LocationUpdate = super.deserialize(stream)

        override fun deserialize(data: ByteArray): LocationUpdate = super.deserialize(data)

        override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<LocationUpdate>): LocationUpdate = super.deserialize(data,
            extensionRegistry)

        override fun parse(stream: CodedInputStream): LocationUpdate = super.parse(stream)

        override fun parse(stream: InputStream): LocationUpdate = super.parse(stream)

        override fun stream(value: LocationUpdate): InputStream = super.stream(value)

        /**
         * Reads tags until the stream yields tag 0, storing each known field in a local; a field
         * that appears twice keeps its last value. The optional locals start as null, so presence
         * survives parsing.
         */
        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<LocationUpdate>): LocationUpdate {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<LocationUpdate>()
            var latitudeField = 0.0
            var longitudeField = 0.0
            var recordedAtEpochMsField = 0L
            var sequenceNumberField = 0L
            var accuracyMetersField: Double? = null
            var speedMpsField: Double? = null
            var bearingDegreesField: Double? = null
            var jobIdField = ""

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // Each tag combines the field number and wire type as (field shl 3) or type: 9
                    // is field 1 as a fixed 64-bit double, 24 is field 3 as a varint, and 66 is
                    // field 8 as length-delimited.
                    9 -> {
                        latitudeField = stream.readDouble()
                    }
                    17 -> {
                        longitudeField = stream.readDouble()
                    }
                    24 -> {
                        recordedAtEpochMsField = stream.readInt64()
                    }
                    32 -> {
                        sequenceNumberField = stream.readInt64()
                    }
                    41 -> {
                        accuracyMetersField = stream.readDouble()
                    }
                    49 -> {
                        speedMpsField = stream.readDouble()
                    }
                    57 -> {
                        bearingDegreesField = stream.readDouble()
                    }
                    66 -> {
                        jobIdField = stream.readString()
                    }


                    else -> {
                        // Any other tag, including a known field number arriving with a different
                        // wire type, is read as an unknown field or registered extension. When
                        // merging reports false, parsing stops and the fields read so far are
                        // returned.
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) {
                            break
                        }
                    }
                }
            }

            // Building through createPartial leaves an optional that was never read as null, so
            // its set flag is false.
            return createPartial(latitude = latitudeField, longitude = longitudeField,
                recordedAtEpochMs = recordedAtEpochMsField, sequenceNumber = sequenceNumberField,
                accuracyMeters = accuracyMetersField, speedMps = speedMpsField,
                bearingDegrees = bearingDegreesField, jobId = jobIdField, unknownFields)
        }
    }
}
