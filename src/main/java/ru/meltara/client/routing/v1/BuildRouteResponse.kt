/*
 * Holds the reply to a route search as an immutable message with one optional route field, and
 * converts it to and from the protobuf wire format. The nullable constructor argument decides
 * presence: a null stores a default Route and leaves _hasRoute false, so route is never null while
 * isRouteSet reports whether a value was given. Size, initialization and serialize look only at
 * the given value, so an unset route adds nothing to the output, while equals, hashCode and
 * toString use the resolved route together with the kept unknown fields. The companion reads
 * fields from a stream until tag 0 and builds the result through createPartial.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

/**
 * BuildRouteResponse is the output of a route search.
 */
public class BuildRouteResponse private constructor(
    route: Route?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {

    /**
     * Passing the current default back for an unset route keeps it unset: the identity check turns
     * it into null, so copy() on an empty message still reports isRouteSet() false.
     */
    public fun copy(
        route: Route = this.route,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): BuildRouteResponse =
        BuildRouteResponse(if (!_hasRoute && route === this.route) null else route, unknownFields)

    /**
     * Falls back to a default [Route] when the field was not set.
     */
    public val route: Route

    private val _hasRoute: Boolean

    override val fullName: String = Companion.fullName

    /**
     * Here route is the constructor parameter, not the property, so an unset field adds 0 bytes
     * and only the unknown fields count.
     */
    override val requiredSize: Int =
        (route?.let { DataSize.computeMessageSize(1,
                it
        ) } ?: 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override val isInitialized: Boolean = route == null || route.isInitialized

    /**
     * Runs after the initializers above, which read the parameter, so none of them sees the
     * property before it is assigned.
     */
    init {
        if (route != null) {
            this.route = route
            _hasRoute = true
        } else {
            this.route = Route()
            _hasRoute = false
        }
    }

    public fun isRouteSet(): Boolean = _hasRoute

    override fun serialize(stream: CodedOutputStream) {
        if (_hasRoute) {
            stream.writeMessage(1, route)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is BuildRouteResponse) {
            if (route != other.route) return false
            if (unknownFields != other.unknownFields) return false
            return true
        } else {
            return false
        }
    }

    override fun toString(): String = buildString {
        append("BuildRouteResponse")
        append("{")
        append("route")
        append("=")
        append(route.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    public companion object : DefaultMessageCompanion<ru.meltara.client.routing.v1.BuildRouteResponse> {
        /**
         * Creates a message without checking whether it is initialized.
         */
        public fun createPartial(route: Route? = null, unknownFields: List<UnknownField> =
                emptyList()): ru.meltara.client.routing.v1.BuildRouteResponse = ru.meltara.client.routing.v1.BuildRouteResponse(
            route,
            unknownFields
        )

        public operator fun invoke(route: Route? = null, unknownFields: List<UnknownField> = emptyList()): ru.meltara.client.routing.v1.BuildRouteResponse = ru.meltara.client.routing.v1.BuildRouteResponse(
            route, unknownFields)

        override val fullName: String = "aspan.routing.v1.BuildRouteResponse"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<ru.meltara.client.routing.v1.BuildRouteResponse>):
                ru.meltara.client.routing.v1.BuildRouteResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<ru.meltara.client.routing.v1.BuildRouteResponse>()
            var route: Route? = null
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 0 marks the end of input and returns the fields read so far without an
                    // initialization check.
                    0 -> return createPartial(route, unknownFields)
                    // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2); a later occurrence
                    // replaces the earlier route instead of merging with it.
                    10 -> route = stream.readMessage(Route.Companion,
                            ExtensionRegistry.empty())
                    else -> {
                        // Any other tag is kept as an unknown field; if merging reports false,
                        // decoding stops and returns what was read up to then.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                                extensionRegistry), unknownFields, extensionBuilder)) {return createPartial(
                                route, unknownFields)}
                    }
                }
            }
        }
    }
}
