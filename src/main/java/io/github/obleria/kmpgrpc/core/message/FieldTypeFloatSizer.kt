/*
 * Wraps the DataSize given at construction so the size of one Float is computed through a plain
 * function call.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeFloatSizer(private val dataSize: DataSize) : (Float) -> Int {
    override fun invoke(value: Float): Int {
        return dataSize.computeFloatSizeNoTag(value)
    }
}
