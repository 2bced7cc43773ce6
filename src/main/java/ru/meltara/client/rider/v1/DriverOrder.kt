/*
 * Defines an immutable protobuf message for one driver order, with wire-size computation,
 * encoding, value equality, hashing, a text form, copying and decoding. Most fields use implicit
 * presence: a field equal to its default (empty string, zero, Unspecified enum) is neither counted
 * nor written. Fields 12 to 16 track presence instead. Their nullable constructor arguments set
 * both a defaulted public value and an isXSet flag, and those flags decide what is sized and
 * written. Decoding in the companion reads tags into local variables, then builds the instance
 * through createPartial.
 */
package ru.meltara.client.rider.v1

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
 * The constructor is private, so instances come from the companion's invoke or createPartial, from
 * copy, or from deserialize. Arguments for fields 12 to 16 are nullable, and null means the field
 * is absent.
 */
public class DriverOrder private constructor(
  public val orderId: String,
  public val type: OrderType,
  public val status: OrderStatus,
  public val pickup: String,
  public val destination: String,
  public val tripDistance: String,
  public val price: String,
  public val scheduledAtEpochMs: Long,
  public val completedAtEpochMs: Long,
  public val canceledAtEpochMs: Long,
  public val scheduleReminder: ScheduleReminder,
  pickupPoint: GeoPoint?,
  dropoffPoint: GeoPoint?,
  tripDistanceMeters: Long?,
  tripDurationSeconds: Long?,
  routeIsApproximate: Boolean?,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Mirrors the companion's name so instances and the companion report the same protobuf type
   * name.
   */
  public override val fullName: String = Companion.fullName

  /**
   * An absent point reads as a fresh GeoPoint(), never null. Use isPickupPointSet to tell an
   * absent point from a present default one.
   */
  public val pickupPoint: GeoPoint = pickupPoint ?: GeoPoint()

  /**
   * Computed once from the constructor argument, before its default is applied. serialize and copy
   * depend on this flag to keep an absent point absent.
   */
  public val isPickupPointSet: Boolean = pickupPoint != null

  public val dropoffPoint: GeoPoint = dropoffPoint ?: GeoPoint()

  public val isDropoffPointSet: Boolean = dropoffPoint != null

  /**
   * Falls back to 0 when absent. An explicit 0 is still written, because isTripDistanceMetersSet
   * is then true.
   */
  public val tripDistanceMeters: Long = tripDistanceMeters ?: 0

  public val isTripDistanceMetersSet: Boolean = tripDistanceMeters != null

  public val tripDurationSeconds: Long = tripDurationSeconds ?: 0

  public val isTripDurationSecondsSet: Boolean = tripDurationSeconds != null

  /**
   * Reads as false when absent. An explicitly set false is still encoded as field 16.
   */
  public val routeIsApproximate: Boolean = routeIsApproximate ?: false

  public val isRouteIsApproximateSet: Boolean = routeIsApproximate != null

  /**
   * Evaluated eagerly at construction, so every instance pays the sizing cost once. Inside this
   * block, bare names such as pickupPoint refer to the nullable constructor arguments, not the
   * properties.
   */
  public override val requiredSize: Int = run {
    var size = 0
    // Each field adds its full encoded length or 0, and every branch uses the same default test as
    // serialize. For example, orderId "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5. If
    // these tests ever diverge from serialize, the size no longer matches the bytes written.
    size += if (this.orderId == "") {
      0
    } else {
      DataSize.computeStringSize(1, this.orderId)
    }
    size += if (this.type == OrderType.OrderTypeUnspecified) {
      0
    } else {
      DataSize.computeEnumSize(2, this.type.number)
    }
    size += if (this.status == OrderStatus.OrderStatusUnspecified) {
      0
    } else {
      DataSize.computeEnumSize(3, this.status.number)
    }
    size += if (this.pickup == "") {
      0
    } else {
      DataSize.computeStringSize(4, this.pickup)
    }
    size += if (this.destination == "") {
      0
    } else {
      DataSize.computeStringSize(5, this.destination)
    }
    size += if (this.tripDistance == "") {
      0
    } else {
      DataSize.computeStringSize(6, this.tripDistance)
    }
    size += if (this.price == "") {
      0
    } else {
      DataSize.computeStringSize(7, this.price)
    }
    // int64 values are varints, so a negative timestamp such as -1 costs 1 tag byte + 10 value
    // bytes = 11.
    size += if (this.scheduledAtEpochMs == 0L) {
      0
    } else {
      DataSize.computeInt64Size(8, this.scheduledAtEpochMs)
    }
    size += if (this.completedAtEpochMs == 0L) {
      0
    } else {
      DataSize.computeInt64Size(9, this.completedAtEpochMs)
    }
    size += if (this.canceledAtEpochMs == 0L) {
      0
    } else {
      DataSize.computeInt64Size(10, this.canceledAtEpochMs)
    }
    size += if (this.scheduleReminder == ScheduleReminder.ScheduleReminderUnspecified) {
      0
    } else {
      DataSize.computeEnumSize(11, this.scheduleReminder.number)
    }
    // Counts presence rather than content, so a set but all-default GeoPoint is still sized as
    // field 12.
    size += if (pickupPoint != null) {
      DataSize.computeMessageSize(12, pickupPoint)
    } else {
      0
    }
    size += if (dropoffPoint != null) {
      DataSize.computeMessageSize(13, dropoffPoint)
    } else {
      0
    }
    // Uses the constructor argument for presence and the defaulted property for the value. Both
    // are non-null whenever this branch runs.
    size += if (tripDistanceMeters != null) {
      DataSize.computeInt64Size(14, this.tripDistanceMeters)
    } else {
      0
    }
    size += if (tripDurationSeconds != null) {
      DataSize.computeInt64Size(15, this.tripDurationSeconds)
    } else {
      0
    }
    size += if (routeIsApproximate != null) {
      DataSize.computeBoolSize(16, this.routeIsApproximate)
    } else {
      0
    }
    // Unknown fields kept from decoding are counted as well, because serialize writes them back.
    size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
    size
  }

  /**
   * Only submessages that are actually present are asked for their own isInitialized. Scalar and
   * string fields add no condition.
   */
  public override val isInitialized: Boolean = (pickupPoint == null ||
      pickupPoint.isInitialized) && (dropoffPoint == null ||
      dropoffPoint.isInitialized)

  /**
   * Writes fields in ascending field-number order. Each guard matches the one in requiredSize, so
   * the bytes written equal requiredSize.
   */
  public override fun serialize(stream: CodedOutputStream) {
    if (this.orderId != "") {
      stream.writeString(1, this.orderId)
    }
    if (this.type != OrderType.OrderTypeUnspecified) {
      stream.writeEnum(2, this.type.number)
    }
    if (this.status != OrderStatus.OrderStatusUnspecified) {
      stream.writeEnum(3, this.status.number)
    }
    if (this.pickup != "") {
      stream.writeString(4, this.pickup)
    }
    if (this.destination != "") {
      stream.writeString(5, this.destination)
    }
    if (this.tripDistance != "") {
      stream.writeString(6, this.tripDistance)
    }
    if (this.price != "") {
      stream.writeString(7, this.price)
    }
    if (this.scheduledAtEpochMs != 0L) {
      stream.writeInt64(8, this.scheduledAtEpochMs)
    }
    if (this.completedAtEpochMs != 0L) {
      stream.writeInt64(9, this.completedAtEpochMs)
    }
    if (this.canceledAtEpochMs != 0L) {
      stream.writeInt64(10, this.canceledAtEpochMs)
    }
    if (this.scheduleReminder != ScheduleReminder.ScheduleReminderUnspecified) {
      stream.writeEnum(11, this.scheduleReminder.number)
    }
    // Tests the isSet flags rather than the values. A present default GeoPoint or an explicit 0 is
    // still written, which lets presence survive a round trip.
    if (this.isPickupPointSet) {
      stream.writeMessage(12, this.pickupPoint)
    }
    if (this.isDropoffPointSet) {
      stream.writeMessage(13, this.dropoffPoint)
    }
    if (this.isTripDistanceMetersSet) {
      stream.writeInt64(14, this.tripDistanceMeters)
    }
    if (this.isTripDurationSecondsSet) {
      stream.writeInt64(15, this.tripDurationSeconds)
    }
    if (this.isRouteIsApproximateSet) {
      stream.writeBool(16, this.routeIsApproximate)
    }
    // Unknown fields go last, after all known fields, in the order they were collected.
    stream.writeUnknownFields(this.unknownFields)
  }

  /**
   * Compares every field's public value, in declaration order, and returns at the first mismatch.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true

    if (other !is DriverOrder) return false

    if (this.orderId != other.orderId) return false

    if (this.type != other.type) return false

    if (this.status != other.status) return false

    if (this.pickup != other.pickup) return false

    if (this.destination != other.destination) return false

    if (this.tripDistance != other.tripDistance) return false

    if (this.price != other.price) return false

    if (this.scheduledAtEpochMs != other.scheduledAtEpochMs) return false

    if (this.completedAtEpochMs != other.completedAtEpochMs) return false

    if (this.canceledAtEpochMs != other.canceledAtEpochMs) return false

    if (this.scheduleReminder != other.scheduleReminder) return false

    // Compares defaulted values, not the isSet flags. An absent point and a present GeoPoint()
    // compare equal here, even though serialize writes one and not the other.
    if (this.pickupPoint != other.pickupPoint) return false

    if (this.dropoffPoint != other.dropoffPoint) return false

    // The same holds for the optional scalars: absent and explicitly 0 compare equal.
    if (this.tripDistanceMeters != other.tripDistanceMeters) return false

    if (this.tripDurationSeconds != other.tripDurationSeconds) return false

    if (this.routeIsApproximate != other.routeIsApproximate) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * A 31-multiplier fold over the same fields equals uses, starting from 0. Objects that are equal
   * therefore get equal hashes, including absent versus default optional fields.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.orderId.hashCode()
    result = 31 * result + this.type.hashCode()
    result = 31 * result + this.status.hashCode()
    result = 31 * result + this.pickup.hashCode()
    result = 31 * result + this.destination.hashCode()
    result = 31 * result + this.tripDistance.hashCode()
    result = 31 * result + this.price.hashCode()
    result = 31 * result + this.scheduledAtEpochMs.hashCode()
    result = 31 * result + this.completedAtEpochMs.hashCode()
    result = 31 * result + this.canceledAtEpochMs.hashCode()
    result = 31 * result + this.scheduleReminder.hashCode()
    // Hashes the defaulted GeoPoint, so an absent point hashes like GeoPoint().
    result = 31 * result + this.pickupPoint.hashCode()
    result = 31 * result + this.dropoffPoint.hashCode()
    result = 31 * result + this.tripDistanceMeters.hashCode()
    result = 31 * result + this.tripDurationSeconds.hashCode()
    result = 31 * result + this.routeIsApproximate.hashCode()
    result = 31 * result + this.unknownFields.hashCode()
    return result
  }

  /**
   * Builds a "DriverOrder{name=value, ...}" string in field order. Strings appear unquoted.
   */
  public override fun toString(): String {
    val result = StringBuilder()
    result.append("DriverOrder")
    result.append('{')
    result.append("orderId")
    result.append('=')
    result.append(this.orderId)
    result.append(',')
    result.append(' ')
    result.append("type")
    result.append('=')
    result.append(this.type)
    result.append(',')
    result.append(' ')
    result.append("status")
    result.append('=')
    result.append(this.status)
    result.append(',')
    result.append(' ')
    result.append("pickup")
    result.append('=')
    result.append(this.pickup)
    result.append(',')
    result.append(' ')
    result.append("destination")
    result.append('=')
    result.append(this.destination)
    result.append(',')
    result.append(' ')
    result.append("tripDistance")
    result.append('=')
    result.append(this.tripDistance)
    result.append(',')
    result.append(' ')
    result.append("price")
    result.append('=')
    result.append(this.price)
    result.append(',')
    result.append(' ')
    result.append("scheduledAtEpochMs")
    result.append('=')
    result.append(this.scheduledAtEpochMs)
    result.append(',')
    result.append(' ')
    result.append("completedAtEpochMs")
    result.append('=')
    result.append(this.completedAtEpochMs)
    result.append(',')
    result.append(' ')
    result.append("canceledAtEpochMs")
    result.append('=')
    result.append(this.canceledAtEpochMs)
    result.append(',')
    result.append(' ')
    result.append("scheduleReminder")
    result.append('=')
    result.append(this.scheduleReminder)
    result.append(',')
    result.append(' ')
    result.append("pickupPoint")
    result.append('=')
    // Absent optional fields print their default values, with no marker of absence.
    result.append(this.pickupPoint)
    result.append(',')
    result.append(' ')
    result.append("dropoffPoint")
    result.append('=')
    result.append(this.dropoffPoint)
    result.append(',')
    result.append(' ')
    result.append("tripDistanceMeters")
    result.append('=')
    result.append(this.tripDistanceMeters)
    result.append(',')
    result.append(' ')
    result.append("tripDurationSeconds")
    result.append('=')
    result.append(this.tripDurationSeconds)
    result.append(',')
    result.append(' ')
    result.append("routeIsApproximate")
    result.append('=')
    result.append(this.routeIsApproximate)
    result.append(',')
    result.append(' ')
    result.append("unknownFields")
    result.append('=')
    result.append(this.unknownFields)
    result.append('}')
    return result.toString()
  }

  /**
   * Every argument defaults to the current value, and optional scalars default to null when they
   * are currently absent, so a plain copy() keeps presence. Message arguments cannot carry null,
   * so presence is inferred from reference identity.
   */
  public fun copy(
    orderId: String = this.orderId,
    type: OrderType = this.type,
    status: OrderStatus = this.status,
    pickup: String = this.pickup,
    destination: String = this.destination,
    tripDistance: String = this.tripDistance,
    price: String = this.price,
    scheduledAtEpochMs: Long = this.scheduledAtEpochMs,
    completedAtEpochMs: Long = this.completedAtEpochMs,
    canceledAtEpochMs: Long = this.canceledAtEpochMs,
    scheduleReminder: ScheduleReminder = this.scheduleReminder,
    pickupPoint: GeoPoint = this.pickupPoint,
    dropoffPoint: GeoPoint = this.dropoffPoint,
    tripDistanceMeters: Long? = if (isTripDistanceMetersSet) this.tripDistanceMeters else null,
    tripDurationSeconds: Long? = if (isTripDurationSecondsSet) this.tripDurationSeconds else null,
    routeIsApproximate: Boolean? = if (isRouteIsApproximateSet) this.routeIsApproximate else null,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): DriverOrder = DriverOrder(orderId, type, status, pickup, destination, tripDistance, price,
      scheduledAtEpochMs, completedAtEpochMs, canceledAtEpochMs, scheduleReminder,
      if (this.isPickupPointSet || pickupPoint !== this.pickupPoint) pickupPoint else null,
      if (this.isDropoffPointSet || dropoffPoint !== this.dropoffPoint) dropoffPoint else null,
      tripDistanceMeters, tripDurationSeconds, routeIsApproximate,
      unknownFields)

  /**
   * Supplies the message name, the public builders and the decoder that the Message machinery
   * relies on.
   */
  public companion object : DefaultMessageCompanion<DriverOrder> {
    // The protobuf type name, which is independent of the Kotlin package.
    public override val fullName: String = "aspan.rider.v1.DriverOrder"

    // Public factory, called as DriverOrder(...). It passes every argument straight through, so a
    // null for fields 12 to 16 yields an absent field.
    public operator fun invoke(
      orderId: String = "",
      type: OrderType = OrderType.OrderTypeUnspecified,
      status: OrderStatus = OrderStatus.OrderStatusUnspecified,
      pickup: String = "",
      destination: String = "",
      tripDistance: String = "",
      price: String = "",
      scheduledAtEpochMs: Long = 0,
      completedAtEpochMs: Long = 0,
      canceledAtEpochMs: Long = 0,
      scheduleReminder: ScheduleReminder = ScheduleReminder.ScheduleReminderUnspecified,
      pickupPoint: GeoPoint? = null,
      dropoffPoint: GeoPoint? = null,
      tripDistanceMeters: Long? = null,
      tripDurationSeconds: Long? = null,
      routeIsApproximate: Boolean? = null,
      unknownFields: List<UnknownField> = emptyList(),
    ): DriverOrder = DriverOrder(orderId, type, status, pickup, destination, tripDistance, price,
        scheduledAtEpochMs, completedAtEpochMs, canceledAtEpochMs, scheduleReminder, pickupPoint,
        dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, unknownFields)

    // Has the same signature and body as invoke. deserialize calls it with the decoded values.
    public fun createPartial(
      orderId: String = "",
      type: OrderType = OrderType.OrderTypeUnspecified,
      status: OrderStatus = OrderStatus.OrderStatusUnspecified,
      pickup: String = "",
      destination: String = "",
      tripDistance: String = "",
      price: String = "",
      scheduledAtEpochMs: Long = 0,
      completedAtEpochMs: Long = 0,
      canceledAtEpochMs: Long = 0,
      scheduleReminder: ScheduleReminder = ScheduleReminder.ScheduleReminderUnspecified,
      pickupPoint: GeoPoint? = null,
      dropoffPoint: GeoPoint? = null,
      tripDistanceMeters: Long? = null,
      tripDurationSeconds: Long? = null,
      routeIsApproximate: Boolean? = null,
      unknownFields: List<UnknownField> = emptyList(),
    ): DriverOrder = DriverOrder(orderId, type, status, pickup, destination, tripDistance, price,
        scheduledAtEpochMs, completedAtEpochMs, canceledAtEpochMs, scheduleReminder, pickupPoint,
        dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, unknownFields)

    // Reads fields until tag 0 or until an unknown entry cannot be merged. It then builds the
    // result with createPartial.
    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<DriverOrder>): DriverOrder {
      // Collects unrecognised fields so that requiredSize and serialize can carry them through
      // again.
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<DriverOrder>()
      var _orderId = ""

      var _type: OrderType = OrderType.OrderTypeUnspecified

      var _status: OrderStatus = OrderStatus.OrderStatusUnspecified

      var _pickup = ""

      var _destination = ""

      var _tripDistance = ""

      var _price = ""

      var _scheduledAtEpochMs = 0L

      var _completedAtEpochMs = 0L

      var _canceledAtEpochMs = 0L

      var _scheduleReminder: ScheduleReminder = ScheduleReminder.ScheduleReminderUnspecified

      // Null until a matching tag arrives, so a field missing from the input stays absent in the
      // result.
      var _pickupPoint: GeoPoint? = null

      var _dropoffPoint: GeoPoint? = null

      var _tripDistanceMeters: Long? = null

      var _tripDurationSeconds: Long? = null

      var _routeIsApproximate: Boolean? = null

      // Each tag is the field number shifted left by 3, combined with the wire type. For example,
      // 10 = (1 << 3) | 2 is length-delimited field 1, and 128 = (16 << 3) | 0 is varint field 16.
      // A repeated tag simply overwrites the earlier value, so the last occurrence wins.
      while (true) {
        val tag_ = stream.readTag()
        // A tag of 0 means the stream has ended, which finishes decoding normally.
        if (tag_ == 0) break
        // Any tag not listed, including a known field number with an unexpected wire type, goes to
        // the else branch. That branch stores it as an unknown field or extension, and decoding
        // stops if the merge reports false.
        when (tag_) {
          10 -> _orderId = stream.readString()
          // The enum's getEnumForNumber maps the raw wire number onto the enum type.
          16 -> _type = OrderType.getEnumForNumber(stream.readEnum())
          24 -> _status = OrderStatus.getEnumForNumber(stream.readEnum())
          34 -> _pickup = stream.readString()
          42 -> _destination = stream.readString()
          50 -> _tripDistance = stream.readString()
          58 -> _price = stream.readString()
          64 -> _scheduledAtEpochMs = stream.readInt64()
          72 -> _completedAtEpochMs = stream.readInt64()
          80 -> _canceledAtEpochMs = stream.readInt64()
          88 -> _scheduleReminder = ScheduleReminder.getEnumForNumber(stream.readEnum())
          // Each occurrence replaces any earlier point instead of merging into it. Nested points
          // are read with an empty extension registry.
          98 -> _pickupPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          106 -> _dropoffPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          112 -> _tripDistanceMeters = stream.readInt64()
          120 -> _tripDurationSeconds = stream.readInt64()
          128 -> _routeIsApproximate = stream.readBool()
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
              extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }
      // Passes the decoded locals, with still-null optionals meaning absent, straight into the
      // constructor through createPartial.
      return createPartial(_orderId, _type, _status, _pickup, _destination, _tripDistance, _price,
          _scheduledAtEpochMs, _completedAtEpochMs, _canceledAtEpochMs, _scheduleReminder,
          _pickupPoint, _dropoffPoint, _tripDistanceMeters, _tripDurationSeconds,
          _routeIsApproximate, unknownFields)
    }
  }
}
