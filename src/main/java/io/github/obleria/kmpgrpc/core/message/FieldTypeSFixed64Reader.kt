/*
 * Reads one Long via readSFixed64, sharing its function type with the Int64 reader, so the
 * compiler cannot catch a swap.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream

internal object FieldTypeSFixed64Reader : (CodedInputStream) -> Long {
    override fun invoke(stream: CodedInputStream): Long {
        return stream.readSFixed64()
    }
}
