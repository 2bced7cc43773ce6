/*
 * Defines the protobuf message aspan.worker.v1.UploadWorkerMediaChunk, which carries a media kind,
 * a content type string and raw bytes. Serialization writes only the fields that differ from their
 * proto3 defaults, in field-number order, followed by the unknown fields. requiredSize skips
 * exactly the same defaults, so the size it reports matches the bytes that serialize writes. The
 * companion's deserialize reads tags until the input ends and keeps unrecognised fields in
 * unknownFields, so they survive a round trip. The constructor is private, so instances come only
 * from the companion's invoke or createPartial.
 */
@file:Suppress(
    "DEPRECATION",
    "KotlinRedundantDiagnosticSuppress",
    "UNUSED_VARIABLE"
)

package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public data class UploadWorkerMediaChunk private constructor(
    public val kind: WorkerMediaKind,
    public val contentType: String,
    public val `data`: ByteArray,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = Companion.fullName

    /**
     * This is computed once, when the message is constructed, so the data array's contents must
     * stay unchanged for the size to keep matching serialize. For example, an unspecified kind, an
     * empty contentType and empty data give only the unknown-fields size, which is 0 when there
     * are none.
     */
    public override val requiredSize: Int = run {
        var size = 0
        if (kind != WorkerMediaKind.WorkerMediaKindUnspecified) {
            size += DataSize.computeEnumSize(1, kind.number)
        }
        if (contentType != "") {
            size += DataSize.computeStringSize(2, contentType)
        }
        if (`data`.size != 0) {
            size += DataSize.computeByteArraySize(3, `data`)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        size
    }

    /**
     * No field is required, so a message counts as complete even when every field has its default
     * value.
     */
    public override val isInitialized: Boolean = true

    /**
     * The default checks here must match those in requiredSize; otherwise the declared size and
     * the bytes written disagree.
     */
    public override fun serialize(stream: CodedOutputStream) {
        if (kind != WorkerMediaKind.WorkerMediaKindUnspecified) {
            stream.writeEnum(1, kind.number)
        }
        if (contentType != "") {
            stream.writeString(2, contentType)
        }
        if (`data`.size != 0) {
            stream.writeBytes(3, `data`)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * This is written by hand because data class equality compares ByteArray by identity.
     * contentEquals compares the bytes instead, and hashCode uses contentHashCode so that equal
     * messages also hash alike.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UploadWorkerMediaChunk) return false
        if (kind != other.kind) return false
        if (contentType != other.contentType) return false
        if (!`data`.contentEquals(other.`data`)) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = kind.hashCode()
        result = result * 31 + contentType.hashCode()
        result = result * 31 + `data`.contentHashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        val out = StringBuilder()
        out.append("UploadWorkerMediaChunk")
        out.append("{")
        out.append("kind").append("=").append(kind.toString())
        out.append(", ")
        out.append("contentType").append("=").append(contentType.toString())
        out.append(", ")
        out.append("data").append("=").append(`data`.toString())
        out.append(", ")
        out.append("unknownFields").append("=").append(unknownFields.toString())
        out.append("}")
        return out.toString()
    }

    public companion object : DefaultMessageCompanion<UploadWorkerMediaChunk> {
        public override val fullName: String = "aspan.worker.v1.UploadWorkerMediaChunk"

        /**
         * Every field starts at its proto3 default, so any field absent from the input reads as
         * that default, and a field that appears twice keeps the last value. Field 1 is a varint,
         * giving tag 1<<3|0 = 8. Fields 2 and 3 are length-delimited, giving 2<<3|2 = 18 and
         * 3<<3|2 = 26.
         */
        public override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<UploadWorkerMediaChunk>): UploadWorkerMediaChunk {
            val unknownFields = mutableListOf<UnknownField>()
            val extensions = MessageExtensionsBuilder<UploadWorkerMediaChunk>()
            var tmpKind: WorkerMediaKind = WorkerMediaKind.WorkerMediaKindUnspecified
            var tmpContentType: String = ""
            var tmpData: ByteArray = ByteArray(0)

            while (true) {
                val tag = stream.readTag()

                // Tags are (field number << 3) | wire type; 0 marks the end of the input
                when (tag) {
                    0 -> {
                        return createPartial(tmpKind, tmpContentType, tmpData, unknownFields)
                    }
                    8 -> {
                        tmpKind = WorkerMediaKind.getEnumForNumber(stream.readEnum())
                    }
                    18 -> {
                        tmpContentType = stream.readString()
                    }
                    26 -> {
                        tmpData = stream.readBytes()
                    }
                    else -> {
                        // Any other tag goes to the unknown-field or extension reader. When the
                        // merge returns false, reading stops and the fields gathered so far are
                        // returned.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                                extensionRegistry), unknownFields, extensions)) return createPartial(tmpKind, tmpContentType, tmpData, unknownFields)
                    }
                }
            }
        }

        /**
         * Because the constructor is private, this function and createPartial are the ways to
         * create a message, and any argument left out takes its default.
         */
        public operator fun invoke(
            kind: WorkerMediaKind = WorkerMediaKind.WorkerMediaKindUnspecified,
            contentType: String = "",
            `data`: ByteArray = ByteArray(0),
            unknownFields: List<UnknownField> = emptyList(),
        ): UploadWorkerMediaChunk = UploadWorkerMediaChunk(
            kind = kind,
            contentType = contentType,
            `data` = `data`,
            unknownFields = unknownFields,
        )

        public fun createPartial(
            kind: WorkerMediaKind = WorkerMediaKind.WorkerMediaKindUnspecified,
            contentType: String = "",
            `data`: ByteArray = ByteArray(0),
            unknownFields: List<UnknownField> = emptyList(),
        ): UploadWorkerMediaChunk = UploadWorkerMediaChunk(
            kind = kind,
            contentType = contentType,
            `data` = `data`,
            unknownFields = unknownFields,
        )
    }
}
