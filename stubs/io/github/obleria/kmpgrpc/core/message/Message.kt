// Stands in for kmp-grpc's Message (io.github.obleria.kmpgrpc, a renamed library that can't be had):
// the members the generated messages in ru.meltara.client override and call.
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.io.CodedOutputStream

/**
 * A protobuf message. Each generated message keeps its own unknown fields, so this interface
 * declares none.
 */
interface Message {
    val fullName: String

    /** The exact number of bytes [serialize] writes. */
    val requiredSize: Int

    val isInitialized: Boolean

    fun serialize(stream: CodedOutputStream)

    fun serialize(): ByteArray {
        val bytes = ByteArray(requiredSize)
        val output = com.google.protobuf.CodedOutputStream.newInstance(bytes)
        serialize(CodedOutputStream(output))
        // A size that disagrees with what was written would corrupt every enclosing message.
        output.checkNoSpaceLeft()
        return bytes
    }
}
