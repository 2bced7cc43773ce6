/*
 * Holds one route as an immutable protobuf-style message and converts it to and from the protobuf
 * wire format. The companion's deserialize reads tagged fields into local variables and passes
 * them to createPartial. serialize writes only fields that differ from their defaults, in
 * ascending field-number order. requiredSize applies the same skip tests, so the two must be kept
 * in step when a field is added or changed. Singular message fields are stored as nullable private
 * values behind non-null public views, and the isXSet flags report whether each one was present.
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
import ru.meltara.client.type.v1.GeoPoint

/**
 * The constructor is private, so instances come only from the companion's invoke and createPartial
 * or from copy. Every property is fixed at construction, including the derived requiredSize and
 * isInitialized.
 */
public class Route private constructor(
    routeId: String,
    routeVersion: Long,
    geometry: RouteGeometry?,
    distanceMeters: Long,
    durationSeconds: Long,
    public val legsList: List<RouteLeg>,
    public val waypointsList: List<RouteWaypoint>,
    public val stepsList: List<NavigationStep>,
    public val profile: RoutingProfile,
    origin: GeoPoint?,
    destination: GeoPoint?,
    public val requestedWaypointsList: List<GeoPoint>,
    routingGraphVersion: String,
    builtAtEpochMs: Long,
    unknownFields: List<UnknownField> = emptyList()
) : Message {
  public val routeId: String = routeId

  public val routeVersion: Long = routeVersion

  /**
   * Keeps geometry's presence: null means the field was absent. This is what serialize and copy
   * check, while readers use the non-null geometry view below.
   */
  private val _geometry: RouteGeometry? = geometry

  /**
   * Substitutes an empty RouteGeometry() when the field is unset, so callers never see null and
   * must use isGeometrySet to tell "absent" from "present but empty".
   */
  public val geometry: RouteGeometry = _geometry ?: RouteGeometry()

  public val isGeometrySet: Boolean
    get() = _geometry != null

  public val distanceMeters: Long = distanceMeters

  public val durationSeconds: Long = durationSeconds

  /**
   * Same presence scheme as geometry: a null origin is written nowhere, while origin below falls
   * back to an empty GeoPoint().
   */
  private val _origin: GeoPoint? = origin

  public val origin: GeoPoint = _origin ?: GeoPoint()

  public val isOriginSet: Boolean
    get() = _origin != null

  /**
   * Same presence scheme as origin, for field 11.
   */
  private val _destination: GeoPoint? = destination

  public val destination: GeoPoint = _destination ?: GeoPoint()

  public val isDestinationSet: Boolean
    get() = _destination != null

  public val routingGraphVersion: String = routingGraphVersion

  public val builtAtEpochMs: Long = builtAtEpochMs

  /**
   * Holds fields whose tags deserialize did not recognise. serialize writes them back after all
   * known fields, so they survive a parse and write round trip.
   */
  public val unknownFields: List<UnknownField> = unknownFields

  override val fullName: String
    get() = Route.fullName

  /**
   * Computed once when the object is built, from the same skip conditions serialize uses. An empty
   * string, 0L, the unspecified profile, a null message or an empty list each contribute 0 bytes.
   */
  override val requiredSize: Int = run {
    val size1 = if (this.routeId == "") 0 else DataSize.computeStringSize(1, this@Route.routeId)

    val size2 = if (this.routeVersion == 0L) 0 else DataSize.computeInt64Size(2, this@Route.routeVersion)

    val size3 = if (this._geometry != null) DataSize.computeMessageSize(3, _geometry) else 0

    val size4 = if (this.distanceMeters == 0L) 0 else DataSize.computeInt64Size(4, this@Route.distanceMeters)

    val size5 = if (this.durationSeconds == 0L) 0 else DataSize.computeInt64Size(5, this@Route.durationSeconds)

    // Each element of a repeated message field pays its own tag plus its length-prefixed body. For
    // example, 3 legs with bodies of 10, 12 and 8 bytes and a 1-byte tag for field 6 give 30 + 3 =
    // 33.
    val size6 = if (this.legsList.isEmpty()) 0 else {
      val sizeTag = DataSize.computeTagSize(6)
      legsList.sumOf { DataSize.computeMessageSizeNoTag(it) } + sizeTag * this.legsList.size
    }

    val size7 = if (this.waypointsList.isEmpty()) 0 else {
      val sizeTag = DataSize.computeTagSize(7)
      waypointsList.sumOf { DataSize.computeMessageSizeNoTag(it) } + sizeTag * this.waypointsList.size
    }

    val size8 = if (this.stepsList.isEmpty()) 0 else {
      val sizeTag = DataSize.computeTagSize(8)
      stepsList.sumOf { DataSize.computeMessageSizeNoTag(it) } + sizeTag * this.stepsList.size
    }

    // The profile is skipped only when it is exactly the unspecified constant; any other profile
    // costs a tag plus its varint-encoded number.
    val size9 = if (this.profile == RoutingProfile.RoutingProfileUnspecified) 0 else DataSize.computeEnumSize(9, this@Route.profile.number)

    val size10 = if (this._origin != null) DataSize.computeMessageSize(10, _origin) else 0

    val size11 = if (this._destination != null) DataSize.computeMessageSize(11, _destination) else 0

    val size12 = if (this.requestedWaypointsList.isEmpty()) 0 else {
      val sizeTag = DataSize.computeTagSize(12)
      requestedWaypointsList.sumOf { DataSize.computeMessageSizeNoTag(it) } + sizeTag * this.requestedWaypointsList.size
    }

    val size13 = if (this.routingGraphVersion == "") 0 else DataSize.computeStringSize(13, this@Route.routingGraphVersion)

    val size14 = if (this.builtAtEpochMs == 0L) 0 else DataSize.computeInt64Size(14, this@Route.builtAtEpochMs)
    val sizeUnknownFields = DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    size1 + size2 + size3 + size4 + size5 + size6 + size7 + size8 + size9 + size10 + size11 + size12 + size13 + size14 + sizeUnknownFields
  }

  /**
   * True only if every present singular message and every list element reports isInitialized.
   * Absent singular messages count as initialized, and the value is fixed at construction.
   */
  override val isInitialized: Boolean = (_geometry?.isInitialized ?: true) && this.legsList.all {
    it.isInitialized
  } && this.waypointsList.all {
    it.isInitialized
  } && this.stepsList.all {
    it.isInitialized
  } && (_origin?.isInitialized ?: true) && (_destination?.isInitialized ?: true) && this.requestedWaypointsList.all {
    it.isInitialized
  }

  /**
   * Writes field numbers 1 to 14 in order, skipping defaults by the same tests as requiredSize so
   * the byte count matches. Unknown fields always come last.
   */
  public override fun serialize(stream: CodedOutputStream): Unit {
    if (this.routeId != "") {
      stream.writeString(1, this.routeId)
    }

    if (this.routeVersion != 0L) {
      stream.writeInt64(2, this.routeVersion)
    }

    // Tests presence rather than comparing with the default, so a geometry explicitly set to an
    // empty RouteGeometry() is still written as field 3.
    if (this.isGeometrySet) {
      stream.writeMessage(3, this.geometry)
    }

    if (this.distanceMeters != 0L) {
      stream.writeInt64(4, this.distanceMeters)
    }

    if (this.durationSeconds != 0L) {
      stream.writeInt64(5, this.durationSeconds)
    }

    // The repeated fields are passed straight to writeMessageArray without the isEmpty test that
    // requiredSize applies.
    stream.writeMessageArray(6, this.legsList)

    stream.writeMessageArray(7, this.waypointsList)

    stream.writeMessageArray(8, this.stepsList)

    if (this.profile != RoutingProfile.RoutingProfileUnspecified) {
      stream.writeEnum(9, this.profile.number)
    }

    if (this.isOriginSet) {
      stream.writeMessage(10, this.origin)
    }

    if (this.isDestinationSet) {
      stream.writeMessage(11, this.destination)
    }

    stream.writeMessageArray(12, this.requestedWaypointsList)

    if (this.routingGraphVersion != "") {
      stream.writeString(13, this.routingGraphVersion)
    }

    if (this.builtAtEpochMs != 0L) {
      stream.writeInt64(14, this.builtAtEpochMs)
    }

    stream.writeUnknownFields(this.unknownFields)
  }

  /**
   * Compares the defaulted views, not the nullable backing values. So an unset origin and an
   * origin set to a value equal to GeoPoint() compare equal, although serialize writes only the
   * second.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Route) return false

    if (this.routeId != other.routeId) return false
    if (this.routeVersion != other.routeVersion) return false
    if (this.geometry != other.geometry) return false
    if (this.distanceMeters != other.distanceMeters) return false
    if (this.durationSeconds != other.durationSeconds) return false
    if (this.legsList != other.legsList) return false
    if (this.waypointsList != other.waypointsList) return false
    if (this.stepsList != other.stepsList) return false
    if (this.profile != other.profile) return false
    if (this.origin != other.origin) return false
    if (this.destination != other.destination) return false
    if (this.requestedWaypointsList != other.requestedWaypointsList) return false
    if (this.routingGraphVersion != other.routingGraphVersion) return false
    if (this.builtAtEpochMs != other.builtAtEpochMs) return false
    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Combines the same fields as equals, in the same order, with the usual multiply-by-31 step.
   * Objects that are equal therefore hash alike.
   */
  public override fun hashCode(): Int {
    var result = this.routeId.hashCode()
    result = result * 31 + this.routeVersion.hashCode()
    result = result * 31 + this.geometry.hashCode()
    result = result * 31 + this.distanceMeters.hashCode()
    result = result * 31 + this.durationSeconds.hashCode()
    result = result * 31 + this.legsList.hashCode()
    result = result * 31 + this.waypointsList.hashCode()
    result = result * 31 + this.stepsList.hashCode()
    result = result * 31 + this.profile.hashCode()
    result = result * 31 + this.origin.hashCode()
    result = result * 31 + this.destination.hashCode()
    result = result * 31 + this.requestedWaypointsList.hashCode()
    result = result * 31 + this.routingGraphVersion.hashCode()
    result = result * 31 + this.builtAtEpochMs.hashCode()
    result = result * 31 + this.unknownFields.hashCode()
    return result
  }

  /**
   * Prints the defaulted views, so an unset geometry, origin or destination appears as its empty
   * default rather than as null.
   */
  public override fun toString(): String = buildString {
    append("Route")
    append("{")
    append("routeId")
    append("=")
    append(this@Route.routeId)

    append(", ")
    append("routeVersion")
    append("=")
    append(this@Route.routeVersion)

    append(", ")
    append("geometry")
    append("=")
    append(this@Route.geometry)

    append(", ")
    append("distanceMeters")
    append("=")
    append(this@Route.distanceMeters)

    append(", ")
    append("durationSeconds")
    append("=")
    append(this@Route.durationSeconds)

    append(", ")
    append("legsList")
    append("=")
    append(this@Route.legsList)

    append(", ")
    append("waypointsList")
    append("=")
    append(this@Route.waypointsList)

    append(", ")
    append("stepsList")
    append("=")
    append(this@Route.stepsList)

    append(", ")
    append("profile")
    append("=")
    append(this@Route.profile)

    append(", ")
    append("origin")
    append("=")
    append(this@Route.origin)

    append(", ")
    append("destination")
    append("=")
    append(this@Route.destination)

    append(", ")
    append("requestedWaypointsList")
    append("=")
    append(this@Route.requestedWaypointsList)

    append(", ")
    append("routingGraphVersion")
    append("=")
    append(this@Route.routingGraphVersion)

    append(", ")
    append("builtAtEpochMs")
    append("=")
    append(this@Route.builtAtEpochMs)

    append(", ")
    append("unknownFields")
    append("=")
    append(this@Route.unknownFields)

    append("}")
  }

  /**
   * A message parameter left at its default is the same reference as the current view, and the
   * identity check then passes the original nullable value so an unset field stays unset. Passing
   * any other instance, even an equal one, marks that field as set.
   */
  public fun copy(
    routeId: String = this.routeId,
    routeVersion: Long = this.routeVersion,
    geometry: RouteGeometry = this.geometry,
    distanceMeters: Long = this.distanceMeters,
    durationSeconds: Long = this.durationSeconds,
    legsList: List<RouteLeg> = this.legsList,
    waypointsList: List<RouteWaypoint> = this.waypointsList,
    stepsList: List<NavigationStep> = this.stepsList,
    profile: RoutingProfile = this.profile,
    origin: GeoPoint = this.origin,
    destination: GeoPoint = this.destination,
    requestedWaypointsList: List<GeoPoint> = this.requestedWaypointsList,
    routingGraphVersion: String = this.routingGraphVersion,
    builtAtEpochMs: Long = this.builtAtEpochMs,
    unknownFields: List<UnknownField> = this.unknownFields
  ): Route = Route(routeId, routeVersion,
      if (geometry === this.geometry) this._geometry else geometry, distanceMeters,
      durationSeconds, legsList, waypointsList, stepsList, profile,
      if (origin === this.origin) this._origin else origin,
      if (destination === this.destination) this._destination else destination,
      requestedWaypointsList, routingGraphVersion, builtAtEpochMs, unknownFields)

  /**
   * Supplies the protobuf full name, the parser and the two factory functions.
   */
  public companion object : DefaultMessageCompanion<Route> {
    // Returned by the instance's fullName, so every Route reports this same name.
    public override val fullName: String = "aspan.routing.v1.Route"

    // Each tag packs a field number and a wire type as number shl 3 or type. For example, 10 is
    // field 1 length-delimited, 16 is field 2 varint, and 112 is field 14 varint. A tag of 0 ends
    // the loop.
    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<Route>): Route {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<Route>()
      var currentTag: Int
      var routeId: String = ""
      var routeVersion: Long = 0
      var geometry: RouteGeometry? = null
      var distanceMeters: Long = 0
      var durationSeconds: Long = 0
      val legsList = mutableListOf<RouteLeg>()
      val waypointsList = mutableListOf<RouteWaypoint>()
      val stepsList = mutableListOf<NavigationStep>()
      var profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified
      var origin: GeoPoint? = null
      var destination: GeoPoint? = null
      val requestedWaypointsList = mutableListOf<GeoPoint>()
      var routingGraphVersion: String = ""
      var builtAtEpochMs: Long = 0
      while (true) {
        currentTag = stream.readTag()

        when(currentTag) {
          0 -> break

          // For singular fields, a later occurrence of the same tag overwrites the earlier value.
          10 -> {
            routeId = stream.readString()
          }

          16 -> {
            routeVersion = stream.readInt64()
          }

          // Nested messages are parsed with an empty registry, so extensions inside them are not
          // resolved here. A second geometry entry replaces the first rather than being merged
          // into it.
          26 -> {
            geometry = stream.readMessage(RouteGeometry, ExtensionRegistry.empty())
          }

          32 -> {
            distanceMeters = stream.readInt64()
          }

          40 -> {
            durationSeconds = stream.readInt64()
          }

          // Each occurrence appends one element, so the list keeps the order the elements had on
          // the wire.
          50 -> {
            legsList += stream.readMessage(RouteLeg, ExtensionRegistry.empty())
          }

          58 -> {
            waypointsList += stream.readMessage(RouteWaypoint, ExtensionRegistry.empty())
          }

          66 -> {
            stepsList += stream.readMessage(NavigationStep, ExtensionRegistry.empty())
          }

          // Only the enum number is read here; getEnumForNumber decides which RoutingProfile value
          // it maps to.
          72 -> {
            profile = RoutingProfile.getEnumForNumber(stream.readEnum())
          }

          82 -> {
            origin = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          }

          90 -> {
            destination = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          }

          98 -> {
            requestedWaypointsList += stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          }

          106 -> {
            routingGraphVersion = stream.readString()
          }

          112 -> {
            builtAtEpochMs = stream.readInt64()
          }

          else -> {
            // Stops reading and returns what was parsed so far if the field cannot be merged
            val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(currentTag,
                extensionRegistry)
            // Because the cases match whole tags, a known field sent with an unexpected wire type
            // also lands in this branch. For example, field 1 as a varint arrives as tag 8.
            if(!unknownFieldOrExtension.mergeUnknownFieldOrExtension(unknownFields,
                extensionBuilder)) return createPartial(routeId, routeVersion, geometry,
                distanceMeters, durationSeconds, legsList, waypointsList, stepsList, profile,
                origin, destination, requestedWaypointsList, routingGraphVersion, builtAtEpochMs,
                unknownFields)
          }
        }
      }
      // No isInitialized check happens here, so the returned Route may report isInitialized as
      // false when nested parts are incomplete.
      return createPartial(routeId, routeVersion, geometry, distanceMeters, durationSeconds,
          legsList, waypointsList, stepsList, profile, origin, destination, requestedWaypointsList,
          routingGraphVersion, builtAtEpochMs, unknownFields)
    }

    // The nullable message parameters let callers leave geometry, origin or destination unset.
    // Passing an empty instance instead marks the field as present.
    public operator fun invoke(
      routeId: String = "",
      routeVersion: Long = 0L,
      geometry: RouteGeometry? = null,
      distanceMeters: Long = 0L,
      durationSeconds: Long = 0L,
      legsList: List<RouteLeg> = emptyList(),
      waypointsList: List<RouteWaypoint> = emptyList(),
      stepsList: List<NavigationStep> = emptyList(),
      profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified,
      origin: GeoPoint? = null,
      destination: GeoPoint? = null,
      requestedWaypointsList: List<GeoPoint> = emptyList(),
      routingGraphVersion: String = "",
      builtAtEpochMs: Long = 0L,
      unknownFields: List<UnknownField> = emptyList()
    ): Route = Route(routeId, routeVersion, geometry, distanceMeters, durationSeconds, legsList,
        waypointsList, stepsList, profile, origin, destination, requestedWaypointsList,
        routingGraphVersion, builtAtEpochMs, unknownFields)

    // Builds exactly as invoke does, with no validation. deserialize uses it for both its normal
    // and its early return.
    public fun createPartial(
      routeId: String = "",
      routeVersion: Long = 0L,
      geometry: RouteGeometry? = null,
      distanceMeters: Long = 0L,
      durationSeconds: Long = 0L,
      legsList: List<RouteLeg> = emptyList(),
      waypointsList: List<RouteWaypoint> = emptyList(),
      stepsList: List<NavigationStep> = emptyList(),
      profile: RoutingProfile = RoutingProfile.RoutingProfileUnspecified,
      origin: GeoPoint? = null,
      destination: GeoPoint? = null,
      requestedWaypointsList: List<GeoPoint> = emptyList(),
      routingGraphVersion: String = "",
      builtAtEpochMs: Long = 0L,
      unknownFields: List<UnknownField> = emptyList()
    ): Route = Route(routeId, routeVersion, geometry, distanceMeters, durationSeconds, legsList,
        waypointsList, stepsList, profile, origin, destination, requestedWaypointsList,
        routingGraphVersion, builtAtEpochMs, unknownFields)
  }
}
