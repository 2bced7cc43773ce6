/*
 * Holds an immutable protobuf message with a string status, a repeated list of RejectionReason
 * messages, and any unknown fields met while decoding. The encoded size is computed once at
 * construction, and serialize writes exactly the fields that computation counts, so the two must
 * change together. The companion decodes a message by reading tags until input ends and returns it
 * without checking isInitialized. Because the constructor is private, every instance comes from
 * the companion's invoke or createPartial, from copy, or from deserialize.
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

class Verification private constructor(
    val status: String,
    val reasonsList: List<RejectionReason>,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {

    override val fullName: String = Companion.fullName

    /**
     * Evaluated eagerly, so a message pays for the size walk even if never serialized; an empty
     * status adds 0, matching serialize, which skips it. For example, status "ok" costs 1 tag byte
     * + 1 length byte + 2 bytes = 4.
     */
    override val requiredSize: Int = run {
        var size = 0
        size += if (status == "") 0 else DataSize.computeStringSize(1, status)
        // repeated message field 2: payload sizes plus one tag per element
        size += if (reasonsList.isEmpty()) {
            0
        } else {
            // Field number 2 fits a one-byte tag, so three reasons add 3 tag bytes on top of their
            // own encoded sizes.
            reasonsList.sumOf { DataSize.computeMessageSizeNoTag(it) } +
                reasonsList.size * DataSize.computeTagSize(2)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        size
    }

    /**
     * Status carries no requirement, so only nested reasons can make this false; an empty list
     * yields true.
     */
    override val isInitialized: Boolean = reasonsList.all { it.isInitialized }

    override fun serialize(stream: CodedOutputStream) {
        // Omitting the default value means a decoded message without field 1 compares equal to one
        // built with status "".
        if (status != "") {
            stream.writeString(1, status)
        }
        stream.writeMessageArray(2, reasonsList)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * unknownFields take part, so two messages with the same known fields but different unknown
     * fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Verification) return false
        if (status != other.status) return false
        if (reasonsList != other.reasonsList) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Uses the same three fields as equals, keeping equal messages at equal hashes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + reasonsList.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("Verification")
            append("{")
            append("status")
            append("=")
            append(status.toString())
            append(", ")
            append("reasonsList")
            append("=")
            append(reasonsList.toString())
            append(", ")
            append("unknownFields")
            append("=")
            append(unknownFields.toString())
            append("}")
        }
    }

    /**
     * Builds through the private constructor with no isInitialized check, like createPartial.
     */
    fun copy(
        status: String = this.status,
        reasonsList: List<RejectionReason> = this.reasonsList,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): Verification = Verification(status, reasonsList, unknownFields)

    companion object : DefaultMessageCompanion<Verification> {
        override val fullName: String = "aspan.worker.v1.Verification"

        operator fun invoke(
            status: String = "",
            reasonsList: List<RejectionReason> = emptyList(),
            unknownFields: List<UnknownField> = emptyList(),
        ): Verification = Verification(status, reasonsList, unknownFields)

        // Same as invoke; the DSL builder calls it and then checks isInitialized itself.
        fun createPartial(
            status: String = "",
            reasonsList: List<RejectionReason> = emptyList(),
            unknownFields: List<UnknownField> = emptyList(),
        ): Verification = Verification(status, reasonsList, unknownFields)

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<Verification>
        ): Verification {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<Verification>()
            var status = ""
            val reasonsList = mutableListOf<RejectionReason>()
            // The loop ends only at tag 0 or when mergeUnknownFieldOrExtension returns false; both
            // paths return the fields read so far unchecked.
            while (true) {
                // tag = (field number << 3) | wire type; 0 marks the end of input
                when (val tag = stream.readTag()) {
                    0 -> return Verification.createPartial(
                        status,
                        reasonsList,
                        unknownFields,
                    )
                    // Tag 10 is field 1 with wire type 2; if the field repeats, the last value
                    // wins.
                    10 -> status = stream.readString()
                    // Tag 18 is field 2 with wire type 2; each occurrence appends one reason,
                    // keeping wire order, and nested reasons are read with an empty extension
                    // registry.
                    18 -> reasonsList.add(
                        stream.readMessage(
                            RejectionReason.Companion,
                            ExtensionRegistry.empty()
                        )
                    )
                    else -> if (!mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(
                                tag,
                                extensionRegistry
                            ), unknownFields, extensionBuilder
                        )
                    ) return Verification.createPartial(
                        status,
                        reasonsList,
                        unknownFields,
                    )
                }
            }
        }
    }
}
