/*
 * Computes the size of one Message through computeMessageSizeNoTag on the DataSize supplied to the
 * constructor.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.DataSize

internal class FieldTypeMessageSizer(private val dataSize: DataSize) : (Message) -> Int {
    override fun invoke(value: Message): Int {
        return dataSize.computeMessageSizeNoTag(value)
    }
}
