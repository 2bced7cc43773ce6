// Stands in for kmp-grpc's UnknownField and mergeUnknownFieldOrExtension (io.github.obleria.kmpgrpc,
// a renamed library that can't be had), keeping the field's values in protobuf-java's form.
package io.github.obleria.kmpgrpc.core.message

import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder

/**
 * A field this schema doesn't know, kept as read so that serializing the message writes it back.
 */
data class UnknownField(
    val number: Int,
    internal val values: com.google.protobuf.UnknownFieldSet.Field,
)

/**
 * Adds a field read by CodedInputStream.readUnknownFieldOrExtension to [unknownFields]. Returns false
 * where the read met the end of a group, which ends the enclosing message.
 */
fun mergeUnknownFieldOrExtension(
    unknownField: UnknownField?,
    unknownFields: MutableList<UnknownField>,
    extensionsBuilder: MessageExtensionsBuilder<*>,
): Boolean = unknownField.mergeUnknownFieldOrExtension(unknownFields, extensionsBuilder)

@JvmName("mergeInto")
fun UnknownField?.mergeUnknownFieldOrExtension(
    unknownFields: MutableList<UnknownField>,
    extensionBuilder: MessageExtensionsBuilder<*>,
): Boolean {
    if (this == null) return false
    unknownFields += this
    return true
}
