/*
 * Stateless function object that hands a field number, a list of Long values and a tag straight to
 * writeSFixed64Array.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeSFixed64ArrayWriter :
    (CodedOutputStream, Int, List<Long>, UInt) -> Unit {
    override fun invoke(
        stream: CodedOutputStream,
        fieldNumber: Int,
        values: List<Long>,
        tag: UInt
    ) {
        stream.writeSFixed64Array(fieldNumber, values, tag)
    }
}
