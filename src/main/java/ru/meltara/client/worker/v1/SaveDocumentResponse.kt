/*
 * Protobuf message with an optional nested Verification, a requiresResubmit flag and unparsed
 * unknown fields. Whether verification is present is tracked apart from its value: the property
 * always returns a message, an empty Verification when unset, and isVerificationSet decides
 * serialization. deserialize passes null when field 1 never appears, and copy keeps that absence
 * unless the caller passes a different Verification. Completeness depends only on the nested
 * message, when there is one.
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

class SaveDocumentResponse private constructor(
    verification: Verification?,
    val requiresResubmit: Boolean,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset verification reads as an empty message; isVerificationSet tracks presence
    val verification: Verification = verification ?: Verification()

    /**
     * True only when a Verification was passed in; for example, invoke() gives false even though
     * verification still returns an empty message.
     */
    val isVerificationSet: Boolean = verification != null

    override val fullName: String = Companion.fullName

    /**
     * Here verification is the nullable constructor parameter, not the property, so an unset field
     * adds 0 bytes; a false requiresResubmit also adds nothing.
     */
    override val requiredSize: Int =
        (if (verification != null) DataSize.computeMessageSize(1, verification) else 0) +
            (if (!requiresResubmit) 0 else DataSize.computeBoolSize(2, requiresResubmit)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Also reads the nullable parameter, so an absent verification counts as complete.
     */
    override val isInitialized: Boolean = verification == null || verification.isInitialized

    /**
     * Must mirror requiredSize: field 1 is written only when set and field 2 only when true.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (isVerificationSet) {
            stream.writeMessage(1, verification)
        }
        if (requiresResubmit) {
            stream.writeBool(2, requiresResubmit)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SaveDocumentResponse) return false

        // Compares the property, not isVerificationSet, so presence alone does not make two
        // messages differ; an unset field is compared through the empty Verification the property
        // returns.
        if (this.verification != other.verification) return false
        if (this.requiresResubmit != other.requiresResubmit) return false
        if (this.unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three values as equals, with a multiplier of 31.
        var result = this.verification.hashCode()
        result = result * 31 + this.requiresResubmit.hashCode()
        result = result * 31 + this.unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append ("SaveDocumentResponse")
        append ("{")
        append ("verification")
        append ("=")
        append (verification.toString())
        append (", ")
        append ("requiresResubmit")
        append ("=")
        append (requiresResubmit.toString())
        append (", ")
        append ("unknownFields")
        append ("=")
        append (unknownFields.toString())
        append ("}")
    }

    /**
     * The default argument is this.verification, so when the field is unset and the caller omits
     * it, the identity check sees the same object and the copy stays unset; passing any other
     * Verification, even an empty one, marks the field set.
     */
    fun copy(
        verification: Verification = this.verification,
        requiresResubmit: Boolean = this.requiresResubmit,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveDocumentResponse = SaveDocumentResponse(
        if (!isVerificationSet && verification === this.verification) null else verification,
        requiresResubmit,
        unknownFields,
    )

    companion object : DefaultMessageCompanion<SaveDocumentResponse> {
        override val fullName: String = "aspan.worker.v1.SaveDocumentResponse"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveDocumentResponse>,
        ): SaveDocumentResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<SaveDocumentResponse>()
            var verification: Verification? = null
            var requiresResubmit = false

            while (true) {
                val tag = stream.readTag()
                if (tag == 0) break
                // Tags are (field number << 3) | wire type
                when (tag) {
                    // 10 = (1 << 3) | 2, a length-delimited nested message parsed with an empty
                    // extension registry; a second occurrence replaces the first and is not merged
                    // into it.
                    10 -> verification = stream.readMessage(Verification, ExtensionRegistry.empty())
                    // 16 = (2 << 3) | 0, a varint-encoded bool.
                    16 -> requiresResubmit = stream.readBool()
                    else -> {
                        // Unrecognized tags go to unknown fields or extensions, and a false result
                        // from the merge helper ends reading early.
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

            return createPartial(verification, requiresResubmit, unknownFields)
        }

        // With the default null, verification stays unset and isVerificationSet is false.
        operator fun invoke(
            verification: Verification? = null,
            requiresResubmit: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveDocumentResponse = SaveDocumentResponse(verification, requiresResubmit, unknownFields)

        fun createPartial(
            verification: Verification? = null,
            requiresResubmit: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveDocumentResponse = SaveDocumentResponse(verification, requiresResubmit, unknownFields)
    }
}
