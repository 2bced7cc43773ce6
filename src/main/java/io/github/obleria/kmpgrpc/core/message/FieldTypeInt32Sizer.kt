/*
 * Computes the size of one Int by delegating to computeInt32SizeNoTag on the DataSize passed in at
 * construction.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeInt32Sizer(private val dataSize: DataSize) : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return dataSize.computeInt32SizeNoTag(value)
    }
}
