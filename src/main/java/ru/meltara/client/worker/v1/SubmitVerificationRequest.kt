/*
 * Defines a message with no declared fields, whose only content is the list of unknown fields kept
 * from the wire. It writes that list back unchanged, counts it for its size and uses it for
 * equality, hashing and text. The companion decodes by reading tags until a zero tag or a stop
 * signal from the merge helper, collecting every field as unknown, and then builds the result
 * through createPartial. invoke and copy build it the same way from a given list.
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

/**
 * gRPC request message (empty).
 */
class SubmitVerificationRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String
        get() = Companion.fullName

    /**
     * Evaluated once at construction rather than on each read; with no unknown fields it is 0.
     */
    override val requiredSize: Int = 0 + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No required fields exist, so the message always counts as complete and the builder's check
     * never throws for it.
     */
    override val isInitialized: Boolean
        get() = true

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SubmitVerificationRequest) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("SubmitVerificationRequest")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields)
        append("}")
    }

    public fun copy(
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SubmitVerificationRequest = SubmitVerificationRequest(
        unknownFields = unknownFields,
    )

    public companion object : DefaultMessageCompanion<SubmitVerificationRequest> {
        public override val fullName: String
            get() = "aspan.worker.v1.SubmitVerificationRequest"

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SubmitVerificationRequest>): SubmitVerificationRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()

            val extensionBuilder = MessageExtensionsBuilder<SubmitVerificationRequest>()

            while(true) {
                val tag = stream.readTag()

                // Field number 0 is never valid, so a zero tag ends the loop and the fields read
                // so far are returned.
                if(tag == 0) break

                val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                // Every non-zero tag lands here because no field is declared; a false result from
                // the helper stops reading early and keeps what was collected.
                if(!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) break
            }

            return createPartial(
                unknownFields = unknownFields,
            )
        }

        public operator fun invoke(
            unknownFields: List<UnknownField> = emptyList(),
        ): SubmitVerificationRequest = SubmitVerificationRequest(
            unknownFields = unknownFields,
        )

        public fun createPartial(
            unknownFields: List<UnknownField> = emptyList(),
        ): SubmitVerificationRequest = SubmitVerificationRequest(
            unknownFields = unknownFields,
        )
    }
}
