// Stands in for kmp-grpc's Metadata and Key (io.github.obleria.kmpgrpc, a renamed library that can't
// be had): call headers and trailers, turned into grpc-java's io.grpc.Metadata when a call is made.
package io.github.obleria.kmpgrpc.core.metadata

/** A header name; ASCII keys carry text values. */
sealed class Key(val name: String) {
    class AsciiKey(name: String) : Key(name.lowercase())

    override fun equals(other: Any?): Boolean = other is Key && other::class == this::class && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}

/** Immutable headers: [withEntry] gives a copy with one more value. */
class Metadata private constructor(val entries: List<Pair<Key.AsciiKey, String>>) {
    fun withEntry(key: Key.AsciiKey, value: String): Metadata = Metadata(entries + (key to value))

    /** The last value under [key], as grpc-java reads headers. */
    operator fun get(key: Key.AsciiKey): String? = entries.lastOrNull { it.first == key }?.second

    override fun equals(other: Any?): Boolean = other is Metadata && other.entries == entries

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = "Metadata$entries"

    companion object {
        private val EMPTY = Metadata(emptyList())

        fun empty(): Metadata = EMPTY

        /** The text headers of a grpc-java [io.grpc.Metadata]; binary ("-bin") ones are left out. */
        fun of(metadata: io.grpc.Metadata): Metadata = Metadata(
            metadata.keys().filterNot { it.endsWith(io.grpc.Metadata.BINARY_HEADER_SUFFIX) }.flatMap { name ->
                metadata.getAll(io.grpc.Metadata.Key.of(name, io.grpc.Metadata.ASCII_STRING_MARSHALLER))
                    ?.map { Key.AsciiKey(name) to it }.orEmpty()
            },
        )
    }
}

/** These headers in grpc-java's form. */
fun Metadata.toGrpcMetadata(): io.grpc.Metadata = io.grpc.Metadata().also { putInto(it) }

internal fun Metadata.putInto(target: io.grpc.Metadata) = entries.forEach { (key, value) ->
    target.put(io.grpc.Metadata.Key.of(key.name, io.grpc.Metadata.ASCII_STRING_MARSHALLER), value)
}
