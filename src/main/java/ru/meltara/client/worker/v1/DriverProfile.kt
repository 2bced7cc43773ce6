/*
 * Represents a message of three strings and converts it to and from the protobuf wire format. The
 * companion's deserialize reads tagged fields from a CodedInputStream into local variables and
 * then builds an instance. serialize writes the non-empty fields back in field-number order,
 * followed by any preserved unknown fields. requiredSize is computed once at construction using
 * the same non-empty checks as serialize, so the two must change together. Unknown fields read
 * while parsing are stored in the instance and written out again, so they survive a
 * parse-then-serialize round trip.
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
 * The constructor is private, so instances come only from the companion's invoke or createPartial.
 */
data class DriverProfile private constructor(
    val firstName: String,
    val lastName: String,
    val photoUri: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = DriverProfile.fullName
    /**
     * This is evaluated eagerly in the constructor, so it reflects the field values at creation.
     * Each string is counted only when it is non-empty, which matches serialize skipping empty
     * strings as default values.
     */
    override val requiredSize: Int = run {
        var serializedSize = 0
        if (firstName != "") {
            serializedSize += DataSize.computeStringSize(1, firstName)
        }
        if (lastName != "") {
            serializedSize += DataSize.computeStringSize(2, lastName)
        }
        if (photoUri != "") {
            serializedSize += DataSize.computeStringSize(3, photoUri)
        }
        serializedSize += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        serializedSize
    }
    override val isInitialized: Boolean = true

    override fun serialize() = super.serialize()

    /**
     * Fields are written in ascending field number 1, 2, 3, and an empty string writes nothing, so
     * a default instance serializes to just its unknown fields.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (firstName != "") {
            stream.writeString(1, firstName)
        }
        if (lastName != "") {
            stream.writeString(2, lastName)
        }
        if (photoUri != "") {
            stream.writeString(3, photoUri)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DriverProfile) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (photoUri != other.photoUri) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines all four members with the usual 31 multiplier so that instances equal under equals
     * also hash equally.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("DriverProfile")
            append("{")
            append("firstName=")
            append(firstName.toString())
            append(", ")
            append("lastName=")
            append(lastName.toString())
            append(", ")
            append("photoUri=")
            append(photoUri.toString())
            append(", ")
            append("unknownFields=")
            append(unknownFields.toString())
            append("}")
        }
    }

    companion object : DefaultMessageCompanion<DriverProfile> {
        override val fullName: String = "aspan.worker.v1.DriverProfile"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<DriverProfile>,
        ): DriverProfile {
            val unknownFields: MutableList<UnknownField> = ArrayList()
            val extensionBuilder = MessageExtensionsBuilder<DriverProfile>()
            var firstName: String = ""
            var lastName: String = ""
            var photoUri: String = ""

            // Reads one tag per pass until the input ends or an unknown field cannot be merged;
            // either exit returns the fields read so far.
            while (true) {
                val tag = stream.readTag()

                // A tag of 0 marks the end of the input, so the values collected so far become the
                // result.
                if (tag == 0) {
                    return createPartial(
                        firstName = firstName,
                        lastName = lastName,
                        photoUri = photoUri,
                        unknownFields = unknownFields,
                    )
                }

                // A tag is the field number shifted left by three, plus wire type 2 for
                // length-delimited data: field 1 gives 1*8+2 = 10, field 2 gives 18 and field 3
                // gives 26. A repeated tag overwrites the earlier value, so the last occurrence
                // wins.
                when (tag) {
                    // firstName
                    10 -> {
                        firstName = stream.readString()
                        continue
                    }

                    // lastName
                    18 -> {
                        lastName = stream.readString()
                        continue
                    }

                    // photoUri
                    26 -> {
                        photoUri = stream.readString()
                        continue
                    }

                    else -> {
                        // Any other tag is read as an unknown field or extension and merged; a
                        // false result stops parsing early and keeps the fields read so far.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder,
                            )
                        ) {
                            return createPartial(
                                firstName = firstName,
                                lastName = lastName,
                                photoUri = photoUri,
                                unknownFields = unknownFields,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Builds an instance in which every string field defaults to empty; the construction is
         * the same as createPartial.
         */
        operator fun invoke(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): DriverProfile = DriverProfile(
            firstName = firstName,
            lastName = lastName,
            photoUri = photoUri,
            unknownFields = unknownFields,
        )

        /**
         * Called by deserialize and by the DSL builder, and performs no validation of its own.
         */
        fun createPartial(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ) = DriverProfile(
            firstName = firstName,
            lastName = lastName,
            photoUri = photoUri,
            unknownFields = unknownFields,
        )
    }
}
