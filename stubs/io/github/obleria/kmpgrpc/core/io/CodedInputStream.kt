// Stands in for kmp-grpc's CodedInputStream (io.github.obleria.kmpgrpc, a renamed library that can't be
// had), reading through protobuf-java's CodedInputStream.
package io.github.obleria.kmpgrpc.core.io

import com.google.protobuf.UnknownFieldSet
import com.google.protobuf.WireFormat
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

/** Reads protobuf wire data; [readTag] gives 0 at the end of the input or of a pushed limit. */
class CodedInputStream(private val input: com.google.protobuf.CodedInputStream) {
    val isAtEnd: Boolean get() = input.isAtEnd

    fun readTag(): Int = input.readTag()

    fun readString(): String = input.readStringRequireUtf8()

    fun readBytes(): ByteArray = input.readByteArray()

    fun readBool(): Boolean = input.readBool()

    fun readInt32(): Int = input.readInt32()

    fun readInt64(): Long = input.readInt64()

    fun readEnum(): Int = input.readEnum()

    fun readDouble(): Double = input.readDouble()

    fun readFloat(): Float = input.readFloat()

    fun readSFixed32(): Int = input.readSFixed32()

    fun readSFixed64(): Long = input.readSFixed64()

    /** Reads a length-delimited message of the type [companion] parses. */
    fun <T : Message> readMessage(
        companion: DefaultMessageCompanion<T>,
        extensionRegistry: ExtensionRegistry<T>,
    ): T {
        val oldLimit = input.pushLimit(input.readRawVarint32())
        val message = companion.deserialize(this, extensionRegistry)
        input.popLimit(oldLimit)
        return message
    }

    /** Limits reading to the next [length] bytes; returns the limit to hand back to [popLimit]. */
    fun pushLimit(length: Int): Int = input.pushLimit(length)

    fun popLimit(oldLimit: Int) = input.popLimit(oldLimit)

    /**
     * Reads the field whose tag [tagStart] was just read. Gives null for the end of a group, where
     * the enclosing message ends.
     */
    fun <T : Message> readUnknownFieldOrExtension(tagStart: Int, extensionRegistry: ExtensionRegistry<T>): UnknownField? {
        if (WireFormat.getTagWireType(tagStart) == WireFormat.WIRETYPE_END_GROUP) return null
        val number = WireFormat.getTagFieldNumber(tagStart)
        val fields = UnknownFieldSet.newBuilder()
        fields.mergeFieldFrom(tagStart, input)
        return UnknownField(number, fields.build().getField(number))
    }
}
