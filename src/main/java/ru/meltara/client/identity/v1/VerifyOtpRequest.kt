/*
 * Holds an immutable request of three string fields and converts it to and from the protobuf wire
 * format. The companion's deserialize reads tags in a loop, keeps the last value seen for each
 * known field, collects all other fields as unknown fields, and builds the instance through
 * createPartial. serialize and requiredSize handle only the non-empty strings, followed by the
 * unknown fields. Instances come only from the companion's invoke or createPartial, or from copy,
 * because the constructor is private.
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

public class VerifyOtpRequest private constructor(
    public val phone: String,
    public val code: String,
    public val deviceId: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * This must match the conditions in serialize, because an empty string is never written and
     * adds nothing. For example, phone "", code "1234" and deviceId "" give 6 bytes for field 2:
     * one tag byte, one length byte and four characters.
     */
    override val requiredSize: Int = (if (phone.isEmpty()) 0 else DataSize.computeStringSize(1,
        phone)) + (if (code.isEmpty()) 0 else DataSize.computeStringSize(2, code)) +
            (if (deviceId.isEmpty()) 0 else DataSize.computeStringSize(3, deviceId)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required and none holds a nested message, so this message is initialized in
     * every case.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Fields are written in field-number order, with unknown fields last. An empty string is
     * skipped, so an empty value and an absent one read back the same.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (phone.isNotEmpty()) {
            stream.writeString(1, phone)
        }

        if (code.isNotEmpty()) {
            stream.writeString(2, code)
        }

        if (deviceId.isNotEmpty()) {
            stream.writeString(3, deviceId)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Unknown fields take part in the comparison, so two requests that differ only in unread wire
     * data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        other as? VerifyOtpRequest ?: return false

        if (this.phone != other.phone) {
            return false
        }

        if (this.code != other.code) {
            return false
        }

        if (this.deviceId != other.deviceId) {
            return false
        }

        if (this.unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    /**
     * The fields are combined with the usual 31 multiplier, in the same order that equals checks
     * them, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = phone.hashCode()

        result = result * 31 + code.hashCode()

        result = result * 31 + deviceId.hashCode()

        result = result * 31 + unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("VerifyOtpRequest")
        append("{")
        append("phone")
        append("=")
        append(phone.toString())
        append(", ")
        append("code")
        append("=")
        append(code.toString())
        append(", ")
        append("deviceId")
        append("=")
        append(deviceId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Any argument left out keeps the current value, and unknownFields is carried over unless it
     * is replaced.
     */
    public fun copy(
        phone: String = this.phone,
        code: String = this.code,
        deviceId: String = this.deviceId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): VerifyOtpRequest = VerifyOtpRequest(phone, code, deviceId, unknownFields)

    public companion object : DefaultMessageCompanion<VerifyOtpRequest> {
        override val fullName: String = "aspan.identity.v1.VerifyOtpRequest"

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<VerifyOtpRequest>): VerifyOtpRequest {

            var phone: String = ""

            var code: String = ""

            var deviceId: String = ""

            val unknownFields: MutableList<UnknownField> = mutableListOf()

            val extensionBuilder: MessageExtensionsBuilder<VerifyOtpRequest> =
                MessageExtensionsBuilder()

            // The loop ends only through one of the two returns, either at tag 0 or when the
            // unknown-field merge reports false.
            while (true) {
                val tag = stream.readTag()

                when (tag) {
                    // A tag of 0 stops reading, and the message is built from whatever has been
                    // read so far.
                    0 -> return createPartial(phone = phone,
                        code = code,
                        deviceId = deviceId,
                        unknownFields = unknownFields)

                    // A wire tag is the field number shifted left by three, ORed with the wire
                    // type. For example, 10 = 1 shl 3 or 2 is field 1, length-delimited, and 18
                    // and 26 are fields 2 and 3 in the same way. A repeated field overwrites the
                    // earlier value.
                    10 -> phone = stream.readString()

                    18 -> code = stream.readString()

                    26 -> deviceId = stream.readString()

                    else -> {
                        // When the merge helper returns false, parsing stops and returns the
                        // fields read so far, without reading further tags.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields, extensionBuilder)) {
                            return createPartial(phone = phone,
                                code = code,
                                deviceId = deviceId,
                                unknownFields = unknownFields)
                        }
                    }
                }
            }
        }

        // This lets callers write VerifyOtpRequest(phone = ...) with named defaults. It builds
        // exactly what createPartial builds.
        public operator fun invoke(
            phone: String = "",
            code: String = "",
            deviceId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): VerifyOtpRequest = VerifyOtpRequest(phone, code, deviceId, unknownFields)

        // deserialize uses this and runs no isInitialized check.
        public fun createPartial(
            phone: String = "",
            code: String = "",
            deviceId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): VerifyOtpRequest = VerifyOtpRequest(phone, code, deviceId, unknownFields)
    }
}
