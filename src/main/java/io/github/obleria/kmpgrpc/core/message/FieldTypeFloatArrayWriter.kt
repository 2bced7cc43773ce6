/*
 * Adapts CodedOutputStream.writeFloatArray to a function type, so writing a list of floats can be
 * passed around as one value.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeFloatArrayWriter : (CodedOutputStream, Int, List<Float>, UInt) -> Unit {
    override fun invoke(
        stream: CodedOutputStream,
        fieldNumber: Int,
        values: List<Float>,
        tag: UInt
    ) {
        // The field number, list and tag pass through unchanged, and the stream alone decides how
        // they are encoded.
        stream.writeFloatArray(fieldNumber, values, tag)
    }
}
