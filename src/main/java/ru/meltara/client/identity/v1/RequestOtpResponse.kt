/*
 * Immutable proto3 message holding one int32 cooldownSeconds value plus unknown fields, with a
 * companion object that builds and parses it. The private constructor is reached only through
 * invoke, createPartial or copy. serialize skips a zero value and requiredSize skips it the same
 * way, keeping the computed size in step with the bytes written. deserialize reads tags until
 * input ends and sends unrecognised ones to the merge helper.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class RequestOtpResponse private constructor(
    public val cooldownSeconds: Int,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    // A zero value is the proto3 default and is not written.
    override val requiredSize: Int =
        (if (cooldownSeconds == 0) 0 else DataSize.computeInt32Size(1, cooldownSeconds)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Constant true, so a zero cooldown still counts as initialized.
     */
    override val isInitialized: Boolean = true

    /**
     * Worked sizes: 30 takes two bytes (tag plus one varint byte), 300 takes three, and a negative
     * value is sign-extended to a ten-byte varint, eleven in all.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (cooldownSeconds != 0) stream.writeInt32(1, cooldownSeconds)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestOtpResponse) return false
        if (cooldownSeconds != other.cooldownSeconds) return false
        // Unknown fields count here, so equal cooldowns with different unknown fields compare
        // unequal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // An Int's hash is its own value, mixed with the unknown fields' hash by the factor 31.
        var result = cooldownSeconds.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("RequestOtpResponse")
        append("{")
        append("cooldownSeconds")
        append("=")
        append(cooldownSeconds.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Omitted arguments keep this instance's values; a new instance is returned.
     */
    public fun copy(
        cooldownSeconds: Int = this.cooldownSeconds,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): RequestOtpResponse = RequestOtpResponse(cooldownSeconds, unknownFields)

    public companion object : DefaultMessageCompanion<RequestOtpResponse> {
        override val fullName: String = "aspan.identity.v1.RequestOtpResponse"

        // Lets callers write RequestOtpResponse(cooldownSeconds = ...) despite the private
        // constructor; the default is 0.
        public operator fun invoke(
            cooldownSeconds: Int = 0,
            unknownFields: List<UnknownField> = emptyList(),
        ): RequestOtpResponse = RequestOtpResponse(cooldownSeconds, unknownFields)

        // Same construction as invoke; deserialize and the DSL call this one.
        public fun createPartial(
            cooldownSeconds: Int = 0,
            unknownFields: List<UnknownField> = emptyList(),
        ): RequestOtpResponse = RequestOtpResponse(cooldownSeconds, unknownFields)

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<RequestOtpResponse>,
        ): RequestOtpResponse {
            val parseUnknownField = mutableListOf<UnknownField>()
            val parseExtensionBuilder = MessageExtensionsBuilder<RequestOtpResponse>()

            // Starts at the proto3 default, so input without field 1 yields 0.
            var cooldownSeconds = 0

            while (true) {
                // Tag 8 is field 1 shifted left three bits with wire type 0 (varint); a 0 tag
                // matches no valid field and ends the loop, and a repeated field 1 keeps its last
                // value.
                when (val tag_ = stream.readTag()) {
                    0 -> break
                    // field 1, varint
                    8 -> cooldownSeconds = stream.readInt32()
                    else -> {
                        val merged =
                            mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag_, extensionRegistry),
                                parseUnknownField,
                                parseExtensionBuilder,
                            )
                        // A false result from the merge helper stops parsing and returns what was
                        // read so far.
                        if (!merged) break
                    }
                }
            }

            return createPartial(
                cooldownSeconds = cooldownSeconds,
                unknownFields = parseUnknownField,
            )
        }
    }
}
