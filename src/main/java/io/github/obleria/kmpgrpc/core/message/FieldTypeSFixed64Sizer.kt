/*
 * Computes the size of one Long through computeSFixed64SizeNoTag on the DataSize supplied to the
 * constructor.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeSFixed64Sizer(private val dataSize: DataSize) : (Long) -> Int {
    override fun invoke(value: Long): Int {
        return dataSize.computeSFixed64SizeNoTag(value)
    }
}
