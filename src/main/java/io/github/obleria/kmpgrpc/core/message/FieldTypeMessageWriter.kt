/*
 * Writes one Message under the given field number by forwarding both, unchanged, to
 * CodedOutputStream.writeMessage.
 */
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

internal object FieldTypeMessageWriter : (CodedOutputStream, Int, Message) -> Unit {
    override fun invoke(stream: CodedOutputStream, fieldNumber: Int, value: Message) {
        stream.writeMessage(fieldNumber, value)
    }
}
