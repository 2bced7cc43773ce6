// Stands in for kmp-grpc's ExtensionRegistry and MessageExtensionsBuilder (io.github.obleria.kmpgrpc,
// a renamed library that can't be had). The project's messages declare no extensions, so the registry
// is always empty and every field outside the schema is kept as an unknown field.
package io.github.obleria.kmpgrpc.core.message.extensions

import io.github.obleria.kmpgrpc.core.message.Message

/** The extensions of [T] known when reading; the project only ever passes [empty]. */
class ExtensionRegistry<T : Message> private constructor() {
    companion object {
        private val EMPTY = ExtensionRegistry<Message>()

        @Suppress("UNCHECKED_CAST")
        fun <T : Message> empty(): ExtensionRegistry<T> = EMPTY as ExtensionRegistry<T>
    }
}

/** Collects the extension fields of a [T] being read. */
class MessageExtensionsBuilder<T : Message>
