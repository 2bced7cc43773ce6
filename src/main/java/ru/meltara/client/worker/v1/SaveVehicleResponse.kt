/*
 * Holds a response with an optional nested Verification in field 1, a requiresResubmit flag in
 * field 2 and any unrecognized fields, and converts it to and from the protobuf wire format.
 * deserialize reads tags until the input ends, accumulates field values in locals and passes them
 * to createPartial. The private constructor derives the defaulted verification, its set flag, the
 * encoded size and the initialization check once. serialize writes only fields that differ from
 * their defaults, in field-number order, followed by the unknown fields.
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
import java.util.ArrayList

class SaveVehicleResponse private constructor(
    verification: ru.meltara.client.worker.v1.Verification?,
    val requiresResubmit: Boolean,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset field reads as the default message.
    val verification: ru.meltara.client.worker.v1.Verification =
        verification ?: ru.meltara.client.worker.v1.Verification()

    /**
     * Tracks whether a verification was really supplied, since the public property substitutes a
     * default instance for null; serialize and copy depend on it.
     */
    val isVerificationSet: Boolean = verification != null

    public override val fullName: String = Companion.fullName

    /**
     * The bool adds nothing when false, because false is the default and is not written; when true
     * it costs one tag byte plus one value byte, so a response with only requiresResubmit = true
     * is 2 bytes.
     */
    public override val requiredSize: Int =
        (if (verification != null) DataSize.computeMessageSize(1, verification) else 0) +
            (if (!requiresResubmit) 0 else DataSize.computeBoolSize(2, requiresResubmit)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Serializes the message as a [ByteArray].
     *
     * @return The [ByteArray] representing the message.
     */
    public override fun serialize(): ByteArray = super.serialize()

    /**
     * Only a present verification can make the message uninitialized; the flag never affects this.
     */
    public override val isInitialized: Boolean = verification == null || verification.isInitialized

    public override fun serialize(stream: CodedOutputStream) {
        // Writes field 1 before field 2 so the output is in field-number order, and skips the
        // default Verification created for an unset field.
        if (isVerificationSet) stream.writeMessage(1, verification)
        if (requiresResubmit) stream.writeBool(2, requiresResubmit)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is SaveVehicleResponse) {
            return false
        }

        // Uses the defaulted property, so an unset verification equals one explicitly set to an
        // equal default Verification, although only the set one is encoded.
        if (verification != other.verification) {
            return false
        }
        if (requiresResubmit != other.requiresResubmit) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = verification.hashCode()
        // Folds each compared value into the result with the factor 31, in the same order as
        // equals.
        var tmp = requiresResubmit.hashCode()
        result = result * 31 + tmp
        tmp = unknownFields.hashCode()
        result = result * 31 + tmp
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SaveVehicleResponse")
        sb.append('{')

        sb.append("verification").append('=').append(verification.toString()).append(", ")
        sb.append("requiresResubmit").append('=').append(requiresResubmit.toString()).append(", ")
        sb.append("unknownFields").append('=').append(unknownFields.toString())
        sb.append('}')

        return sb.toString()
    }

    /**
     * Keeps verification unset when the copy is given the same default instance that this message
     * holds for an unset field.
     */
    fun copy(
        verification: ru.meltara.client.worker.v1.Verification = this.verification,
        requiresResubmit: Boolean = this.requiresResubmit,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveVehicleResponse = SaveVehicleResponse(
        if (!isVerificationSet && verification === this.verification) null else verification,
        requiresResubmit,
        unknownFields,
    )

    public companion object : DefaultMessageCompanion<SaveVehicleResponse> {
        public override val fullName: String = "aspan.worker.v1.SaveVehicleResponse"

        operator fun invoke(
            verification: ru.meltara.client.worker.v1.Verification? = null,
            requiresResubmit: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveVehicleResponse = SaveVehicleResponse(
            verification,
            requiresResubmit,
            unknownFields,
        )

        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveVehicleResponse>,
        ): SaveVehicleResponse {
            val unknownFields = ArrayList<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<SaveVehicleResponse>()
            var verificationField: ru.meltara.client.worker.v1.Verification? = null
            var requiresResubmitField = false

            // Each pass consumes one tag and its value; the loop exits only through one of the
            // return branches.
            while (true) {
                val tag = stream.readTag()

                when (tag) {
                    // A zero tag means the input ended; unseen fields keep their starting values,
                    // null and false.
                    0 -> return createPartial(
                        verification = verificationField,
                        requiresResubmit = requiresResubmitField,
                        unknownFields = unknownFields,
                    )

                    // Tag 10 is field 1, length-delimited (1 shl 3 or 2); a later occurrence
                    // overwrites an earlier one instead of merging.
                    10 -> verificationField = stream.readMessage(ru.meltara.client.worker.v1.Verification.Companion, ExtensionRegistry.empty())

                    // Tag 16 is field 2 with the varint wire type (2 shl 3 or 0); an explicit
                    // false read here is indistinguishable from absence.
                    16 -> requiresResubmitField = stream.readBool()

                    else -> if (!mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                            unknownFields,
                            extensionBuilder,
                        )
                    ) return createPartial(
                        verification = verificationField,
                        requiresResubmit = requiresResubmitField,
                        unknownFields = unknownFields,
                    )
                }
            }
        }

        // Skips the isInitialized check, which lets deserialize return partly filled messages;
        // SaveVehicleResponseDSL adds the check itself.
        fun createPartial(
            verification: ru.meltara.client.worker.v1.Verification? = null,
            requiresResubmit: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveVehicleResponse = SaveVehicleResponse(
            verification,
            requiresResubmit,
            unknownFields,
        )
    }
}
