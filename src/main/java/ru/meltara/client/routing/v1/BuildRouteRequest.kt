/*
 * Holds a protobuf-style route request (two optional GeoPoints, a repeated GeoPoint list and a
 * RoutingProfile enum) and converts it to and from the wire format. The init block works out the
 * encoded size and the initialization flag once, so every instance is fixed after construction.
 * serialize writes the fields in tag order and skips unset messages and the unspecified profile.
 * The companion's deserialize reads tags into locals until end of input or an unmergeable field,
 * then builds the message through createPartial. copy keeps an unset origin or destination unset
 * unless a new value is passed for it.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import ru.meltara.client.type.v1.GeoPoint

/**
 * The constructor is private, so every instance comes from invoke, createPartial, deserialize or
 * copy, and all of them run through the init block.
 */
class BuildRouteRequest private constructor(
    origin: GeoPoint?,
    destination: GeoPoint?,
    waypointsList: List<GeoPoint>,
    profile: RoutingProfile,
    unknownFields: List<UnknownField> = emptyList()
) : Message {
    val origin: GeoPoint
    /**
     * Set from the nullable parameter, because origin itself is never null once the default is
     * substituted; serialize and copy both rely on this flag.
     */
    public val isOriginSet: Boolean

    val destination: GeoPoint
    public val isDestinationSet: Boolean

    public val waypointsList: List<GeoPoint>

    val profile: RoutingProfile

    val unknownFields: List<UnknownField>

    /**
     * The number of bytes serialize will write, found with the same skip rules that serialize
     * uses.
     */
    override val requiredSize: Int
    override val fullName: String
    override val isInitialized: Boolean

    init {
        this.waypointsList = waypointsList
        this.profile = profile
        this.unknownFields = unknownFields
        // Unset message fields fall back to a default instance
        this.origin = origin ?: GeoPoint()
        isOriginSet = origin != null
        this.destination = destination ?: GeoPoint()
        isDestinationSet = destination != null
        fullName = BuildRouteRequest.fullName
        var requiredSize = 0
        // Uses the nullable parameter rather than the property, so a defaulted origin adds zero
        // bytes, which matches serialize skipping it when isOriginSet is false.
        requiredSize += if (origin != null) DataSize.computeMessageSize(
            1,
            origin
        ) else 0
        requiredSize += if (destination != null) DataSize.computeMessageSize(
            2,
            destination
        ) else 0
        // Each waypoint carries its own tag; for example, three waypoints with untagged sizes 5, 7
        // and 9 cost 21 + 3 × computeTagSize(3).
        requiredSize += if (this.waypointsList.isNotEmpty()) {
            val dataSize = this.waypointsList.sumOf { DataSize.computeMessageSizeNoTag(it) }
            val tagSize = DataSize.computeTagSize(3)
            dataSize + this.waypointsList.size * tagSize
        } else 0
        // The unspecified profile costs nothing here, mirroring serialize, which never writes it.
        requiredSize += if (this.profile == RoutingProfile.RoutingProfileUnspecified) {
            0
        } else {
            DataSize.computeEnumSize(4, this.profile.number)
        }
        requiredSize += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        this.requiredSize = requiredSize
        // True only when every supplied nested message is initialized; a defaulted origin or
        // destination is never checked.
        isInitialized = (origin == null || origin.isInitialized) && (destination == null || destination.isInitialized) && this.waypointsList.all { it.isInitialized }
    }

    /**
     * The set state is detected by identity with the placeholder, so passing any other GeoPoint,
     * even an equal one, marks that field as set.
     */
    fun copy(
        origin: GeoPoint = this.origin,
        destination: GeoPoint = this.destination,
        waypointsList: List<GeoPoint> = this.waypointsList,
        profile: RoutingProfile = this.profile,
        unknownFields: List<UnknownField> = this.unknownFields
    ) = BuildRouteRequest(
        origin = if (!isOriginSet && origin === this.origin) null else origin,
        destination = if (!isDestinationSet && destination === this.destination) null else destination,
        waypointsList = waypointsList,
        profile = profile,
        unknownFields = unknownFields
    )

    override fun serialize(stream: CodedOutputStream) {
        if (this.isOriginSet) {
            stream.writeMessage(1, this.origin)
        }
        if (this.isDestinationSet) {
            stream.writeMessage(2, this.destination)
        }
        stream.writeMessageArray(3, this.waypointsList)
        if (this.profile != RoutingProfile.RoutingProfileUnspecified) {
            stream.writeEnum(4, this.profile.number)
        }
        stream.writeUnknownFields(this.unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BuildRouteRequest) return false
        // Compares the values and not the set flags, so an unset origin equals one explicitly set
        // to a GeoPoint that equals the placeholder.
        if (this.origin != other.origin) return false
        if (this.destination != other.destination) return false
        if (this.waypointsList != other.waypointsList) return false
        if (this.profile != other.profile) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same fields as equals, in the same order, multiplying by 31 at each step, so
     * equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + waypointsList.hashCode()
        result = 31 * result + profile.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("BuildRouteRequest")
        builder.append("{")
        builder.append("origin")
        builder.append("=")
        builder.append(origin.toString())
        builder.append(", ")
        builder.append("destination")
        builder.append("=")
        builder.append(destination.toString())
        builder.append(", ")
        builder.append("waypointsList")
        builder.append("=")
        builder.append(waypointsList.toString())
        builder.append(", ")
        builder.append("profile")
        builder.append("=")
        builder.append(profile.toString())
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    companion object : DefaultMessageCompanion<BuildRouteRequest> {
        /**
         * The qualified protobuf type name; each instance copies it in init.
         */
        override val fullName: String = "aspan.routing.v1.BuildRouteRequest"

        operator fun invoke(
            origin: GeoPoint? = null,
            destination: GeoPoint? = null,
            waypointsList: List<GeoPoint> = emptyList(),
            profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified,
            unknownFields: List<UnknownField> = emptyList()
        ) = BuildRouteRequest(
            origin = origin,
            destination = destination,
            waypointsList = waypointsList,
            profile = profile,
            unknownFields = unknownFields
        )

        /**
         * Builds the message exactly as invoke does, without checking isInitialized; deserialize
         * and the DSL builder use it.
         */
        fun createPartial(
            origin: GeoPoint? = null,
            destination: GeoPoint? = null,
            waypointsList: List<GeoPoint> = emptyList(),
            profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified,
            unknownFields: List<UnknownField> = emptyList()
        ) = BuildRouteRequest(
            origin = origin,
            destination = destination,
            waypointsList = waypointsList,
            profile = profile,
            unknownFields = unknownFields
        )

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<BuildRouteRequest>
        ): BuildRouteRequest {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionsBuilder = MessageExtensionsBuilder<BuildRouteRequest>()
            var origin: GeoPoint? = null
            var destination: GeoPoint? = null
            val waypointsList: MutableList<GeoPoint> = mutableListOf()
            var profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified
            while (true) {
                // A tag is the field number shifted left by three, combined with the wire type:
                // 10, 18 and 26 are fields 1 to 3 length-delimited, and 32 is field 4 as a varint.
                val tag = stream.readTag()
                when (tag) {
                    // A zero tag means end of input, so whatever has been collected so far becomes
                    // the result.
                    0 -> {
                        return BuildRouteRequest.createPartial(
                            origin = origin, destination = destination, waypointsList =
                            waypointsList, profile = profile,
                            unknownFields = unknownFields
                        )
                    }

                    // A repeated origin entry replaces the earlier value rather than merging with
                    // it.
                    10 -> {
                        origin = stream.readMessage<GeoPoint>(
                            GeoPoint,
                            ExtensionRegistry.empty()
                        )
                    }

                    18 -> {
                        destination = stream.readMessage<GeoPoint>(
                            GeoPoint,
                            ExtensionRegistry.empty()
                        )
                    }

                    // Each entry is appended, so the waypoint order follows the wire order.
                    26 -> {
                        waypointsList.add(
                            stream.readMessage<GeoPoint>(
                                GeoPoint,
                                ExtensionRegistry.empty()
                            )
                        )
                    }

                    32 -> {
                        profile = RoutingProfile.getEnumForNumber(stream.readEnum())
                    }

                    else -> {
                        // Other tags go through the extension registry or into unknownFields; if
                        // merging fails, parsing stops and the fields read so far are returned.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(
                                    tag,
                                    extensionRegistry
                                ), unknownFields, extensionsBuilder
                            )
                        ) {
                            return BuildRouteRequest.createPartial(
                                origin = origin, destination = destination, waypointsList =
                                waypointsList, profile = profile,
                                unknownFields = unknownFields
                            )
                        }
                    }
                }
            }
        }
    }
}
