/*
 * Writes a single Long under the given field number by forwarding both, unchanged, to
 * CodedOutputStream.writeInt64.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeInt64Writer : (CodedOutputStream, Int, Long) -> Unit {
    override fun invoke(stream: CodedOutputStream, fieldNumber: Int, value: Long) {
        stream.writeInt64(fieldNumber, value)
    }
}
