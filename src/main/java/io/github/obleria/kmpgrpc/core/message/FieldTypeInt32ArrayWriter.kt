/*
 * Stateless function object that hands a field number, a list of Int values and a tag straight to
 * writeInt32Array.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeInt32ArrayWriter : (CodedOutputStream, Int, List<Int>, UInt) -> Unit {
    override fun invoke(
        stream: CodedOutputStream,
        fieldNumber: Int,
        values: List<Int>,
        tag: UInt
    ) {
        stream.writeInt32Array(fieldNumber, values, tag)
    }
}
