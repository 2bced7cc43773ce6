/*
 * Models the DownloadDatasetFileRequest protobuf message with two string fields, and keeps fields
 * it does not recognise so they are written back out. The constructor is private, so instances
 * come from the companion's invoke, createPartial, copy or deserialize. Serialization and
 * requiredSize both skip empty strings, so an all-default message encodes to nothing beyond its
 * unknown fields. Decoding reads tags in a loop until the input ends, then builds the message
 * through createPartial.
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

import java.io.InputStream

/**
 * Immutable; equality and hashing cover both strings and the unknown field list.
 */
public class DownloadDatasetFileRequest private constructor(
    public val datasetVersion: String,
    public val relativePath: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {

    public override val fullName: String = Companion.fullName

    /**
     * Computed once at construction with the same empty-string checks that serialize uses, so the
     * size matches the bytes written; for datasetVersion "v1", field 1 costs one tag byte, one
     * length byte and two data bytes, which gives 4.
     */
    public override val requiredSize: Int = run {
        var size = 0
        if (datasetVersion != "") size += DataSize.computeStringSize(1, datasetVersion)
        if (relativePath != "") size += DataSize.computeStringSize(2, relativePath)

        size + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * No field is required, so this is fixed at true and the DSL builder's initialization check
     * never throws for this type.
     */
    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray {
        return super.serialize()
    }

    /**
     * Fields are written in field-number order, and an empty string is not written at all, so
     * decoding gives back the same empty default.
     */
    public override fun serialize(stream: CodedOutputStream) {
        if (datasetVersion != "") stream.writeString(1, datasetVersion)
        if (relativePath != "") stream.writeString(2, relativePath)

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Returns a new message, and any argument left out keeps this message's value, including the
     * same unknownFields list.
     */
    public fun copy(
        datasetVersion: String = this.datasetVersion,
        relativePath: String = this.relativePath,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): DownloadDatasetFileRequest = DownloadDatasetFileRequest(datasetVersion, relativePath, unknownFields)

    /**
     * Compares if two messages are equal
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DownloadDatasetFileRequest) return false

        if (datasetVersion != other.datasetVersion) return false
        if (relativePath != other.relativePath) return false

        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Generates a hashCode for this message
     */
    override fun hashCode(): Int {
        var hash = datasetVersion.hashCode()
        // Multiplying by 31 before each addition makes the hash depend on field order, so swapping
        // the two strings usually changes it.
        hash = 31 * hash + relativePath.hashCode()

        hash = 31 * hash + unknownFields.hashCode()
        return hash
    }

    override fun toString(): String {
        return buildString {
            append("DownloadDatasetFileRequest")
            append("{")
            append("datasetVersion").append("=").append(datasetVersion.toString())
            append(", ")
            append("relativePath").append("=").append(relativePath.toString())

            append(", ").append("unknownFields").append("=").append(unknownFields.toString())

            append("}")
        }
    }

    public companion object : DefaultMessageCompanion<DownloadDatasetFileRequest> {
        public override val fullName: String = "aspan.geo_dataset.v1.DownloadDatasetFileRequest"

        /**
         * Create DownloadDatasetFileRequest
         */
        public operator fun invoke(
            datasetVersion: String = "",
            relativePath: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): DownloadDatasetFileRequest = DownloadDatasetFileRequest(datasetVersion, relativePath, unknownFields)

        /**
         * Builds the message without any checks; the DSL builder and deserialize both create their
         * messages through it.
         */
        public fun createPartial(
            datasetVersion: String = "",
            relativePath: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): DownloadDatasetFileRequest =
            DownloadDatasetFileRequest(datasetVersion, relativePath, unknownFields)

        public override fun deserialize(stream: CodedInputStream): DownloadDatasetFileRequest =
            super.deserialize(stream)

        public override fun deserialize(data: ByteArray): DownloadDatasetFileRequest =
            super.deserialize(data)

        public override fun deserialize(
            data: ByteArray,
            extensionRegistry: ExtensionRegistry<DownloadDatasetFileRequest>,
        ): DownloadDatasetFileRequest = super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): DownloadDatasetFileRequest =
            super.parse(stream)

        public override fun parse(stream: InputStream): DownloadDatasetFileRequest = super.parse(stream)

        public override fun stream(value: DownloadDatasetFileRequest): InputStream = super.stream(value)

        /**
         * Reads tag and value pairs until a zero tag; if a field number appears more than once,
         * the later value overwrites the earlier one, so the last occurrence wins.
         */
        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<DownloadDatasetFileRequest>,
        ): DownloadDatasetFileRequest {
            val unknownFields: MutableList<UnknownField> = ArrayList()
            val extensionBuilder = MessageExtensionsBuilder<DownloadDatasetFileRequest>()

            var datasetVersion: String = ""
            var relativePath: String = ""

            while (true) {
                val tag_: Int = stream.readTag()
                when (tag_) {
                    // A zero tag marks the end of input, and the message is returned with whatever
                    // was read so far.
                    0 -> {
                        return createPartial(
                            datasetVersion = datasetVersion,
                            relativePath = relativePath,
                            unknownFields = unknownFields,
                        )
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2), and
                    // tag 18 is field 2 in the same way (2 shl 3 or 2).
                    10 -> datasetVersion = stream.readString()
                    18 -> relativePath = stream.readString()
                    else -> {
                        // Any other tag is read as an unknown field or as an extension found in
                        // the registry.
                        val unknownField =
                            stream.readUnknownFieldOrExtension(tag_, extensionRegistry)
                        val success: Boolean = mergeUnknownFieldOrExtension(
                            unknownField,
                            unknownFields,
                            extensionBuilder,
                        )
                        // If the merge reports failure, decoding stops early and returns the
                        // fields read so far instead of throwing.
                        if (!success) return createPartial(
                            datasetVersion = datasetVersion,
                            relativePath = relativePath,
                            unknownFields = unknownFields,
                        )
                    }
                }
            }
        }
    }
}
