/*
 * Models a request message with three string fields (territory, fromVersion, toVersion) and keeps
 * any fields it does not recognise. It uses the protobuf wire format with field numbers 1 to 3.
 * Instances come only from the companion's invoke and createPartial, from copy, or from
 * deserialize, because the constructor is private. deserialize reads tags until the stream ends
 * and collects unrecognised fields into unknownFields. serialize writes those fields back after
 * the known ones. requiredSize is computed once at construction, and both it and serialize skip
 * empty strings, so an empty field and an absent field encode identically.
 */
package ru.meltara.client.geo_dataset.v1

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
 * Запрос пакета изменений мест для указанной территории между версиями fromVersion и toVersion.
 */
class GetPlacesPatchRequest private constructor(
    val territory: String,
    val fromVersion: String,
    val toVersion: String,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Оценка размера сообщения в байтах при сериализации
     */
    override val requiredSize: Int = (if (territory != "") DataSize.computeStringSize(1, territory) else 0) +
            (if (fromVersion != "") DataSize.computeStringSize(2, fromVersion) else 0) +
            (if (toVersion != "") DataSize.computeStringSize(3, toVersion) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * This is fixed at true because the message has no required fields, so any initialization
     * check, such as the one in the DSL builder, always passes.
     */
    override val isInitialized: Boolean = true

    /**
     * Fields are written in field-number order, and unknown fields are written last so they
     * survive a decode–encode round trip. The emptiness checks must match those in requiredSize,
     * or the computed size would disagree with the bytes written.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (territory != "") {
            stream.writeString(1, this.territory)
        }
        if (fromVersion != "") {
            stream.writeString(2, this.fromVersion)
        }
        if (toVersion != "") {
            stream.writeString(3, this.toVersion)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * unknownFields takes part in equality, so two requests with the same visible strings but
     * different retained unknown fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPlacesPatchRequest) return false

        if (this.territory != other.territory) return false
        if (this.fromVersion != other.fromVersion) return false
        if (this.toVersion != other.toVersion) return false
        if (this.unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode combines the same four values as equals, keeping the two consistent.
        var result = this.territory.hashCode()
        result = 31 * result + this.fromVersion.hashCode()
        result = 31 * result + this.toVersion.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Empty strings print as nothing after '=', for example "GetPlacesPatchRequest{territory=,
     * fromVersion=, ...}".
     */
    override fun toString(): String {
        val output = StringBuilder("GetPlacesPatchRequest")
        output.append("{")
        output.append("territory")
        output.append('=')
        output.append(territory.toString())
        output.append(", ")
        output.append("fromVersion")
        output.append('=')
        output.append(fromVersion.toString())
        output.append(", ")
        output.append("toVersion")
        output.append('=')
        output.append(toVersion.toString())
        output.append(", ")
        output.append("unknownFields")
        output.append('=')
        output.append(unknownFields.toString())
        output.append("}")
        return output.toString()
    }

    /**
     * Allows to create a copy of a message.
     */
    fun copy(
        territory: String = this.territory,
        fromVersion: String = this.fromVersion,
        toVersion: String = this.toVersion,
        unknownFields: List<UnknownField> = this.unknownFields
    ): GetPlacesPatchRequest {
        // By default the copy keeps this message's unknownFields, so they are serialized again
        // from the copy.
        return GetPlacesPatchRequest(territory = territory, fromVersion = fromVersion, toVersion = toVersion, unknownFields = unknownFields)
    }

    /**
     * Static values and methods
     */
    companion object :
        DefaultMessageCompanion<GetPlacesPatchRequest> {
        override val fullName: String = "aspan.geo_dataset.v1.GetPlacesPatchRequest"

        /**
         * Lets callers write GetPlacesPatchRequest(...) despite the private constructor; it builds
         * the same object as createPartial.
         */
        operator fun invoke(
            territory: String = "",
            fromVersion: String = "",
            toVersion: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ) = GetPlacesPatchRequest(territory = territory, fromVersion = fromVersion, toVersion = toVersion, unknownFields = unknownFields)

        /**
         * Creates a new message; fields that are not given take their default values.
         */
        fun createPartial(
            territory: String = "",
            fromVersion: String = "",
            toVersion: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ) = GetPlacesPatchRequest(territory = territory, fromVersion = fromVersion, toVersion = toVersion, unknownFields = unknownFields)

        /**
         * Deserialization code for GetPlacesPatchRequest.
         */
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetPlacesPatchRequest>
        ): GetPlacesPatchRequest {
            // Locals start as "" so fields missing from the input decode to their defaults.
            var territory: String = ""
            var fromVersion: String = ""
            var toVersion: String = ""
            val unknownFieldBuilder = mutableListOf<UnknownField>()
            val extensionsBuilder = MessageExtensionsBuilder<GetPlacesPatchRequest>()

            while (true) {
                // A tag is the field number shifted left by 3, OR-ed with the wire type; 2 marks a
                // length-delimited field. So 10 = 1<<3|2, 18 = 2<<3|2 and 26 = 3<<3|2. A tag of 0
                // means the input is exhausted. If a field appears twice, the later value
                // overwrites the earlier one.
                when (val tag = stream.readTag()) {
                    0 -> return createPartial(
                        fromVersion = fromVersion,
                        territory = territory,
                        toVersion = toVersion,
                        unknownFields = unknownFieldBuilder
                    )
                    10 -> territory = stream.readString()
                    18 -> fromVersion = stream.readString()
                    26 -> toVersion = stream.readString()
                    else -> {
                        // Any other tag goes here, including a known field number with a different
                        // wire type. For example, 8 is field 1 as a varint. Such fields are kept
                        // in unknownFieldBuilder rather than rejected.
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        // When merging reports false, decoding stops early and returns whatever
                        // fields were read up to that point.
                        if (!mergeUnknownFieldOrExtension(field, unknownFieldBuilder, extensionsBuilder)) {
                            return createPartial(
                                fromVersion = fromVersion,
                                territory = territory,
                                toVersion = toVersion,
                                unknownFields = unknownFieldBuilder
                            )
                        }
                    }
                }
            }
        }
    }
}
