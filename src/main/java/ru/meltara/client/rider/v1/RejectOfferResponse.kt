/*
 * Holds an immutable protobuf message with a boolean rejected flag as field 1, an errorCode string
 * as field 2 and any fields read from input that the message does not define. The constructor is
 * private, so instances come from the companion's invoke, createPartial, copy or the DSL builder.
 * serialize writes only fields that differ from their proto3 defaults, and requiredSize applies
 * the same rules so the computed size matches the bytes written. The companion's deserialize reads
 * tags until a tag of 0 and then passes the collected values to createPartial.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry

class RejectOfferResponse private constructor(
    val rejected: kotlin.Boolean,
    val errorCode: kotlin.String,
    val unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    override val fullName: kotlin.String = Companion.fullName

    /**
     * Must stay in step with serialize, counting each field under the same condition that makes
     * serialize write it. Example: rejected=true, errorCode="" and no unknown fields counts field
     * 1 alone, which the protobuf wire format encodes as two bytes, the tag 8 and the value 1.
     */
    override val requiredSize: kotlin.Int =
        (if (rejected) io.github.obleria.kmpgrpc.core.io.DataSize.computeBoolSize(1, rejected) else 0) +
        (if (errorCode != "") io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(2, errorCode) else 0) +
        io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Always true because no field here is required; the DSL's build check reads this value.
     */
    override val isInitialized: kotlin.Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // false and "" are proto3 defaults and are left off the wire; deserialize starts from the
        // same defaults, so an omitted field reads back unchanged.
        if(rejected) {
            stream.writeBool(1, rejected)
        }
        if(errorCode != "") {
            stream.writeString(2, errorCode)
        }
        // Unknown fields are written after the known ones, whatever their position was in the
        // parsed input.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares every field, including unknownFields, so two messages with the same known values
     * but different leftover input are not equal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(other === this) return true
        if(other !is RejectOfferResponse) return false
        if(this.rejected != other.rejected) return false
        if(this.errorCode != other.errorCode) return false
        if(this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal messages always get equal
     * hashes.
     */
    override fun hashCode(): kotlin.Int {
        var result = rejected.hashCode()
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        val result = kotlin.text.StringBuilder()
        result.append("RejectOfferResponse")
        result.append("{")
        result.append("rejected")
        result.append("=")
        result.append(this.rejected.toString())
        result.append(", ")
        result.append("errorCode")
        result.append("=")
        result.append(this.errorCode.toString())
        result.append(", ")
        result.append("unknownFields")
        result.append("=")
        result.append(this.unknownFields.toString())
        result.append("}")
        return result.toString()
    }

    /**
     * Builds a new instance, and any argument left out, including unknownFields, keeps this
     * message's value.
     */
    fun copy(
        rejected: kotlin.Boolean = this.rejected,
        errorCode: kotlin.String = this.errorCode,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): RejectOfferResponse = RejectOfferResponse(
        rejected = rejected,
        errorCode = errorCode,
        unknownFields = unknownFields,
    )

    companion object Companion : io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<RejectOfferResponse> {
        override val fullName: kotlin.String = "aspan.rider.v1.RejectOfferResponse"

        // Public replacement for the private constructor, with proto3 defaults for every argument
        // left out.
        operator fun invoke(
            rejected: kotlin.Boolean = false,
            errorCode: kotlin.String = "",
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): RejectOfferResponse = RejectOfferResponse(
            rejected = rejected,
            errorCode = errorCode,
            unknownFields = unknownFields,
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<RejectOfferResponse>,
        ): RejectOfferResponse {
            val _unknownFields = kotlin.collections.mutableListOf<io.github.obleria.kmpgrpc.core.message.UnknownField>()
            val _extensionsBuilder = io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<RejectOfferResponse>()

            var _tag: kotlin.Int
            // Locals start at the proto3 defaults, so a field missing from the input comes out as
            // false or "".
            var rejected: kotlin.Boolean = false
            var errorCode: kotlin.String = ""

            while(true) {
                _tag = stream.readTag()
                if (_tag == 0) break

                // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint
                // and 18 is field 2 as length-delimited. A repeated field overwrites the earlier
                // value, so the last one wins.
                when(_tag) {
                    8 -> {
                        rejected = stream.readBool()
                    }
                    18 -> {
                        errorCode = stream.readString()
                    }
                    else -> {
                        // Every other tag, including a known field number with an unexpected wire
                        // type, is handed to the library. When the merge returns false the loop
                        // stops, and the values read so far are still returned.
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(_tag, extensionRegistry)
                        if(!mergeUnknownFieldOrExtension(unknownFieldOrExtension, _unknownFields, _extensionsBuilder)) break
                    }
                }
            }

            return createPartial(
                rejected = rejected,
                errorCode = errorCode,
                unknownFields = _unknownFields,
            )
        }

        // Builds the message without any validation; deserialize and the DSL both create instances
        // here.
        fun createPartial(
            rejected: kotlin.Boolean = false,
            errorCode: kotlin.String = "",
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): RejectOfferResponse {
            val _newInstance = RejectOfferResponse(
                rejected = rejected,
                errorCode = errorCode,
                unknownFields = unknownFields,
            )
            return _newInstance
        }
    }
}
