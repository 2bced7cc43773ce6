/*
 * Holds one protobuf message with eight fields, one of them a repeated list of DatasetFile
 * messages, and converts it to and from the wire format. The constructor is private, so instances
 * come from the companion's invoke or createPartial; deserialize reads tags from a
 * CodedInputStream into local variables and passes them to createPartial. requiredSize is computed
 * when the instance is built and must match the bytes serialize writes, so both use the same
 * skip-if-default checks in the same field order. Tags deserialize does not recognise go to
 * mergeUnknownFieldOrExtension with the unknownFields list, and serialize writes that list last.
 */
package ru.meltara.client.geo_dataset.v1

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
 * As a data class, equals, hashCode and copy cover all nine properties, unknownFields included, so
 * two messages with the same known fields but different unknown fields are not equal.
 */
@ExposedCopyVisibility
data class GetCurrentDatasetResponse private constructor(
    val datasetId: String,
    val datasetVersion: String,
    val schemaVersion: Int,
    val totalBytes: Long,
    val attribution: String,
    val filesList: List<DatasetFile>,
    val releaseSeq: Long,
    val previousDatasetVersion: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Computed once at construction; this is enough because every property is a val.
     */
    override val requiredSize: Int = run {
        var size = 0
        // A field equal to its default (empty string, 0 or 0L) is left out of both the size and
        // the output, so an explicit default and an absent field decode to the same value.
        if (datasetId != "") {
            size += DataSize.computeStringSize(1, datasetId)
        }
        if (datasetVersion != "") {
            size += DataSize.computeStringSize(2, datasetVersion)
        }
        if (schemaVersion != 0) {
            size += DataSize.computeInt32Size(3, schemaVersion)
        }
        if (totalBytes != 0L) {
            size += DataSize.computeInt64Size(4, totalBytes)
        }
        if (attribution != "") {
            size += DataSize.computeStringSize(5, attribution)
        }

        // Each element is sized without its tag, then one tag per element is added; the tag for
        // field 6 fits in one byte (6 shl 3 or 2 = 50), so three files add 3 bytes of tags.
        if (filesList.isNotEmpty()) {
            for (value in filesList) {
                size += DataSize.computeMessageSizeNoTag(value)
            }

            val tagSize = DataSize.computeTagSize(6)
            size += tagSize * filesList.size
        }

        if (releaseSeq != 0L) {
            size += DataSize.computeInt64Size(7, releaseSeq)
        }
        if (previousDatasetVersion != "") {
            size += DataSize.computeStringSize(8, previousDatasetVersion)
        }

        // Unknown fields are counted last, in the same order serialize writes them.
        size + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * Only the nested DatasetFile messages can be uninitialized; an empty list gives true.
     */
    override val isInitialized: Boolean = filesList.all { it.isInitialized }

    override fun serialize(stream: CodedOutputStream) {
        if (datasetId != "") {
            stream.writeString(1, datasetId)
        }
        if (datasetVersion != "") {
            stream.writeString(2, datasetVersion)
        }
        if (schemaVersion != 0) {
            stream.writeInt32(3, schemaVersion)
        }
        if (totalBytes != 0L) {
            stream.writeInt64(4, totalBytes)
        }
        if (attribution != "") {
            stream.writeString(5, attribution)
        }

        // Unlike the scalar fields, this has no emptiness check before the write.
        stream.writeMessageArray(6, filesList)

        if (releaseSeq != 0L) {
            stream.writeInt64(7, releaseSeq)
        }
        if (previousDatasetVersion != "") {
            stream.writeString(8, previousDatasetVersion)
        }

        // Fields kept from deserialize are written back unchanged, after all known fields.
        stream.writeUnknownFields(unknownFields)
    }

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Lists use their own toString, so each DatasetFile appears through its own toString.
     */
    override fun toString(): String = buildString {
        append("GetCurrentDatasetResponse")
        append("{")
        append("datasetId")
        append("=")
        append(datasetId.toString())
        append(", ")
        append("datasetVersion")
        append("=")
        append(datasetVersion.toString())
        append(", ")
        append("schemaVersion")
        append("=")
        append(schemaVersion.toString())
        append(", ")
        append("totalBytes")
        append("=")
        append(totalBytes.toString())
        append(", ")
        append("attribution")
        append("=")
        append(attribution.toString())
        append(", ")
        append("filesList")
        append("=")
        append(filesList.toString())
        append(", ")
        append("releaseSeq")
        append("=")
        append(releaseSeq.toString())
        append(", ")
        append("previousDatasetVersion")
        append("=")
        append(previousDatasetVersion.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    companion object : DefaultMessageCompanion<GetCurrentDatasetResponse> {
        override val fullName: String = "aspan.geo_dataset.v1.GetCurrentDatasetResponse"

        /**
         * Lets callers write GetCurrentDatasetResponse(...) with named arguments; any omitted
         * field takes its default, which serialize then skips.
         */
        operator fun invoke(
            datasetId: String = "",
            datasetVersion: String = "",
            schemaVersion: Int = 0,
            totalBytes: Long = 0L,
            attribution: String = "",
            filesList: List<DatasetFile> = emptyList(),
            releaseSeq: Long = 0L,
            previousDatasetVersion: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): GetCurrentDatasetResponse = GetCurrentDatasetResponse(
            datasetId,
            datasetVersion,
            schemaVersion,
            totalBytes,
            attribution,
            filesList,
            releaseSeq,
            previousDatasetVersion,
            unknownFields
        )

        /**
         * Builds the message without checking isInitialized; both deserialize and the DSL's build
         * call it.
         */
        fun createPartial(
            datasetId: String = "",
            datasetVersion: String = "",
            schemaVersion: Int = 0,
            totalBytes: Long = 0L,
            attribution: String = "",
            filesList: List<DatasetFile> = emptyList(),
            releaseSeq: Long = 0L,
            previousDatasetVersion: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): GetCurrentDatasetResponse = GetCurrentDatasetResponse(
            datasetId,
            datasetVersion,
            schemaVersion,
            totalBytes,
            attribution,
            filesList,
            releaseSeq,
            previousDatasetVersion,
            unknownFields
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetCurrentDatasetResponse>,
        ): GetCurrentDatasetResponse {
            // Filled by mergeUnknownFieldOrExtension for every tag the when below does not match.
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val unknownMessageExtensionsBuilder = MessageExtensionsBuilder<GetCurrentDatasetResponse>()

            var datasetId1: String = ""
            var datasetVersion1: String = ""
            var schemaVersion1: Int = 0
            var totalBytes1: Long = 0L
            var attribution1: String = ""
            val filesList1: MutableList<DatasetFile> = mutableListOf()
            var releaseSeq1: Long = 0L
            var previousDatasetVersion1: String = ""
            // Each pass reads one tag; any tag not listed goes to readUnknownFieldOrExtension, and
            // a false result from mergeUnknownFieldOrExtension ends decoding with the values read
            // so far.
            while (true) {
                // Tag 0 marks the end of the input
                when (val tag = stream.readTag()) {
                    // Returns through createPartial, so a message with uninitialized files can
                    // still be returned here.
                    0 -> return createPartial(
                        datasetId1,
                        datasetVersion1,
                        schemaVersion1,
                        totalBytes1,
                        attribution1,
                        filesList1,
                        releaseSeq1,
                        previousDatasetVersion1,
                        unknownFields
                    )

                    // Each tag is the field number shifted left by 3, ORed with the wire type: 10
                    // = 1 shl 3 or 2 (length-delimited) and 24 = 3 shl 3 or 0 (varint). If a
                    // scalar field appears twice, the later value overwrites the earlier one.
                    10 -> datasetId1 = stream.readString()
                    18 -> datasetVersion1 = stream.readString()
                    24 -> schemaVersion1 = stream.readInt32()
                    32 -> totalBytes1 = stream.readInt64()
                    42 -> attribution1 = stream.readString()
                    // Repeated occurrences are appended in order. Nested messages are read with an
                    // empty extension registry rather than the one passed in.
                    50 -> filesList1.add(stream.readMessage(DatasetFile, ExtensionRegistry.empty()))
                    56 -> releaseSeq1 = stream.readInt64()
                    66 -> previousDatasetVersion1 = stream.readString()
                    else -> if (
                        !mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(
                                tag,
                                extensionRegistry
                            ),
                            unknownFields,
                            unknownMessageExtensionsBuilder
                        )
                    ) return createPartial(
                        datasetId1,
                        datasetVersion1,
                        schemaVersion1,
                        totalBytes1,
                        attribution1,
                        filesList1,
                        releaseSeq1,
                        previousDatasetVersion1,
                        unknownFields
                    )
                }
            }
        }
    }
}
