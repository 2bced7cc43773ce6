/*
 * Computes the size of one Int through computeSFixed32SizeNoTag on the DataSize supplied to the
 * constructor.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeSFixed32Sizer(private val dataSize: DataSize) : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return dataSize.computeSFixed32SizeNoTag(value)
    }
}
