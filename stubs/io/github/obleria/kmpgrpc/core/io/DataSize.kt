// Stands in for kmp-grpc's DataSize (io.github.obleria.kmpgrpc, a renamed library that can't be had):
// encoded sizes, from protobuf-java's CodedOutputStream.compute*Size.
package io.github.obleria.kmpgrpc.core.io

import com.google.protobuf.CodedOutputStream as Sizes
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField

/** Sizes in bytes of encoded values; the `NoTag` forms leave out the field's tag. */
object DataSize {
    fun computeTagSize(field: Int): Int = Sizes.computeTagSize(field)

    fun computeStringSize(field: Int, value: String): Int = Sizes.computeStringSize(field, value)

    fun computeStringSizeNoTag(value: String): Int = Sizes.computeStringSizeNoTag(value)

    fun computeByteArraySize(field: Int, value: ByteArray): Int = Sizes.computeByteArraySize(field, value)

    fun computeBoolSize(field: Int, value: Boolean): Int = Sizes.computeBoolSize(field, value)

    fun computeInt32Size(field: Int, value: Int): Int = Sizes.computeInt32Size(field, value)

    fun computeInt32SizeNoTag(value: Int): Int = Sizes.computeInt32SizeNoTag(value)

    fun computeInt64Size(field: Int, value: Long): Int = Sizes.computeInt64Size(field, value)

    fun computeInt64SizeNoTag(value: Long): Int = Sizes.computeInt64SizeNoTag(value)

    fun computeEnumSize(field: Int, value: Int): Int = Sizes.computeEnumSize(field, value)

    fun computeEnumSizeNoTag(value: Int): Int = Sizes.computeEnumSizeNoTag(value)

    fun computeDoubleSize(field: Int, value: Double): Int = Sizes.computeDoubleSize(field, value)

    fun computeFloatSizeNoTag(value: Float): Int = Sizes.computeFloatSizeNoTag(value)

    fun computeSFixed32SizeNoTag(value: Int): Int = Sizes.computeSFixed32SizeNoTag(value)

    fun computeSFixed64SizeNoTag(value: Long): Int = Sizes.computeSFixed64SizeNoTag(value)

    /** Tag, length and body of a nested message. */
    fun computeMessageSize(field: Int, value: Message): Int = Sizes.computeTagSize(field) + computeMessageSizeNoTag(value)

    fun computeMessageSizeNoTag(value: Message): Int = Sizes.computeUInt32SizeNoTag(value.requiredSize) + value.requiredSize

    fun computeUnknownFieldsRequiredSize(fields: List<UnknownField>): Int =
        fields.sumOf { it.values.getSerializedSize(it.number) }
}
