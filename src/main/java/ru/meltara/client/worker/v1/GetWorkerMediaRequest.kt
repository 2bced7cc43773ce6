/*
 * Holds a request with a single string field, mediaRef, and converts it to and from the protobuf
 * wire format. deserialize reads tags until the input ends, keeping the last value seen for field
 * 1 and any unrecognised fields, then builds the message through createPartial. serialize and
 * requiredSize both skip an empty string. No presence flag is kept, so an empty mediaRef and a
 * missing one look the same after a round trip.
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

@Suppress("TooManyFunctions")
public class GetWorkerMediaRequest private constructor(
    public val mediaRef: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = GetWorkerMediaRequest.fullName

    /**
     * An empty string adds 0 bytes because serialize writes nothing for it. Otherwise the size
     * covers the tag, the length prefix and the string's bytes for field 1.
     */
    override val requiredSize: Int = (if (mediaRef == "") 0 else DataSize.computeStringSize(1, mediaRef)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * There are no required or nested message fields, so every instance reports itself
     * initialized.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // The empty string is the default and is omitted, since the reader substitutes "" for a
        // missing field 1.
        if (mediaRef != "") {
            stream.writeString(1, mediaRef)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetWorkerMediaRequest) return false

        if (mediaRef != other.mediaRef) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaRef.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()

        builder.append("GetWorkerMediaRequest")
        builder.append("{")

        builder.append("mediaRef")
        builder.append("=")
        builder.append(mediaRef.toString())

        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())

        builder.append("}")

        return builder.toString()
    }

    public fun copy(
        mediaRef: String = this.mediaRef,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetWorkerMediaRequest = GetWorkerMediaRequest(
        mediaRef,
        unknownFields,
    )

    public companion object : DefaultMessageCompanion<GetWorkerMediaRequest> {
        override val fullName: String = "aspan.worker.v1.GetWorkerMediaRequest"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetWorkerMediaRequest>,
        ): GetWorkerMediaRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<GetWorkerMediaRequest>()
            var mediaRef: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // A tag of 0 signals the end of the input and ends the loop.
                    0 -> break
                    // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2, and a
                    // repeated field 1 overwrites the earlier value.
                    10 -> mediaRef = stream.readString()
                    else -> {
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(
                                field,
                                unknownFields,
                                extensionBuilder,
                            )
                        ) {
                            // Stops reading when the unknown field or extension cannot be merged,
                            // keeping what was read so far.
                            break
                        }
                    }
                }
            }
            return createPartial(mediaRef, unknownFields)
        }

        // An omitted mediaRef defaults to the empty string, which serialize leaves off the wire.
        public operator fun invoke(
            mediaRef: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): GetWorkerMediaRequest = GetWorkerMediaRequest(
            mediaRef,
            unknownFields,
        )

        @PublishedApi
        internal fun createPartial(
            mediaRef: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): GetWorkerMediaRequest = GetWorkerMediaRequest(
            mediaRef,
            unknownFields,
        )
    }
}
