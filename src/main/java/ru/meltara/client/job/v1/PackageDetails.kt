/*
 * Holds a protobuf-style message with four string fields and one enum field, and converts it to
 * and from the wire format through the library's coded streams. The constructor is private, so
 * instances come only from the companion's invoke, from createPartial, or from copy. requiredSize
 * is computed once when the object is built. serialize writes fields in number order, skips any
 * field left at its default, and then appends the preserved unknown fields. deserialize reads tags
 * until the input ends and collects tags it does not recognize.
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

/**
 * Immutable value. unknownFields keeps wire data for field numbers this type does not decode, so
 * serialize can write that data back out.
 */
class PackageDetails private constructor(
    val receiverName: String,
    val receiverPhone: String,
    val description: String,
    val size: PackageSize,
    val comment: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Byte count that serialize will produce, evaluated once at construction. A field equal to its
     * default adds nothing because serialize skips it as well. For example, a message whose only
     * value is receiverName "ab" needs 1 tag byte, 1 length byte and 2 data bytes, so 4.
     */
    override val requiredSize: Int = run {
        val serializedSize = 0

        var realSize = 0

        realSize += if (this.receiverName == "") {
            0
        } else {
            DataSize.computeStringSize(1, this.receiverName)
        }

        realSize += if (this.receiverPhone == "") {
            0
        } else {
            DataSize.computeStringSize(2, this.receiverPhone)
        }

        realSize += if (this.description == "") {
            0
        } else {
            DataSize.computeStringSize(3, this.description)
        }

        // Unrecognized is a data class compared by value, so an unknown enum number is still
        // counted; only the zero value is skipped.
        realSize += if (this.size == PackageSize.PackageSizeUnspecified) {
            0
        } else {
            DataSize.computeEnumSize(4, this.size.number)
        }

        realSize += if (this.comment == "") {
            0
        } else {
            DataSize.computeStringSize(5, this.comment)
        }

        realSize += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

        return@run serializedSize + realSize
    }

    override val isInitialized: Boolean = true

    /**
     * The skip conditions here must match those in requiredSize, or the announced size and the
     * bytes actually written would differ.
     */
    @Suppress("DuplicatedCode")
    override fun serialize(stream: CodedOutputStream) {
        if (this.receiverName != "") {
            stream.writeString(1, this.receiverName)
        }

        if (this.receiverPhone != "") {
            stream.writeString(2, this.receiverPhone)
        }

        if (this.description != "") {
            stream.writeString(3, this.description)
        }

        if (this.size != PackageSize.PackageSizeUnspecified) {
            stream.writeEnum(4, this.size.number)
        }

        if (this.comment != "") {
            stream.writeString(5, this.comment)
        }

        stream.writeUnknownFields(this.unknownFields)
    }

    fun copy(
        receiverName: String = this.receiverName,
        receiverPhone: String = this.receiverPhone,
        description: String = this.description,
        size: PackageSize = this.size,
        comment: String = this.comment,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): PackageDetails = PackageDetails(receiverName, receiverPhone, description, size, comment, unknownFields)

    /**
     * Every field takes part, including unknownFields. Two messages with the same known values but
     * different preserved unknown data are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PackageDetails) return false
        if (receiverName != other.receiverName) return false
        if (receiverPhone != other.receiverPhone) return false
        if (description != other.description) return false
        if (size != other.size) return false
        if (comment != other.comment) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the same six fields that equals compares, in declaration order, so equal messages get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = receiverName.hashCode()
        result = result * 31 + receiverPhone.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + comment.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("PackageDetails")
        append("{")
        append("receiverName")
        append("=")
        append(receiverName.toString())
        append(", ")
        append("receiverPhone")
        append("=")
        append(receiverPhone.toString())
        append(", ")
        append("description")
        append("=")
        append(description.toString())
        append(", ")
        append("size")
        append("=")
        append(size.toString())
        append(", ")
        append("comment")
        append("=")
        append(comment.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    @Suppress("DuplicatedCode")
    public companion object : DefaultMessageCompanion<PackageDetails> {
        override val fullName: String = "aspan.job.v1.PackageDetails"

        /**
         * Builds a message in which every omitted argument takes its default: an empty string, or
         * PackageSizeUnspecified for size.
         */
        public operator fun invoke(
            receiverName: String = "",
            receiverPhone: String = "",
            description: String = "",
            size: PackageSize = PackageSize.PackageSizeUnspecified,
            comment: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): PackageDetails = PackageDetails(receiverName, receiverPhone, description, size, comment, unknownFields)

        /**
         * Takes the same arguments and gives the same result as invoke; deserialize and the DSL
         * builder create messages through this function.
         */
        public fun createPartial(
            receiverName: String = "",
            receiverPhone: String = "",
            description: String = "",
            size: PackageSize = PackageSize.PackageSizeUnspecified,
            comment: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): PackageDetails = PackageDetails(receiverName, receiverPhone, description, size, comment, unknownFields)

        /**
         * Locals start at the defaults, so a field missing from the input keeps its default, and a
         * field that appears twice ends with its last value.
         */
        @Suppress("DuplicatedCode")
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<PackageDetails>):
                PackageDetails {
            val unknownFields: MutableList<UnknownField> = mutableListOf<UnknownField>()

            val extensionBuilder: MessageExtensionsBuilder<PackageDetails> =
                MessageExtensionsBuilder<PackageDetails>()

            var receiverName: String = ""

            var receiverPhone: String = ""

            var description: String = ""

            var size: PackageSize = PackageSize.PackageSizeUnspecified

            var comment: String = ""

            // Each tag is (field number << 3) | wire type; 0 marks the end of the input.
            do {
                val tag = stream.readTag()
                when(tag) {
                    0 -> break
                    // 10 is field 1 with wire type 2, which is length-delimited; 18, 26 and 42 are
                    // fields 2, 3 and 5 in the same way.
                    10 -> {
                        receiverName = stream.readString()
                    }
                    18 -> {
                        receiverPhone = stream.readString()
                    }
                    26 -> {
                        description = stream.readString()
                    }
                    // 32 is field 4 with wire type 0, a varint. A number with no matching constant
                    // becomes Unrecognized and is kept rather than rejected.
                    32 -> {
                        size = PackageSize.getEnumForNumber(stream.readEnum())
                    }
                    42 -> {
                        comment = stream.readString()
                    }
                    else -> {
                        // Any other tag is read by the library and merged along with unknownFields
                        // and extensionBuilder; the loop stops when the merge returns false.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
                    }
                }
            } while (true)
            return createPartial(receiverName, receiverPhone, description, size, comment, unknownFields)
        }
    }
}
