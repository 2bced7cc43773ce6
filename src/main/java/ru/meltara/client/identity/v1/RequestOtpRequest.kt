/*
 * Immutable proto3 message holding a phone string and a device ID string, with a companion object
 * that builds it and parses it from bytes. The constructor is private, so instances come only from
 * the companion's invoke, createPartial or copy. serialize writes each non-empty field in
 * field-number order and then the unknown fields, and requiredSize adds up the sizes of exactly
 * those writes, so the two must be changed together. deserialize reads tags until input ends and
 * returns a message built from the last value seen for each field plus the list handed to the
 * merge helper.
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

public class RequestOtpRequest private constructor(
    public val phone: String,
    public val deviceId: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    // Fields holding the proto3 default ("") are not written, so they take no space.
    override val requiredSize: Int =
        (if (phone == "") 0 else DataSize.computeStringSize(1, phone)) +
            (if (deviceId == "") 0 else DataSize.computeStringSize(2, deviceId)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Constant true, so an empty phone or device ID still counts as initialized.
     */
    override val isInitialized: Boolean = true

    /**
     * Each guard matches a term of requiredSize: a five-byte phone on field 1 costs one tag byte,
     * one length byte and five data bytes, seven in all, while an empty phone costs nothing.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (phone != "") stream.writeString(1, phone)
        if (deviceId != "") stream.writeString(2, deviceId)
        // Unknown fields always go after the known ones.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestOtpRequest) return false
        if (phone != other.phone) return false
        if (deviceId != other.deviceId) return false
        // Unknown fields take part in equality, so two messages with the same phone and device ID
        // but different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Mixes the same three values that equals compares, so equal messages always hash equal.
     */
    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * An empty message renders as RequestOtpRequest{phone=, deviceId=, unknownFields=[]}.
     */
    override fun toString(): String = buildString {
        append("RequestOtpRequest")
        append("{")
        append("phone")
        append("=")
        append(phone.toString())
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
     * Any argument left out keeps this instance's value; a new instance is returned and this one
     * stays unchanged.
     */
    public fun copy(
        phone: String = this.phone,
        deviceId: String = this.deviceId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): RequestOtpRequest = RequestOtpRequest(phone, deviceId, unknownFields)

    public companion object : DefaultMessageCompanion<RequestOtpRequest> {
        override val fullName: String = "aspan.identity.v1.RequestOtpRequest"

        // Lets callers write RequestOtpRequest(phone = ...) despite the private constructor;
        // omitted fields get the empty proto3 default.
        public operator fun invoke(
            phone: String = "",
            deviceId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): RequestOtpRequest = RequestOtpRequest(phone, deviceId, unknownFields)

        // Builds exactly as invoke does; deserialize and the DSL's build both call this one.
        public fun createPartial(
            phone: String = "",
            deviceId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): RequestOtpRequest = RequestOtpRequest(phone, deviceId, unknownFields)

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<RequestOtpRequest>,
        ): RequestOtpRequest {
            // This list becomes the result's unknownFields; the extension builder is only passed
            // to the merge helper.
            val parseUnknownField = mutableListOf<UnknownField>()
            val parseExtensionBuilder = MessageExtensionsBuilder<RequestOtpRequest>()

            // Start at the proto3 defaults so a field missing from the input comes out as "".
            var phone = ""
            var deviceId = ""

            while (true) {
                // A tag is the field number shifted left three bits plus the wire type, so field 1
                // with wire type 2 gives 10 and field 2 gives 18; a field seen twice keeps its
                // last value.
                when (val tag_ = stream.readTag()) {
                    // No valid field has number 0, so a 0 tag ends the loop.
                    0 -> break
                    // field 1, length-delimited
                    10 -> phone = stream.readString()
                    // field 2, length-delimited
                    18 -> deviceId = stream.readString()
                    else -> {
                        val merged =
                            mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag_, extensionRegistry),
                                parseUnknownField,
                                parseExtensionBuilder,
                            )
                        // When the merge helper reports false, parsing stops and the fields read
                        // so far are returned.
                        if (!merged) break
                    }
                }
            }

            return createPartial(
                phone = phone,
                deviceId = deviceId,
                unknownFields = parseUnknownField,
            )
        }
    }
}
