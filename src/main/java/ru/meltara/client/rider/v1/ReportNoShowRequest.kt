/*
 * Holds an immutable protobuf message for an order: an orderId string as field 1, a reasonCode
 * string as field 2, a cancelJob flag as field 3, and fields from input that the message does not
 * define. Instances come from the companion's invoke, createPartial, copy or the DSL, because the
 * constructor is private. serialize writes the fields in number order and skips proto3 defaults;
 * requiredSize follows the same skips. The companion's deserialize starts from those defaults and
 * overwrites a field for each matching tag, then builds the result through createPartial.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry

class ReportNoShowRequest private constructor(
    val orderId: kotlin.String,
    val reasonCode: kotlin.String,
    val cancelJob: kotlin.Boolean,
    val unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    override val fullName: kotlin.String = Companion.fullName

    /**
     * Each term uses the same test as serialize, so the total is the exact encoded length.
     * Example: orderId="A", reasonCode="", cancelJob=false and no unknown fields gives field 1
     * only, which the wire format encodes as the tag 10, the length 1 and the byte for "A", three
     * bytes in all.
     */
    override val requiredSize: kotlin.Int =
        (if (orderId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(1, orderId)) +
        (if (reasonCode == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(2, reasonCode)) +
        (if (cancelJob) io.github.obleria.kmpgrpc.core.io.DataSize.computeBoolSize(3, cancelJob) else 0) +
        io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Always true because the message has no required fields, which is why the DSL's check passes
     * for every build.
     */
    override val isInitialized: kotlin.Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // Empty strings and false are proto3 defaults and are omitted; deserialize starts from
        // those same defaults, so they read back unchanged.
        if(orderId != "") {
            stream.writeString(1, orderId)
        }
        if(reasonCode != "") {
            stream.writeString(2, reasonCode)
        }
        if(cancelJob) {
            stream.writeBool(3, cancelJob)
        }
        // Unknown fields always come last, after field 3, whatever their place in the original
        // input.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares all four fields, so retained unknown input alone can make two messages unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(other === this) return true
        if(other !is ReportNoShowRequest) return false
        if(this.orderId != other.orderId) return false
        if(this.reasonCode != other.reasonCode) return false
        if(this.cancelJob != other.cancelJob) return false
        if(this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same four fields that equals checks, in the same order, with the multiply-by-31
     * scheme, keeping hashCode consistent with equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = orderId.hashCode()
        result = 31 * result + reasonCode.hashCode()
        result = 31 * result + cancelJob.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        val result = kotlin.text.StringBuilder()
        result.append("ReportNoShowRequest")
        result.append("{")
        result.append("orderId")
        result.append("=")
        result.append(this.orderId.toString())
        result.append(", ")
        result.append("reasonCode")
        result.append("=")
        result.append(this.reasonCode.toString())
        result.append(", ")
        result.append("cancelJob")
        result.append("=")
        result.append(this.cancelJob.toString())
        result.append(", ")
        result.append("unknownFields")
        result.append("=")
        result.append(this.unknownFields.toString())
        result.append("}")
        return result.toString()
    }

    /**
     * Returns a new message; any argument left out keeps this message's value, unknownFields
     * included.
     */
    fun copy(
        orderId: kotlin.String = this.orderId,
        reasonCode: kotlin.String = this.reasonCode,
        cancelJob: kotlin.Boolean = this.cancelJob,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ReportNoShowRequest = ReportNoShowRequest(
        orderId = orderId,
        reasonCode = reasonCode,
        cancelJob = cancelJob,
        unknownFields = unknownFields,
    )

    companion object Companion : io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<ReportNoShowRequest> {
        override val fullName: kotlin.String = "aspan.rider.v1.ReportNoShowRequest"

        // Public replacement for the private constructor; arguments left out take proto3 defaults
        // and an empty unknown list.
        operator fun invoke(
            orderId: kotlin.String = "",
            reasonCode: kotlin.String = "",
            cancelJob: kotlin.Boolean = false,
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ReportNoShowRequest = ReportNoShowRequest(
            orderId = orderId,
            reasonCode = reasonCode,
            cancelJob = cancelJob,
            unknownFields = unknownFields,
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<ReportNoShowRequest>,
        ): ReportNoShowRequest {
            val _unknownFields = kotlin.collections.mutableListOf<io.github.obleria.kmpgrpc.core.message.UnknownField>()
            val _extensionsBuilder = io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ReportNoShowRequest>()

            var _tag: kotlin.Int
            // Locals hold the proto3 defaults until a matching tag replaces them, so a field
            // missing from the input stays "" or false.
            var orderId: kotlin.String = ""
            var reasonCode: kotlin.String = ""
            var cancelJob: kotlin.Boolean = false

            while(true) {
                _tag = stream.readTag()
                if (_tag == 0) break

                // A tag is the field number times 8 plus the wire type: 10 and 18 are fields 1 and
                // 2 as length-delimited strings, and 24 is field 3 as a varint. When a field
                // repeats, the last value read wins.
                when(_tag) {
                    10 -> {
                        orderId = stream.readString()
                    }
                    18 -> {
                        reasonCode = stream.readString()
                    }
                    24 -> {
                        cancelJob = stream.readBool()
                    }
                    else -> {
                        // Other tags, including a known field number sent with another wire type,
                        // are read by the library. A false result from the merge stops the loop,
                        // and the message is built from what was read up to that point.
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(_tag, extensionRegistry)
                        if(!mergeUnknownFieldOrExtension(unknownFieldOrExtension, _unknownFields, _extensionsBuilder)) break
                    }
                }
            }

            return createPartial(
                orderId = orderId,
                reasonCode = reasonCode,
                cancelJob = cancelJob,
                unknownFields = _unknownFields,
            )
        }

        // Creates the message with no validation step; deserialize and
        // ReportNoShowRequestDSL.build both use it.
        fun createPartial(
            orderId: kotlin.String = "",
            reasonCode: kotlin.String = "",
            cancelJob: kotlin.Boolean = false,
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ReportNoShowRequest {
            val _newInstance = ReportNoShowRequest(
                orderId = orderId,
                reasonCode = reasonCode,
                cancelJob = cancelJob,
                unknownFields = unknownFields,
            )
            return _newInstance
        }
    }
}
