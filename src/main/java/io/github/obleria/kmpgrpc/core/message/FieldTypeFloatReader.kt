/*
 * Stateless singleton that reads one Float by delegating to CodedInputStream.readFloat and
 * returning it as is.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedInputStream

internal object FieldTypeFloatReader : (CodedInputStream) -> Float {
    override fun invoke(stream: CodedInputStream): Float {
        return stream.readFloat()
    }
}
