/*
 * Writes a single Int under the given field number by forwarding both, unchanged, to
 * CodedOutputStream.writeSFixed32.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeSFixed32Writer : (CodedOutputStream, Int, Int) -> Unit {
    override fun invoke(stream: CodedOutputStream, fieldNumber: Int, value: Int) {
        stream.writeSFixed32(fieldNumber, value)
    }
}
