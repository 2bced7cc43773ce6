/*
 * Holds a response with an optional verification message and a compliance lock flag, and converts
 * it to and from the protobuf wire format. The companion's deserialize reads tags until the input
 * ends, keeps unrecognised fields, and passes the values to createPartial. serialize and
 * requiredSize use the same skip rules for each field. The verification's presence is stored apart
 * from its value, so an absent field stays absent when written back.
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
public class GetVerificationResponse private constructor(
    verification: Verification?,
    public val complianceLockActive: Boolean,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An absent message field reads as the default instance
    public val verification: Verification = verification ?: Verification()

    /**
     * Presence comes from the raw constructor argument, because the public verification property
     * is never null and cannot show whether the field was sent.
     */
    public val isVerificationSet: Boolean = verification != null

    override val fullName: String = GetVerificationResponse.fullName

    /**
     * Counts only what serialize writes: a set verification, a true flag and any unknown fields.
     * For example, an unset verification with a false flag adds 0 for both, leaving only the
     * unknown fields' size.
     */
    override val requiredSize: Int = (if (verification != null) DataSize.computeMessageSize(1, verification) else 0) +
        (if (!complianceLockActive) 0 else DataSize.computeBoolSize(2, complianceLockActive)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * An unset verification counts as initialized. A set one passes on its own isInitialized,
     * which the DSL's build checks before returning.
     */
    override val isInitialized: Boolean = verification == null || verification.isInitialized

    override fun serialize(stream: CodedOutputStream) {
        // Tests presence rather than the value, so an explicitly set default Verification is still
        // written as field 1.
        if (isVerificationSet) {
            stream.writeMessage(1, verification)
        }
        // False is the default and is left off the wire, and the reader treats a missing field 2
        // as false.
        if (complianceLockActive) {
            stream.writeBool(2, complianceLockActive)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetVerificationResponse) return false

        if (verification != other.verification) return false
        if (complianceLockActive != other.complianceLockActive) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three properties that equals compares, so equal messages hash alike.
        var result = verification.hashCode()
        result = result * 31 + complianceLockActive.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()

        builder.append("GetVerificationResponse")
        builder.append("{")

        builder.append("verification")
        builder.append("=")
        builder.append(verification.toString())

        builder.append(", ")
        builder.append("complianceLockActive")
        builder.append("=")
        builder.append(complianceLockActive.toString())

        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())

        builder.append("}")

        return builder.toString()
    }

    /**
     * An unset verification stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        verification: Verification = this.verification,
        complianceLockActive: Boolean = this.complianceLockActive,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetVerificationResponse = GetVerificationResponse(
        if (isVerificationSet || verification !== this.verification) verification else null,
        complianceLockActive,
        unknownFields,
    )

    public companion object : DefaultMessageCompanion<GetVerificationResponse> {
        override val fullName: String = "aspan.worker.v1.GetVerificationResponse"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetVerificationResponse>,
        ): GetVerificationResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<GetVerificationResponse>()
            var verification: Verification? = null
            var complianceLockActive: Boolean = false
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // A tag of 0 marks the end of the input and builds the message from what was
                    // read.
                    0 -> break
                    // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. The
                    // nested message is read with an empty extension registry, and a repeated
                    // occurrence replaces the earlier one.
                    10 -> verification = stream.readMessage(Verification, ExtensionRegistry.empty())
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0.
                    16 -> complianceLockActive = stream.readBool()
                    else -> {
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(
                                field,
                                unknownFields,
                                extensionBuilder,
                            )
                        ) {
                            // Reading stops when the helper reports that the field could not be
                            // merged, keeping what was read so far.
                            break
                        }
                    }
                }
            }
            // createPartial performs no initialization check, so this can return a message whose
            // set verification is uninitialized.
            return createPartial(verification, complianceLockActive, unknownFields)
        }

        public operator fun invoke(
            verification: Verification? = null,
            complianceLockActive: Boolean = false,
            unknownFields: List<UnknownField> = listOf(),
        ): GetVerificationResponse = GetVerificationResponse(
            verification,
            complianceLockActive,
            unknownFields,
        )

        @PublishedApi
        internal fun createPartial(
            verification: Verification? = null,
            complianceLockActive: Boolean = false,
            unknownFields: List<UnknownField> = listOf(),
        ): GetVerificationResponse = GetVerificationResponse(
            verification,
            complianceLockActive,
            unknownFields,
        )
    }
}
