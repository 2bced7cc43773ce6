// Stands in for kmp-grpc's DefaultMessageCompanion (io.github.obleria.kmpgrpc, a renamed library that
// can't be had). It is also grpc-java's marshaller, since the generated stubs pass the companions to
// io.grpc.MethodDescriptor as request and response marshallers.
package io.github.obleria.kmpgrpc.core.message.internal

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream

/** Implemented by each generated message's companion; only [deserialize] with a registry is its own. */
interface DefaultMessageCompanion<T : Message> : MethodDescriptor.Marshaller<T> {
    val fullName: String

    fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<T>): T

    fun deserialize(stream: CodedInputStream): T = deserialize(stream, ExtensionRegistry.empty())

    fun deserialize(data: ByteArray): T = deserialize(data, ExtensionRegistry.empty())

    fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<T>): T =
        deserialize(CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data)), extensionRegistry)

    fun parse(stream: CodedInputStream): T = deserialize(stream)

    override fun parse(stream: InputStream): T =
        parse(CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(stream)))

    override fun stream(value: T): InputStream = ByteArrayInputStream(value.serialize())
}
