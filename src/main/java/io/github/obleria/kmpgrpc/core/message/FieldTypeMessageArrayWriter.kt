/*
 * Writes a list of Message values under one field number via writeMessageArray, and unlike the
 * numeric array writers takes no tag.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeMessageArrayWriter : (CodedOutputStream, Int, List<Message>) -> Unit {
    override fun invoke(stream: CodedOutputStream, fieldNumber: Int, values: List<Message>) {
        stream.writeMessageArray(fieldNumber, values)
    }
}
