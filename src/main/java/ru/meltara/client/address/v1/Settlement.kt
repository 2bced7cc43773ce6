/*
 * Holds four scalar values (two strings, an int64 and an int32) and converts them to and from the
 * protobuf wire format. Fields are kept as non-null values whose proto3 defaults ("" and 0) stand
 * for absence. `requiredSize` and `serialize` both skip any field equal to its default, so the two
 * checks must stay in step or the size will not match the bytes written. `deserialize` starts
 * every field at its default, so a field that is missing and one that is explicitly zero decode
 * the same. Unrecognised tags are kept in `unknownFields` and written back after the known fields.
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

class Settlement private constructor(
    settlementId: String,
    name: String,
    basePriceMinor: Long,
    sortOrder: Int,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    val settlementId: String = settlementId

    val name: String = name

    val basePriceMinor: Long = basePriceMinor

    val sortOrder: Int = sortOrder

    override val fullName: String
        get() = "aspan.address.v1.Settlement"

    /**
     * Computed once at construction. For example, settlementId "ab", name "", basePriceMinor 150
     * and sortOrder 0 give 1 tag byte + 1 length byte + 2 bytes for field 1, plus 1 tag byte + 2
     * varint bytes for 150 in field 3, for a total of 7.
     */
    override val requiredSize: Int = run {
        var size = 0

        if (settlementId != "") size += DataSize.computeStringSize(1, settlementId)

        if (name != "") size += DataSize.computeStringSize(2, name)

        // Under protobuf varint rules a negative int64 takes 10 bytes, and so does a negative
        // int32 at field 4, because it is sign-extended.
        if (basePriceMinor != 0L) size += DataSize.computeInt64Size(3, basePriceMinor)

        if (sortOrder != 0) size += DataSize.computeInt32Size(4, sortOrder)

        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        size
    }

    /**
     * There are no required or message-typed fields to check, so every instance reports itself
     * initialized.
     */
    override val isInitialized: Boolean = true
        get() = field

    /**
     * Fields are written in ascending field-number order, and unknown fields follow them, as they
     * were collected during decoding.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (settlementId != "") {
            stream.writeString(1, settlementId)
        }

        if (name != "") {
            stream.writeString(2, name)
        }

        if (basePriceMinor != 0L) {
            stream.writeInt64(3, basePriceMinor)
        }

        if (sortOrder != 0) {
            stream.writeInt32(4, sortOrder)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * All four values and the unknown fields must match, so two messages that differ only in which
     * unrecognised fields they kept are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Settlement) return false

        if (this.settlementId != other.settlementId) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.basePriceMinor != other.basePriceMinor) {
            return false
        }
        if (this.sortOrder != other.sortOrder) {
            return false
        }
        if (this.unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    /**
     * Mixes the same members as `equals` with the usual multiplier of 31, so equal messages hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = settlementId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + basePriceMinor.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    /**
     * Strings are appended without quotes, so an empty name appears as "name=," with nothing
     * between.
     */
    override fun toString(): String {
        return buildString {
            append("Settlement")
            append("{")

            append("settlementId")
            append("=")
            append(settlementId.toString())
            append(", ")

            append("name")
            append("=")
            append(name.toString())
            append(", ")

            append("basePriceMinor")
            append("=")
            append(basePriceMinor.toString())
            append(", ")

            append("sortOrder")
            append("=")
            append(sortOrder.toString())
            append(", ")

            append("unknownFields")
            append("=")
            append(unknownFields.toString())

            append("}")
        }
    }

    /**
     * Copies this message with new values for the provided fields
     */
    fun copy(
        settlementId: String = this.settlementId,
        name: String = this.name,
        basePriceMinor: Long = this.basePriceMinor,
        sortOrder: Int = this.sortOrder,
        unknownFields: List<UnknownField> = this.unknownFields
    ): Settlement = Settlement(
        settlementId,
        name,
        basePriceMinor,
        sortOrder,
        unknownFields
    )

    companion object : DefaultMessageCompanion<Settlement> {
    // The constructor is private, so this factory is the entry point; omitted arguments take the
    // same defaults that decoding uses.
    operator fun invoke(
            settlementId: String = "",
            name: String = "",
            basePriceMinor: Long = 0L,
            sortOrder: Int = 0,
            unknownFields: List<UnknownField> = emptyList()
    ): Settlement = Settlement(settlementId, name, basePriceMinor, sortOrder, unknownFields)

        override val fullName: String
            get() = "aspan.address.v1.Settlement"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Settlement>): Settlement {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<Settlement>()

            // These defaults are what the message carries for any field the stream never mentions.
            var settlementIdField: String = ""
            var nameField: String = ""
            var basePriceMinorField: Long = 0L
            var sortOrderField: Int = 0

            while (true) {
                // Each tag is the field number shifted left by 3 and combined with the wire type:
                // 10 and 18 are fields 1 and 2 (length-delimited), 24 and 32 are fields 3 and 4
                // (varint). A repeated tag overwrites the earlier value.
                when (val tag = stream.readTag()) {
                    0 -> return createPartial(settlementIdField, nameField, basePriceMinorField, sortOrderField, unknownFields)

                    10 -> settlementIdField = stream.readString()

                    18 -> nameField = stream.readString()

                    24 -> basePriceMinorField = stream.readInt64()

                    32 -> sortOrderField = stream.readInt32()

                    else -> {
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // Stop reading once a field can no longer be merged
                        if (!unknownFieldOrExtension.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
                            return createPartial(settlementIdField, nameField, basePriceMinorField, sortOrderField, unknownFields)
                        }
                    }
                }
            }
        }

        // Unlike the DSL `build`, this skips the initialization check.
        fun createPartial(
            settlementId: String = "",
            name: String = "",
            basePriceMinor: Long = 0L,
            sortOrder: Int = 0,
            unknownFields: List<UnknownField> = emptyList()
        ) = Settlement(settlementId, name, basePriceMinor, sortOrder, unknownFields)
    }
}
