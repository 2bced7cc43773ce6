/*
 * Protobuf message with two string fields, kind and uri, plus any unrecognized fields kept from
 * parsing. The companion's deserialize reads tags until input ends, fills the fields and passes
 * them to createPartial. serialize writes only non-empty strings and then the unknown fields, so
 * requiredSize has to skip the same defaults for the declared size to match the bytes written.
 * Instances are immutable; copy and invoke build new ones through the private constructor.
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

class SaveDocumentRequest private constructor(
    val kind: String,
    val uri: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    // Empty strings are proto3 defaults and are not written
    override val requiredSize: Int =
        (if (kind == "") 0 else DataSize.computeStringSize(1, kind)) +
            (if (uri != "") DataSize.computeStringSize(2, uri) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so this message is always complete and SaveDocumentRequestDSL.build
     * never throws for it.
     */
    override val isInitialized: Boolean = true

    /**
     * Writes field 1, then field 2, then unknown fields, and skips exactly the empty strings that
     * requiredSize skips.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (kind != "") {
            stream.writeString(1, kind)
        }
        if (uri != "") {
            stream.writeString(2, uri)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Unknown fields count toward equality, so two messages with the same kind and uri but
     * different unparsed data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SaveDocumentRequest) return false

        if (this.kind != other.kind) return false
        if (this.uri != other.uri) return false
        if (this.unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Uses the same three values as equals, each step multiplied by 31, so equal messages get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.kind.hashCode()
        result = result * 31 + this.uri.hashCode()
        result = result * 31 + this.unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append ("SaveDocumentRequest")
        append ("{")
        append ("kind")
        append ("=")
        append (kind.toString())
        append (", ")
        append ("uri")
        append ("=")
        append (uri.toString())
        append (", ")
        append ("unknownFields")
        append ("=")
        append (unknownFields.toString())
        append ("}")
    }

    /**
     * Any argument left out keeps this message's current value.
     */
    fun copy(
        kind: String = this.kind,
        uri: String = this.uri,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveDocumentRequest = SaveDocumentRequest(kind, uri, unknownFields)

    companion object : DefaultMessageCompanion<SaveDocumentRequest> {
        override val fullName: String = "aspan.worker.v1.SaveDocumentRequest"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveDocumentRequest>,
        ): SaveDocumentRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<SaveDocumentRequest>()
            var kind = ""
            var uri = ""

            while (true) {
                val tag = stream.readTag()
                // A tag of 0 stops the loop, because 0 is never a valid protobuf field number and
                // so it marks the end of input.
                if (tag == 0) break
                // Tags are (field number << 3) | wire type
                when (tag) {
                    // 10 = (1 << 3) | 2, which is field 1 as a length-delimited string; if the
                    // field appears again, the later value overwrites the earlier one.
                    10 -> kind = stream.readString()
                    // 18 = (2 << 3) | 2, which is the length-delimited uri string.
                    18 -> uri = stream.readString()
                    else -> {
                        // Other tags are stored as unknown fields or extensions; if the merge
                        // helper returns false, reading stops and the fields read so far are kept.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder
                            )
                        ) {
                            break
                        }
                    }
                }
            }

            // A field that never appeared keeps its empty-string default.
            return createPartial(kind, uri, unknownFields)
        }

        // Lets callers write SaveDocumentRequest(kind = ..., uri = ...) even though the
        // constructor is private.
        operator fun invoke(
            kind: String = "",
            uri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveDocumentRequest = SaveDocumentRequest(kind, uri, unknownFields)

        fun createPartial(
            kind: String = "",
            uri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveDocumentRequest = SaveDocumentRequest(kind, uri, unknownFields)
    }
}
