/*
 * Holds one piece of a worker media transfer as an immutable protobuf message: raw bytes plus an
 * offset, a total byte count and a content type, with unknown fields kept for round-tripping.
 * Serialization writes only fields that differ from their defaults (empty array, 0, empty string).
 * requiredSize applies the same tests so that the size it computes matches what serialize emits.
 * The companion parses the wire form field by field until the stream ends, then builds the
 * instance through createPartial. Equality and hashing compare the array's contents rather than
 * its reference.
 */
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

import java.util.Arrays

/**
 * Represents a worker media chunk.
 *
 * aspan.worker.v1.WorkerMediaChunk
 */
public class WorkerMediaChunk private constructor(

    val data: ByteArray,

    val offset: Long,

    val totalBytes: Long,

    val contentType: String,

    val unknownFields: List<UnknownField> = emptyList()

) : Message {

    override val fullName: String = WorkerMediaChunk.fullName

    /**
     * Computed once, at construction, because this is a val initializer; each term must use the
     * same skip rule as serialize. Example: empty data, offset 0, totalBytes 5 and an empty
     * contentType count only field 3, one tag byte plus one varint byte, giving 2.
     */
    override val requiredSize: Int = (if (data.isEmpty()) 0 else DataSize.computeByteArraySize(1, data)) +
        (if (offset == 0L) 0 else DataSize.computeInt64Size(2, offset)) +
        (if (totalBytes == 0L) 0 else DataSize.computeInt64Size(3, totalBytes)) +
        (if (contentType != "") DataSize.computeStringSize(4, contentType) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override val isInitialized: Boolean = true

    /**
     * Fields go out in ascending field number. Because default values are left out, a reader
     * cannot tell an absent field from one explicitly set to zero or empty.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (data.isNotEmpty()) {
            stream.writeBytes(1, data)
        }
        if (offset != 0L) {
            stream.writeInt64(2, offset)
        }
        if (totalBytes != 0L) {
            stream.writeInt64(3, totalBytes)
        }
        if (contentType != "") {
            stream.writeString(4, contentType)
        }

        // Unknown fields captured during parsing are written after the known ones, so they survive
        // a parse-then-serialize round trip.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WorkerMediaChunk) return false
        // Arrays.equals compares the bytes, so two chunks holding equal contents in separate
        // arrays are equal; hashCode uses contentHashCode to stay consistent with this.
        if (!Arrays.equals(data, other.data)) return false
        if (offset != other.offset) return false
        if (totalBytes != other.totalBytes) return false
        if (contentType != other.contentType) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = result * 31 + offset.hashCode()
        result = result * 31 + totalBytes.hashCode()
        result = result * 31 + contentType.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("WorkerMediaChunk")
        append("{")
        append("data")
        append("=")
        // ByteArray.toString() prints the JVM type-and-identity form rather than the bytes, so two
        // equal chunks can render differently.
        append(data.toString())
        append(", ")
        append("offset")
        append("=")
        append(offset.toString())
        append(", ")
        append("totalBytes")
        append("=")
        append(totalBytes.toString())
        append(", ")
        append("contentType")
        append("=")
        append(contentType.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * When data is not passed, the new instance receives the same ByteArray reference, so both
     * objects share one array.
     */
    fun copy(
        data: ByteArray = this.data,
        offset: Long = this.offset,
        totalBytes: Long = this.totalBytes,
        contentType: String = this.contentType,
        unknownFields: List<UnknownField> = this.unknownFields
    ): WorkerMediaChunk = WorkerMediaChunk(
        data,
        offset,
        totalBytes,
        contentType,
        unknownFields
    )

    /**
     * Companion for [WorkerMediaChunk].
     */
    public companion object : DefaultMessageCompanion<WorkerMediaChunk> {

        override val fullName: String = "aspan.worker.v1.WorkerMediaChunk"
        /**
         * Create an instance of [WorkerMediaChunk].
         */
        public operator fun invoke(
            data: ByteArray = ByteArray(0),
            offset: Long = 0L,
            totalBytes: Long = 0L,
            contentType: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): WorkerMediaChunk = WorkerMediaChunk(
            data,
            offset,
            totalBytes,
            contentType,
            unknownFields
        )

        /**
         * Create an instance of [WorkerMediaChunk]. Fields are not checked for initialization.
         */
        public fun createPartial(
            data: ByteArray = ByteArray(0),
            offset: Long = 0L,
            totalBytes: Long = 0L,
            contentType: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): WorkerMediaChunk = WorkerMediaChunk(
            data,
            offset,
            totalBytes,
            contentType,
            unknownFields
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<WorkerMediaChunk>
        ): WorkerMediaChunk {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<WorkerMediaChunk>()

            var data: ByteArray = ByteArray(0)
            var offset: Long = 0L
            var totalBytes: Long = 0L
            var contentType: String = ""

            // Each pass reads one tag that packs the field number and wire type as number * 8 +
            // type. So 10 is field 1 length-delimited, 16 and 24 are fields 2 and 3 as varints,
            // and 34 is field 4 length-delimited. A field seen twice keeps its last value.
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // A tag of 0 is treated as the end of input and returns the values read so
                    // far.
                    0 -> {
                        return createPartial(
                            data,
                            offset,
                            totalBytes,
                            contentType,
                            unknownFields
                        )
                    }

                    10 -> {
                        data = stream.readBytes()
                    }

                    16 -> {
                        offset = stream.readInt64()
                    }

                    24 -> {
                        totalBytes = stream.readInt64()
                    }

                    34 -> {
                        contentType = stream.readString()
                    }

                    else -> {
                        // Any other tag is handed to the library to be stored as an unknown field
                        // or extension; if it reports false, parsing stops and the fields read so
                        // far are returned.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(
                                    tag,
                                    extensionRegistry
                                ), unknownFields, extensionBuilder
                            )
                        ) {
                            return createPartial(
                                data,
                                offset,
                                totalBytes,
                                contentType,
                                unknownFields
                            )
                        }
                    }
                }
            }
        }
    }
}
