/*
 * Models a protobuf message that declares no fields, so its whole content is whatever unknown
 * fields or extensions arrive on the wire. Parsing hands each tag to the library and keeps the
 * results in a list. The instance stores that list, and serialize, requiredSize, equals, hashCode
 * and toString all work from it alone. Two requests are therefore equal exactly when their unknown
 * field lists are equal, and a request with none writes zero bytes.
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

public class GetVerificationRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public companion object :
        DefaultMessageCompanion<GetVerificationRequest> {
        override val fullName: String = "aspan.worker.v1.GetVerificationRequest"

        /**
         * Every nonzero tag takes the unknown-field path, since no field numbers are declared. A
         * zero tag returns the fields collected so far.
         */
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetVerificationRequest>): GetVerificationRequest {
            val extensionBuilder = MessageExtensionsBuilder<GetVerificationRequest>()
            val unknownFields = mutableListOf<UnknownField>()

            while (true) {
                val tag = stream.readTag()

                when {
                    tag == 0 -> {
                        return GetVerificationRequest.createPartial(
                            unknownFields = unknownFields
                        )
                    }
                    else -> {
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // When the merge reports false, parsing stops early and the fields
                        // gathered up to then form the result.
                        if (!unknownFieldOrExtension.mergeUnknownFieldOrExtension(
                                unknownFields = unknownFields,
                                extensionBuilder = extensionBuilder
                            )
                        ) {
                            return GetVerificationRequest.createPartial(
                                unknownFields = unknownFields
                            )
                        }
                    }
                }
            }
        }

        public operator fun invoke(
            unknownFields: List<UnknownField> = emptyList(),
        ): GetVerificationRequest = GetVerificationRequest(
            unknownFields = unknownFields
        )

        public fun createPartial(
            unknownFields: List<UnknownField> = emptyList(),
        ): GetVerificationRequest = GetVerificationRequest(
            unknownFields = unknownFields
        )
    }

    override val fullName: String = Companion.fullName

    /**
     * Evaluated once at construction; with no unknown fields it is 0.
     */
    override val requiredSize: Int = run {
        var size = 0

        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        size
    }

    /**
     * There are no fields to require, so the message counts as initialized whatever unknown fields
     * it holds.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // Re-emits only the preserved unknown fields, the same list that requiredSize measured.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetVerificationRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses only unknownFields, which matches what equals compares.
        return unknownFields.hashCode()
    }

    override fun toString(): String = buildString {
        append("GetVerificationRequest")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Keeps the current unknown fields unless a new list is given.
     */
    public fun copy(
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetVerificationRequest = GetVerificationRequest(unknownFields)
}
