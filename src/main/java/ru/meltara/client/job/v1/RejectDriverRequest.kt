/*
 * Holds an immutable protobuf message made of a job id string, a CancelReasonCode and a note
 * string, plus unknown fields kept so they can be written back out. A field equal to its default
 * (empty string or CancelReasonUnspecified) is left out of both requiredSize and serialize, as
 * proto3 implicit presence does, so those two members must stay in step. The companion's
 * deserialize reads tags into local defaults until it reaches tag 0 and passes them to
 * createPartial. Outside code builds instances through invoke or createPartial, because the
 * constructor is private.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public data class RejectDriverRequest private constructor(
    val jobId: String,
    val reasonCode: CancelReasonCode,
    val reasonNote: String,
    val unknownFields: List<UnknownField> = listOf(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Each field adds its tag plus payload only when it differs from the default. For example,
     * jobId "abc" costs 5 bytes: 1 for the tag, 1 for the length varint and 3 for the bytes. With
     * all fields at their defaults and no unknown fields, the size is 0.
     */
    override val requiredSize: Int = 0 + (if (this.jobId == "") 0 else DataSize.computeStringSize(1, this.jobId)) + (if (this.reasonCode == CancelReasonCode.CancelReasonUnspecified) 0 else DataSize.computeEnumSize(2, this.reasonCode.number)) + (if (this.reasonNote == "") 0 else DataSize.computeStringSize(3, this.reasonNote)) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * The message has no required fields, so it always reports itself initialized.
     */
    override val isInitialized: Boolean = true

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Fields are written in field-number order with the same default checks as requiredSize,
     * followed by any unknown fields read earlier.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (this.jobId != "") stream.writeString(1, this.jobId)
        if (this.reasonCode != CancelReasonCode.CancelReasonUnspecified) stream.writeEnum(2, this.reasonCode.number)
        if (this.reasonNote != "") stream.writeString(3, this.reasonNote)
        stream.writeUnknownFields(this.unknownFields)
    }

    override fun toString(): String = buildString {
        append("RejectDriverRequest")
        append("{")
        append("jobId")
        append("=")
        append(jobId.toString())
        append(", ")
        append("reasonCode")
        append("=")
        append(reasonCode.toString())
        append(", ")
        append("reasonNote")
        append("=")
        append(reasonNote.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    public companion object : DefaultMessageCompanion<RejectDriverRequest> {
        override val fullName: String = "aspan.job.v1.RejectDriverRequest"

        /**
         * A tag repeated on the wire overwrites the earlier value, so the last occurrence wins.
         */
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RejectDriverRequest>):
                RejectDriverRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<RejectDriverRequest>()
            var jobId: String = ""
            var reasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified
            var reasonNote: String = ""
            loop@while (true) {
                val tag_ = stream.readTag()
                when (tag_) {
                    // Tag 0 means the input has ended.
                    0 -> break@loop
                    // 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
                    10 -> jobId = stream.readString()
                    // 16 is field 2 as a varint, (2 << 3) | 0. The raw number is mapped through
                    // getEnumForNumber.
                    16 -> reasonCode = CancelReasonCode.getEnumForNumber(stream.readEnum())
                    // 26 is field 3, length-delimited. Any other tag goes to the
                    // unknown-field/extension helper, and reading stops when that helper returns
                    // false.
                    26 -> reasonNote = stream.readString()
                    else -> if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                            extensionRegistry),
                            unknownFields,
                            extensionBuilder)) continue@loop else break@loop
                }
            }
            // The extension builder filled during the loop is not passed on, so only the three
            // fields and the unknown fields reach the message.
            return createPartial(jobId, reasonCode, reasonNote, unknownFields)
        }

        public operator fun invoke(
            jobId: String = "",
            reasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
            reasonNote: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): RejectDriverRequest = RejectDriverRequest(jobId, reasonCode, reasonNote, unknownFields)

        public fun createPartial(
            jobId: String = "",
            reasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
            reasonNote: String = "",
            unknownFields: List<UnknownField> = listOf(),
        ): RejectDriverRequest = RejectDriverRequest(jobId, reasonCode, reasonNote, unknownFields)
    }
}
