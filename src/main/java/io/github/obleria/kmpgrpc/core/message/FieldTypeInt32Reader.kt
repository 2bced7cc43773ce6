/*
 * Reads one Int from the stream via readInt32, exposed as a stateless function value.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream

internal object FieldTypeInt32Reader : (CodedInputStream) -> Int {
    override fun invoke(stream: CodedInputStream): Int {
        return stream.readInt32()
    }
}
