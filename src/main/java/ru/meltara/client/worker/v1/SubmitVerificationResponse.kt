/*
 * Defines a response that carries one optional Verification in field 1 plus unknown fields. The
 * constructor keeps two views of field 1: verification, which falls back to a fresh Verification()
 * when none is given, and isVerificationSet, which records whether one was passed. Size and
 * serialization rely on the flag, while equality, hashing and text use the resolved value.
 * deserialize fills the nullable slot from tag 10, routes other tags to the unknown-field list and
 * hands both to createPartial, so an absent field 1 stays unset.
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

class SubmitVerificationResponse private constructor(
    verification: Verification?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public val verification: Verification = verification ?: Verification()

    /**
     * Read from the constructor parameter, not the property above, so passing even a default
     * Verification() marks the field as set, and it will be written.
     */
    public val isVerificationSet: Boolean = verification != null

    override val fullName: String
        get() = Companion.fullName

    /**
     * Evaluated once at construction; when field 1 is unset it adds nothing, so the size is just
     * that of the unknown fields.
     */
    override val requiredSize: Int = 0 + (if(this.isVerificationSet) DataSize.computeMessageSize(1, this.verification) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    // Only a verification that was actually set is checked
    override val isInitialized: Boolean = verification?.isInitialized ?: true

    override fun serialize(stream: CodedOutputStream) {
        if(this.isVerificationSet) {
            stream.writeMessage(1, verification)
        }

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SubmitVerificationResponse) return false

        // Compares the resolved values, so an unset response and one whose verification equals the
        // fallback compare equal even though only the latter writes field 1.
        if (verification != other.verification) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the resolved verification, so it agrees with equals.
        var result = verification.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("SubmitVerificationResponse")
        append("{")
        append("verification")
        append("=")
        append(verification)
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields)
        append("}")
    }

    /**
     * An unset verification stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        verification: Verification = this.verification,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SubmitVerificationResponse = SubmitVerificationResponse(
        verification = if (isVerificationSet || verification !== this.verification) verification else null,
        unknownFields = unknownFields,
    )

    public companion object : DefaultMessageCompanion<SubmitVerificationResponse> {
        public override val fullName: String
            get() = "aspan.worker.v1.SubmitVerificationResponse"

        public operator fun invoke(
            verification: Verification? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SubmitVerificationResponse = SubmitVerificationResponse(
            verification = verification,
            unknownFields = unknownFields,
        )

        public fun createPartial(
            verification: Verification? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SubmitVerificationResponse = SubmitVerificationResponse(
            verification = verification,
            unknownFields = unknownFields,
        )

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SubmitVerificationResponse>): SubmitVerificationResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()

            var verification: Verification? = null

            val extensionBuilder = MessageExtensionsBuilder<SubmitVerificationResponse>()

            while(true) {
                val tag = stream.readTag()

                if(tag == 0) break

                // Tag 10 is (1 << 3) | 2. A second occurrence replaces the earlier Verification
                // rather than merging into it, and the nested message is decoded with an empty
                // registry rather than the one passed in.
                when(tag) {
                    // field 1, length-delimited
                    10 -> verification = stream.readMessage(Verification, ExtensionRegistry.empty())

                    else -> {
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        if(!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) break
                    }
                }
            }

            // A missing field 1 reaches the constructor as null, which leaves isVerificationSet
            // false.
            return createPartial(
                verification = verification,
                unknownFields = unknownFields,
            )
        }
    }
}
