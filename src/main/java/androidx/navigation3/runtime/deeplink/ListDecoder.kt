/*
 * Decodes a serializable value from a flat list of strings with kotlinx.serialization, reading
 * element i from the string at index i and parsing primitives from that text. decodeElementIndex
 * advances a cursor that every decode call reads, so it must run before each element is decoded.
 */
package androidx.navigation3.runtime.deeplink

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

internal class ListDecoder(private val values: List<String>) : AbstractDecoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()
    private var currentIndex = -1

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        currentIndex++
        return if (currentIndex < values.size) {
            currentIndex
        } else {
            -1
        }
    }

    override fun decodeNotNullMark(): Boolean {
        // A literal "null" string, or a cursor outside the list, decodes as a null value.
        return currentIndex in values.indices && values[currentIndex] != "null"
    }

    override fun decodeString(): String {
        return values[currentIndex]
    }

    override fun decodeInt(): Int {
        return decodeString().toInt()
    }

    override fun decodeBoolean(): Boolean {
        return decodeString().toBooleanStrict()
    }

    override fun decodeLong(): Long {
        return decodeString().toLong()
    }

    override fun decodeFloat(): Float {
        return decodeString().toFloat()
    }

    override fun decodeDouble(): Double {
        return decodeString().toDouble()
    }

    override fun decodeChar(): Char {
        return decodeString().first()
    }

    override fun decodeByte(): Byte {
        return decodeString().toByte()
    }

    override fun decodeShort(): Short {
        return decodeString().toShort()
    }
}
