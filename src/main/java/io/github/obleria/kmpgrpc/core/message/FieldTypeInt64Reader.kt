/*
 * Reads one Long via CodedInputStream.readInt64, exposed as a stateless function value.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream

internal object FieldTypeInt64Reader : (CodedInputStream) -> Long {
    override fun invoke(stream: CodedInputStream): Long {
        return stream.readInt64()
    }
}
