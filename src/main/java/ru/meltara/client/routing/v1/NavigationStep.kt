/*
 * Holds one navigation step as an immutable protobuf message and converts it to and from the wire
 * format. Because the constructor is private, values are made through the companion's invoke or
 * createPartial, or decoded by deserialize. deserialize reads tags until the stream ends and hands
 * the collected values to createPartial. requiredSize is computed once per instance and counts
 * exactly the fields that serialize writes, so both must skip the same default values. Tags the
 * decoder does not recognise are kept in unknownFields and written back after the known fields.
 */
package ru.meltara.client.routing.v1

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
 * A maneuver-like instruction step.
 */
public data class NavigationStep private constructor(
    public val instruction: String,
    public val distanceMeters: Long,
    public val durationSeconds: Long,
    public val startIndex: Int,
    public val endIndex: Int,
    public val maneuverType: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = NavigationStep.fullName

    /**
     * Sums the encoded bytes of each non-default field plus any unknown fields. For example,
     * instruction "Turn left" costs 1 tag byte, 1 length byte and 9 bytes of text, 11 in all, and
     * distanceMeters 300 costs 1 tag byte and a 2-byte varint. A step with only these two fields
     * therefore needs 14 bytes.
     */
    public override val requiredSize: Int =
        (if (instruction == "") {
            0
        } else {
            DataSize.computeStringSize(1, instruction)
        }) + (if (distanceMeters == 0L) {
            0
        } else {
            DataSize.computeInt64Size(2, distanceMeters)
        }) + (if (durationSeconds == 0L) {
            0
        } else {
            DataSize.computeInt64Size(3, durationSeconds)
        }) + (if (startIndex == 0) {
            0
        } else {
            DataSize.computeInt32Size(4, startIndex)
        }) + (if (endIndex == 0) {
            0
        } else {
            DataSize.computeInt32Size(5, endIndex)
        }) + (if (maneuverType == "") {
            0
        } else {
            DataSize.computeStringSize(6, maneuverType)
        }) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so every instance counts as initialized.
     */
    public override val isInitialized: Boolean = true

    /**
     * Writes fields in field-number order and omits any that hold 0 or the empty string, so a
     * field set to its default decodes back as that same default and a round trip stays equal.
     */
    public override fun serialize(stream: CodedOutputStream): Unit {
        if (instruction != "") {
            stream.writeString(1, instruction)
        }
        if (distanceMeters != 0L) {
            stream.writeInt64(2, distanceMeters)
        }
        if (durationSeconds != 0L) {
            stream.writeInt64(3, durationSeconds)
        }
        if (startIndex != 0) {
            stream.writeInt32(4, startIndex)
        }
        if (endIndex != 0) {
            stream.writeInt32(5, endIndex)
        }
        if (maneuverType != "") {
            stream.writeString(6, maneuverType)
        }

        // Unknown fields go last, after all known fields, in the order they were read.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares every property including unknownFields, so two steps with the same known values but
     * different retained unknown data are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is NavigationStep) {
            return false
        }
        if (instruction != other.instruction) {
            return false
        }
        if (distanceMeters != other.distanceMeters) {
            return false
        }
        if (durationSeconds != other.durationSeconds) {
            return false
        }
        if (startIndex != other.startIndex) {
            return false
        }
        if (endIndex != other.endIndex) {
            return false
        }
        if (maneuverType != other.maneuverType) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    /**
     * Folds in the same seven properties that equals compares, using the multiplier 31, so equal
     * steps hash equally.
     */
    public override fun hashCode(): Int {
        var result = instruction.hashCode()
        result = 31 * result + distanceMeters.hashCode()
        result = 31 * result + durationSeconds.hashCode()
        result = 31 * result + startIndex.hashCode()
        result = 31 * result + endIndex.hashCode()
        result = 31 * result + maneuverType.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Lists the properties in declaration order, unknownFields included, inside braces after the
     * type name.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("NavigationStep")
        builder.append("{")
        builder.append("instruction")
        builder.append("=")
        builder.append(instruction.toString())
        builder.append(", ")
        builder.append("distanceMeters")
        builder.append("=")
        builder.append(distanceMeters.toString())
        builder.append(", ")
        builder.append("durationSeconds")
        builder.append("=")
        builder.append(durationSeconds.toString())
        builder.append(", ")
        builder.append("startIndex")
        builder.append("=")
        builder.append(startIndex.toString())
        builder.append(", ")
        builder.append("endIndex")
        builder.append("=")
        builder.append(endIndex.toString())
        builder.append(", ")
        builder.append("maneuverType")
        builder.append("=")
        builder.append(maneuverType.toString())
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<NavigationStep> {
        public override val fullName: String = "aspan.routing.v1.NavigationStep"

        public override fun deserialize(stream: CodedInputStream, extensionRegistry:
                ExtensionRegistry<NavigationStep>): NavigationStep {
            // The decoder starts from the same defaults that serialize omits, so any field absent
            // from the input keeps 0 or the empty string.
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<NavigationStep>()
            var instruction = ""
            var distanceMeters = 0L
            var durationSeconds = 0L
            var startIndex = 0
            var endIndex = 0
            var maneuverType = ""
            while (true) {
                val tag_ = stream.readTag()
                // A tag of 0 stops the loop; protobuf never assigns field number 0, so it works as
                // the end marker.
                if (tag_ == 0) break
                // Each tag is the field number shifted left by three plus the wire type: 10 is
                // field 1 length-delimited ((1 shl 3) or 2), and 16 is field 2 as a varint. A
                // repeated tag overwrites the earlier value.
                when (tag_) {
                    10 -> {
                        instruction = stream.readString()
                    }

                    16 -> {
                        distanceMeters = stream.readInt64()
                    }

                    24 -> {
                        durationSeconds = stream.readInt64()
                    }

                    32 -> {
                        startIndex = stream.readInt32()
                    }

                    40 -> {
                        endIndex = stream.readInt32()
                    }

                    50 -> {
                        maneuverType = stream.readString()
                    }

                    else -> {
                        // Any other tag is handed on together with the extension registry; when
                        // the merge returns false the loop ends early and the fields read so far
                        // still form the result.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                                extensionRegistry), unknownFields, extensionBuilder)) {
                            break
                        }
                    }
                }
            }
            // The result is built through createPartial, which does not check isInitialized.
            return NavigationStep.createPartial(
                instruction = instruction,
                distanceMeters = distanceMeters,
                durationSeconds = durationSeconds,
                startIndex = startIndex,
                endIndex = endIndex,
                maneuverType = maneuverType,
                unknownFields = unknownFields
            )
        }

        /**
         * Default arguments let callers name only the fields they need; the call just forwards to
         * createPartial.
         */
        public operator fun invoke(
            instruction: String = "",
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            startIndex: Int = 0,
            endIndex: Int = 0,
            maneuverType: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): NavigationStep = NavigationStep.createPartial(
            instruction = instruction,
            distanceMeters = distanceMeters,
            durationSeconds = durationSeconds,
            startIndex = startIndex,
            endIndex = endIndex,
            maneuverType = maneuverType,
            unknownFields = unknownFields
        )

        /**
         * The only path to the private constructor, passing every value through without
         * validation.
         */
        public fun createPartial(
            instruction: String = "",
            distanceMeters: Long = 0L,
            durationSeconds: Long = 0L,
            startIndex: Int = 0,
            endIndex: Int = 0,
            maneuverType: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): NavigationStep = NavigationStep(
            instruction = instruction,
            distanceMeters = distanceMeters,
            durationSeconds = durationSeconds,
            startIndex = startIndex,
            endIndex = endIndex,
            maneuverType = maneuverType,
            unknownFields = unknownFields
        )
    }
}
