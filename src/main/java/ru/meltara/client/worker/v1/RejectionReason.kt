/*
 * Models a protobuf message with two string fields, field (number 1) and message (number 2), plus
 * any unrecognised fields, and converts it to and from the wire format. An empty string is never
 * written and reads back as empty, so absent and empty cannot be told apart. The constructor fixes
 * requiredSize once, and serialize writes the same non-empty fields it counted. Deserialize
 * rebuilds an instance through createPartial when the input ends.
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

public class RejectionReason private constructor(
    public val field: String,
    public val message: String,
    unknownFields: List<UnknownField> = emptyList()
) : Message {
    public val unknownFields: List<UnknownField> = unknownFields

    public override val fullName: String = RejectionReason.fullName

    /**
     * Example: field "a" and message "" give 1 tag byte + 1 length byte + 1 content byte = 3, with
     * nothing for message, plus whatever the unknown fields need.
     */
    public override val requiredSize: Int = (if (this.field != "") DataSize.computeStringSize(1, this.field) else 0) +
        (if (this.message != "") DataSize.computeStringSize(2, this.message) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * No field is required, so every instance counts as initialized.
     */
    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray = super.serialize()

    /**
     * Fields go out in number order, and unknown fields are appended as kept from parsing. The
     * same empty-string tests as requiredSize keep the size and the bytes in step.
     */
    public override fun serialize(stream: CodedOutputStream) {
        if (this.field != "") {
            stream.writeString(1, this.field)
        }
        if (this.message != "") {
            stream.writeString(2, this.message)
        }

        stream.writeUnknownFields(this.unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is RejectionReason) return false

        if (field != other.field) return false
        if (message != other.message) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    public override fun hashCode(): Int {
        // Standard 31-multiplier combine over all three parts; Int overflow simply wraps.
        var result = field.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("RejectionReason")
        sb.append("{")
        sb.append("field")
        sb.append("=")
        sb.append(field.toString())
        sb.append(", ")
        sb.append("message")
        sb.append("=")
        sb.append(message.toString())
        sb.append(", ")
        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields.toString())
        sb.append("}")
        return sb.toString()
    }

    /**
     * There are no presence flags here, so copying is a plain constructor call with the current
     * values as defaults.
     */
    public fun copy(field: String = this.field, message: String = this.message,
        unknownFields: List<UnknownField> = this.unknownFields): RejectionReason = RejectionReason(field, message,
            unknownFields)

    public companion object : DefaultMessageCompanion<RejectionReason> {
        public override val fullName: String = "aspan.worker.v1.RejectionReason"

        public operator fun invoke(field: String = "", message: String = "",
            unknownFields: List<UnknownField> = emptyList()): RejectionReason = RejectionReason(field, message,
                unknownFields)

        public fun createPartial(field: String = "", message: String = "",
            unknownFields: List<UnknownField> = emptyList()): RejectionReason = RejectionReason(field, message,
                unknownFields)

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RejectionReason>):
            RejectionReason {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<RejectionReason>()
            // Defaults of "" mean fields missing from the input come back empty, matching what
            // serialize omits.
            var field = ""
            var message = ""

            do {
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a later
                // occurrence of either overwrites the earlier one.
                val tag_ = stream.readTag()
                when(tag_) {
                    10 -> {
                        field = stream.readString()
                    }
                    18 -> {
                        message = stream.readString()
                    }
                    // A tag of 0 means the input is exhausted, so the message is built from
                    // whatever was read.
                    0 -> return createPartial(field, message, unknownFields)
                    else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                            extensionRegistry), unknownFields, extensionBuilder)) {
                            // Done.
                            return createPartial(field, message, unknownFields)
                        }
                }
            } while(true)
        }
    }
}
