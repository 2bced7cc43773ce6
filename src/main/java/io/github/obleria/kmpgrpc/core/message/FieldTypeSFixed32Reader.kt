/*
 * Reads one Int via readSFixed32, sharing its function type with the Int32 reader, so the compiler
 * cannot catch a swap.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream

internal object FieldTypeSFixed32Reader : (CodedInputStream) -> Int {
    override fun invoke(stream: CodedInputStream): Int {
        return stream.readSFixed32()
    }
}
