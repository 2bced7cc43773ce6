// Stands in for kmp-grpc's CodedOutputStream (io.github.obleria.kmpgrpc, a renamed library that can't
// be had), writing through protobuf-java's CodedOutputStream.
package io.github.obleria.kmpgrpc.core.io

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField

/** Writes protobuf wire data; `field` is the field number the value is tagged with. */
class CodedOutputStream(private val output: com.google.protobuf.CodedOutputStream) {
    fun writeString(field: Int, value: String) = output.writeString(field, value)

    fun writeBytes(field: Int, value: ByteArray) = output.writeByteArray(field, value)

    fun writeBool(field: Int, value: Boolean) = output.writeBool(field, value)

    fun writeInt32(field: Int, value: Int) = output.writeInt32(field, value)

    fun writeInt64(field: Int, value: Long) = output.writeInt64(field, value)

    fun writeEnum(field: Int, value: Int) = output.writeEnum(field, value)

    fun writeDouble(field: Int, value: Double) = output.writeDouble(field, value)

    fun writeFloat(field: Int, value: Float) = output.writeFloat(field, value)

    fun writeSFixed32(field: Int, value: Int) = output.writeSFixed32(field, value)

    fun writeSFixed64(field: Int, value: Long) = output.writeSFixed64(field, value)

    fun <T : Message> writeMessage(field: Int, value: T) {
        output.writeTag(field, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
        output.writeUInt32NoTag(value.requiredSize)
        value.serialize(this)
    }

    /** Repeated messages are never packed: each one carries its own tag. */
    fun writeMessageArray(field: Int, values: List<Message>) = values.forEach { writeMessage(field, it) }

    fun writeStringArray(field: Int, values: List<String>) = values.forEach { writeString(field, it) }

    // Packed repeated scalars: [tag] (the field with the length-delimited wire type), the payload's
    // length, then the values without tags. An empty list writes nothing.
    fun writeEnumArray(field: Int, values: List<Enum>, tag: UInt) =
        writePacked(tag, values.map { it.number }, DataSize::computeEnumSizeNoTag, output::writeEnumNoTag)

    fun writeInt32Array(field: Int, values: List<Int>, tag: UInt) =
        writePacked(tag, values, DataSize::computeInt32SizeNoTag, output::writeInt32NoTag)

    fun writeInt64Array(field: Int, values: List<Long>, tag: UInt) =
        writePacked(tag, values, DataSize::computeInt64SizeNoTag, output::writeInt64NoTag)

    fun writeFloatArray(field: Int, values: List<Float>, tag: UInt) =
        writePacked(tag, values, DataSize::computeFloatSizeNoTag, output::writeFloatNoTag)

    fun writeSFixed32Array(field: Int, values: List<Int>, tag: UInt) =
        writePacked(tag, values, DataSize::computeSFixed32SizeNoTag, output::writeSFixed32NoTag)

    fun writeSFixed64Array(field: Int, values: List<Long>, tag: UInt) =
        writePacked(tag, values, DataSize::computeSFixed64SizeNoTag, output::writeSFixed64NoTag)

    private fun <V> writePacked(tag: UInt, values: List<V>, size: (V) -> Int, write: (V) -> Unit) {
        if (values.isEmpty()) return
        output.writeUInt32NoTag(tag.toInt())
        output.writeUInt32NoTag(values.sumOf(size))
        values.forEach(write)
    }

    fun writeUnknownFields(fields: List<UnknownField>) = fields.forEach { it.values.writeTo(it.number, output) }
}
