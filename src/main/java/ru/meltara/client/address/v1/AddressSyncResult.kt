/*
 * Holds one address sync result as an immutable protobuf-style message with four scalar fields
 * plus any unrecognised fields, and converts it to and from the wire format. Instances come only
 * from the companion's invoke or createPartial, or from copy, because the constructor is private.
 * The companion's deserialize reads a CodedInputStream tag by tag and rebuilds an instance.
 * requiredSize and serialize both skip fields holding their default (empty string, false), so
 * their conditions must stay in step.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

/**
 * Every property is a val fixed at construction; unknownFields keeps fields the parser did not
 * recognise so serialize can write them out again.
 */
public class AddressSyncResult private constructor(
    clientId: String,
    serverId: String,
    applied: Boolean,
    error: String,
    unknownFields: List<UnknownField>,
) : Message {
    /**
     * @return The field [clientId]
     */
    public val clientId: String = clientId

    /**
     * @return The field [serverId]
     */
    public val serverId: String = serverId

    /**
     * @return The field [applied]
     */
    public val applied: Boolean = applied

    /**
     * @return The field [error]
     */
    public val error: String = error

    /**
     * @return The field [unknownFields]
     */
    val unknownFields: List<UnknownField> = unknownFields

    override val fullName: String = FULL_NAME

    /**
     * Computed once at construction, this must equal the bytes serialize writes, so each term
     * mirrors one of its conditions; for example clientId "ab" with all else default costs one tag
     * byte, one length byte and two data bytes, so 4.
     */
    override val requiredSize: Int =
            (if (clientId == "") 0 else DataSize.computeStringSize(1, clientId)) + (if (serverId == "") 0 else
            DataSize.computeStringSize(2, serverId)) + (if (applied == false) 0 else DataSize.computeBoolSize(3, applied)) +
            (if (error == "") 0 else DataSize.computeStringSize(4, error)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field here is required, so every instance counts as initialised and the DSL's build never
     * throws on that ground.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // Defaults are not written; a reader that never sees the field gets the same default back,
        // so empty and unset cannot be told apart after decoding.
        if (clientId != "") {
            stream.writeString(1, clientId)
        }

        if (serverId != "") {
            stream.writeString(2, serverId)
        }

        if (applied != false) {
            stream.writeBool(3, applied)
        }

        if (error != "") {
            stream.writeString(4, error)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Value equality over every field including unknownFields, so messages differing only in
     * unrecognised fields are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddressSyncResult) return false
        if (this.clientId != other.clientId) return false
        if (this.serverId != other.serverId) return false
        if (this.applied != other.applied) return false
        if (this.error != other.error) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the same fields that equals compares with a factor of 31, so equal messages hash
     * alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = this.clientId.hashCode()

        result = 31 * result + this.serverId.hashCode()

        result = 31 * result + this.applied.hashCode()

        result = 31 * result + this.error.hashCode()

        result = 31 * result + this.unknownFields.hashCode()
        return result
    }

    /**
     * Prints defaults too, e.g. an empty message gives AddressSyncResult{clientId=, serverId=,
     * applied=false, error=, unknownFields=[]}.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AddressSyncResult")
        sb.append("{")

        sb.append("clientId")
        sb.append("=")
        sb.append(clientId.toString())
        sb.append(", ")

        sb.append("serverId")
        sb.append("=")
        sb.append(serverId.toString())
        sb.append(", ")

        sb.append("applied")
        sb.append("=")
        sb.append(applied.toString())
        sb.append(", ")

        sb.append("error")
        sb.append("=")
        sb.append(error.toString())
        sb.append(", ")

        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields.toString())

        sb.append("}")
        return sb.toString()
    }

    /**
     * Any argument left out keeps this message's current value.
     */
    public fun copy(
        clientId: String = this@AddressSyncResult.clientId,
        serverId: String = this@AddressSyncResult.serverId,
        applied: Boolean = this@AddressSyncResult.applied,
        error: String = this@AddressSyncResult.error,
        unknownFields: List<UnknownField> = this@AddressSyncResult.unknownFields,
    ): AddressSyncResult = AddressSyncResult(clientId, serverId, applied, error, unknownFields)

    public companion object : DefaultMessageCompanion<AddressSyncResult> {
        private const val FULL_NAME: String = "aspan.address.v1.AddressSyncResult"

        override val fullName: String = FULL_NAME

        /**
         * Invokes the Constructor for [AddressSyncResult]. The constructor also allows creating default values that
         * would be set when calling build() on the dsl version.
         */
        public operator fun invoke(
            clientId: String = "",
            serverId: String = "",
            applied: Boolean = false,
            error: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AddressSyncResult = AddressSyncResult(clientId, serverId, applied, error, unknownFields)

        /**
         * Constructs the message without checking if it is initialised.
         */
        public fun createPartial(
            clientId: String = "",
            serverId: String = "",
            applied: Boolean = false,
            error: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AddressSyncResult = AddressSyncResult(clientId, serverId, applied, error, unknownFields)

        // Tags are field number times 8 plus wire type: 10 and 18 are fields 1 and 2
        // length-delimited, 24 is field 3 as a varint, 34 is field 4 length-delimited. Fields
        // never seen keep the defaults set below.
        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<AddressSyncResult>,
        ): AddressSyncResult {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<AddressSyncResult>()
            var clientId = ""

            var serverId = ""

            var applied = false

            var error = ""

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // A tag of 0 is never a valid field tag and marks the end of input, so the
                    // fields gathered so far are built into the result.
                    0 -> return createPartial(
                            clientId = clientId,
                            serverId = serverId,
                            applied = applied,
                            error = error,
                            unknownFields = unknownFields)

                    // A field that occurs twice is overwritten, so the later value wins.
                    10 -> clientId = stream.readString()

                    18 -> serverId = stream.readString()

                    24 -> applied = stream.readBool()

                    34 -> error = stream.readString()

                    else -> {
                        // Any other tag, including a known field number with an unexpected wire
                        // type such as 8, is read as an unknown field or extension; when the merge
                        // reports false, parsing stops and returns what was gathered so far.
                        if (
                                !mergeUnknownFieldOrExtension(
                                        unknownField = stream.readUnknownFieldOrExtension(tag,
                                        extensionRegistry),
                                        unknownFields = unknownFields,
                                        extensionsBuilder = extensionBuilder)
                        ) {
                            return createPartial(
                                    clientId = clientId,
                                    serverId = serverId,
                                    applied = applied,
                                    error = error,
                                    unknownFields = unknownFields)
                        }
                    }
                }
            }
        }
    }
}
