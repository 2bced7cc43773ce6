/*
 * Computes the size of one Long by delegating to computeInt64SizeNoTag on the DataSize given at
 * construction.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeInt64Sizer(private val dataSize: DataSize) : (Long) -> Int {
    override fun invoke(value: Long): Int {
        return dataSize.computeInt64SizeNoTag(value)
    }
}
