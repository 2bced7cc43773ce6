/*
 * Holds one active order as an immutable protobuf message and converts it to and from the wire
 * format. The companion's `deserialize` reads tagged fields from a `CodedInputStream` into local
 * variables and hands them to `createPartial`, which calls the private constructor. The
 * constructor turns the nullable optional fields into non-null defaults plus presence flags, and
 * computes `requiredSize` and `isInitialized` once at that point. `serialize` then writes fields
 * in ascending field-number order. Plain fields are skipped when they hold their default, and
 * optional fields are written only when their flag is set.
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
 * The constructor is private, so instances come only from the companion's `createPartial` and
 * `invoke`, from `deserialize`, or from `copy`; the unnamed nullable parameters are the optional
 * fields, which are exposed only through the defaulted properties below.
 */
public class ActiveOrder private constructor(
    public val orderId: String,
    public val type: OrderType,
    public val status: OrderStatus,
    public val pickup: String,
    public val destination: String,
    public val tripDistance: String,
    public val tripDuration: String,
    public val price: String,
    public val scheduledAtEpochMs: Long,
    public val pickupEtaEpochMs: Long,
    details: PackageDetails?,
    public val pickupComment: String,
    public val dropoffComment: String,
    public val customerPhone: String,
    pickupPoint: GeoPoint?,
    dropoffPoint: GeoPoint?,
    tripDistanceMeters: Long?,
    tripDurationSeconds: Long?,
    routeIsApproximate: Boolean?,
    public val partnerName: String,
    public val customerName: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // A null optional field falls back to its default value; the matching flag records whether it was present.
    public val `package`: PackageDetails = details ?: PackageDetails()

    /**
     * True only when a `PackageDetails` was passed in; `serialize` checks this flag rather than
     * comparing `package` to a default instance.
     */
    public val isPackageSet: Boolean = details != null

    /**
     * Reading this never yields null; an absent point reads as an empty `GeoPoint`, so callers
     * must check `isPickupPointSet` to tell absence from an empty point.
     */
    public val pickupPoint: GeoPoint = pickupPoint ?: GeoPoint()

    /**
     * Gates field 15 in `serialize` and decides in `copy` whether an unchanged point stays absent.
     */
    public val isPickupPointSet: Boolean = pickupPoint != null

    /**
     * Same fallback as `pickupPoint`: an absent dropoff point reads as an empty `GeoPoint`.
     */
    public val dropoffPoint: GeoPoint = dropoffPoint ?: GeoPoint()

    /**
     * Gates field 16 in `serialize`.
     */
    public val isDropoffPointSet: Boolean = dropoffPoint != null

    /**
     * Unlike `scheduledAtEpochMs`, this field keeps presence, so a set value of 0 is still written
     * as field 17 while an unset one is not.
     */
    public val tripDistanceMeters: Long = tripDistanceMeters ?: 0L

    /**
     * Also the source of `copy`'s default for `tripDistanceMeters`, which is null when this is
     * false so the copy stays unset.
     */
    public val isTripDistanceMetersSet: Boolean = tripDistanceMeters != null

    /**
     * Reads 0 when absent; `isTripDurationSecondsSet` tells whether 0 was sent.
     */
    public val tripDurationSeconds: Long = tripDurationSeconds ?: 0L

    /**
     * Gates field 18 in `serialize` and the null default in `copy`.
     */
    public val isTripDurationSecondsSet: Boolean = tripDurationSeconds != null

    /**
     * Reads false when absent, so a reader cannot tell "not approximate" from "not sent" without
     * the flag below.
     */
    public val routeIsApproximate: Boolean = routeIsApproximate ?: false

    /**
     * Gates field 19; a set value of false is still written.
     */
    public val isRouteIsApproximateSet: Boolean = routeIsApproximate != null

    /**
     * The message name comes from the companion, so every instance reports the same value.
     */
    public override val fullName: String = Companion.fullName

    /**
     * The encoded byte size, summed once at construction, with the same skip rules `serialize`
     * uses, so the two must change together. For example, `orderId` "abc" adds 5 bytes (1 tag
     * byte, 1 length byte, 3 characters), and field 17 has a two-byte tag because its tag value
     * 136 exceeds 127.
     */
    public override val requiredSize: Int = 0
        .plus(if (orderId == "") 0 else DataSize.computeStringSize(1, orderId))
        .plus(if (type == OrderType.OrderTypeUnspecified) 0 else DataSize.computeEnumSize(2, type.number.toInt()))
        .plus(if (status == OrderStatus.OrderStatusUnspecified) 0 else DataSize.computeEnumSize(3, status.number.toInt()))
        .plus(if (pickup == "") 0 else DataSize.computeStringSize(4, pickup))
        .plus(if (destination == "") 0 else DataSize.computeStringSize(5, destination))
        .plus(if (tripDistance == "") 0 else DataSize.computeStringSize(6, tripDistance))
        .plus(if (tripDuration == "") 0 else DataSize.computeStringSize(7, tripDuration))
        .plus(if (price == "") 0 else DataSize.computeStringSize(8, price))
        .plus(if (scheduledAtEpochMs == 0L) 0 else DataSize.computeInt64Size(9, scheduledAtEpochMs))
        .plus(if (pickupEtaEpochMs == 0L) 0 else DataSize.computeInt64Size(10, pickupEtaEpochMs))
        .plus(if (details != null) DataSize.computeMessageSize(11, details) else 0)
        .plus(if (pickupComment == "") 0 else DataSize.computeStringSize(12, pickupComment))
        .plus(if (dropoffComment == "") 0 else DataSize.computeStringSize(13, dropoffComment))
        .plus(if (customerPhone == "") 0 else DataSize.computeStringSize(14, customerPhone))
        .plus(if (pickupPoint != null) DataSize.computeMessageSize(15, pickupPoint) else 0)
        .plus(if (dropoffPoint != null) DataSize.computeMessageSize(16, dropoffPoint) else 0)
        .plus(if (tripDistanceMeters != null) DataSize.computeInt64Size(17, tripDistanceMeters) else 0)
        .plus(if (tripDurationSeconds != null) DataSize.computeInt64Size(18, tripDurationSeconds) else 0)
        .plus(if (routeIsApproximate != null) DataSize.computeBoolSize(19, routeIsApproximate) else 0)
        .plus(if (partnerName == "") 0 else DataSize.computeStringSize(20, partnerName))
        .plus(if (customerName == "") 0 else DataSize.computeStringSize(21, customerName))
        .plus(DataSize.computeUnknownFieldsRequiredSize(unknownFields))

    /**
     * Only the three nested messages are checked, each only when present; the scalar and string
     * fields add no condition.
     */
    public override val isInitialized: Boolean = (details == null || details.isInitialized) &&
        (pickupPoint == null || pickupPoint.isInitialized) &&
        (dropoffPoint == null || dropoffPoint.isInitialized)

    /**
     * Fields go out in ascending field-number order. Each plain field is skipped when it holds its
     * default, which keeps the byte count equal to `requiredSize`.
     */
    public override fun serialize(stream: CodedOutputStream) {
        // An empty string is not written, so a reader gets "" back either way.
        if (orderId != "") {
            stream.writeString(1, orderId)
        }

        // The unspecified enum value is treated as the default and omitted; any other value is
        // written by its number.
        if (type != OrderType.OrderTypeUnspecified) {
            stream.writeEnum(2, type.number.toInt())
        }

        if (status != OrderStatus.OrderStatusUnspecified) {
            stream.writeEnum(3, status.number.toInt())
        }

        if (pickup != "") {
            stream.writeString(4, pickup)
        }

        if (destination != "") {
            stream.writeString(5, destination)
        }

        if (tripDistance != "") {
            stream.writeString(6, tripDistance)
        }

        if (tripDuration != "") {
            stream.writeString(7, tripDuration)
        }

        if (price != "") {
            stream.writeString(8, price)
        }

        // A zero timestamp is omitted. After a round trip, 0 and "never sent" look the same.
        if (scheduledAtEpochMs != 0L) {
            stream.writeInt64(9, scheduledAtEpochMs)
        }

        if (pickupEtaEpochMs != 0L) {
            stream.writeInt64(10, pickupEtaEpochMs)
        }

        // Writes `package` rather than the constructor argument; the flag guarantees it is the
        // instance that was passed in, not the fallback.
        if (isPackageSet) {
            stream.writeMessage(11, `package`)
        }

        if (pickupComment != "") {
            stream.writeString(12, pickupComment)
        }

        if (dropoffComment != "") {
            stream.writeString(13, dropoffComment)
        }

        if (customerPhone != "") {
            stream.writeString(14, customerPhone)
        }

        // Presence decides, not content, so an explicitly set empty point still produces a
        // field-15 entry.
        if (isPickupPointSet) {
            stream.writeMessage(15, pickupPoint)
        }

        if (isDropoffPointSet) {
            stream.writeMessage(16, dropoffPoint)
        }

        // A set value of 0 is written here (tag 136 followed by a single 0 byte), unlike field 9.
        if (isTripDistanceMetersSet) {
            stream.writeInt64(17, tripDistanceMeters)
        }

        if (isTripDurationSecondsSet) {
            stream.writeInt64(18, tripDurationSeconds)
        }

        // Written whenever set, including false.
        if (isRouteIsApproximateSet) {
            stream.writeBool(19, routeIsApproximate)
        }

        if (partnerName != "") {
            stream.writeString(20, partnerName)
        }

        if (customerName != "") {
            stream.writeString(21, customerName)
        }

        // Unknown fields collected during `deserialize` are written last, after all known fields,
        // so they survive a round trip.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * The optional scalars default to null when unset. A field that was unset stays unset in the
     * copy unless a value is passed for it.
     */
    public fun copy(
        orderId: String = this.orderId,
        type: OrderType = this.type,
        status: OrderStatus = this.status,
        pickup: String = this.pickup,
        destination: String = this.destination,
        tripDistance: String = this.tripDistance,
        tripDuration: String = this.tripDuration,
        price: String = this.price,
        scheduledAtEpochMs: Long = this.scheduledAtEpochMs,
        pickupEtaEpochMs: Long = this.pickupEtaEpochMs,
        `package`: PackageDetails = this.`package`,
        pickupComment: String = this.pickupComment,
        dropoffComment: String = this.dropoffComment,
        customerPhone: String = this.customerPhone,
        pickupPoint: GeoPoint = this.pickupPoint,
        dropoffPoint: GeoPoint = this.dropoffPoint,
        tripDistanceMeters: Long? = if (isTripDistanceMetersSet) this.tripDistanceMeters else null,
        tripDurationSeconds: Long? = if (isTripDurationSecondsSet) this.tripDurationSeconds else null,
        routeIsApproximate: Boolean? = if (isRouteIsApproximateSet) this.routeIsApproximate else null,
        partnerName: String = this.partnerName,
        customerName: String = this.customerName,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): ActiveOrder = ActiveOrder(
        orderId,
        type,
        status,
        pickup,
        destination,
        tripDistance,
        tripDuration,
        price,
        scheduledAtEpochMs,
        pickupEtaEpochMs,
        if (isPackageSet || `package` !== this.`package`) `package` else null,
        pickupComment,
        dropoffComment,
        customerPhone,
        if (isPickupPointSet || pickupPoint !== this.pickupPoint) pickupPoint else null,
        if (isDropoffPointSet || dropoffPoint !== this.dropoffPoint) dropoffPoint else null,
        tripDistanceMeters,
        tripDurationSeconds,
        routeIsApproximate,
        partnerName,
        customerName,
        unknownFields,
    )

    /**
     * Compares the defaulted property values and the unknown fields. Presence flags are not
     * compared, so an unset `tripDistanceMeters` and one set to 0 are equal here even though
     * `serialize` writes different bytes for them.
     */
    public override fun equals(other: Any?): Boolean {
        // Same instance: equal without checking any field.
        if (other === this) return true
        if (other !is ActiveOrder) return false
        if (orderId != other.orderId) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (pickup != other.pickup) return false
        if (destination != other.destination) return false
        if (tripDistance != other.tripDistance) return false
        if (tripDuration != other.tripDuration) return false
        if (price != other.price) return false
        if (scheduledAtEpochMs != other.scheduledAtEpochMs) return false
        if (pickupEtaEpochMs != other.pickupEtaEpochMs) return false
        // Compares the non-null fallbacks, so two orders without a package compare their default
        // `PackageDetails` instances by their own `equals`.
        if (`package` != other.`package`) return false
        if (pickupComment != other.pickupComment) return false
        if (dropoffComment != other.dropoffComment) return false
        if (customerPhone != other.customerPhone) return false
        if (pickupPoint != other.pickupPoint) return false
        if (dropoffPoint != other.dropoffPoint) return false
        // Compares plain `Long` values; presence is not part of the comparison.
        if (tripDistanceMeters != other.tripDistanceMeters) return false
        if (tripDurationSeconds != other.tripDurationSeconds) return false
        if (routeIsApproximate != other.routeIsApproximate) return false
        if (partnerName != other.partnerName) return false
        if (customerName != other.customerName) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same values that `equals` compares, in field order, with multiplier 31, so
     * objects that are equal hash alike.
     */
    public override fun hashCode(): Int {
        // Starts from `orderId` alone; each later line shifts the running value by 31 before
        // adding the next field's hash.
        var result = orderId.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + pickup.hashCode()
        result = result * 31 + destination.hashCode()
        result = result * 31 + tripDistance.hashCode()
        result = result * 31 + tripDuration.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + scheduledAtEpochMs.hashCode()
        result = result * 31 + pickupEtaEpochMs.hashCode()
        // Hashes the fallback instance when no package was set, matching what `equals` compares.
        result = result * 31 + `package`.hashCode()
        result = result * 31 + pickupComment.hashCode()
        result = result * 31 + dropoffComment.hashCode()
        result = result * 31 + customerPhone.hashCode()
        result = result * 31 + pickupPoint.hashCode()
        result = result * 31 + dropoffPoint.hashCode()
        // Presence flags are left out here as in `equals`; adding them to only one of the two
        // would break the hash contract.
        result = result * 31 + tripDistanceMeters.hashCode()
        result = result * 31 + tripDurationSeconds.hashCode()
        result = result * 31 + routeIsApproximate.hashCode()
        result = result * 31 + partnerName.hashCode()
        result = result * 31 + customerName.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order as name=value pairs inside braces, including
     * defaults, and prints unset optionals by their fallback values.
     */
    public override fun toString(): String = buildString {
        append("ActiveOrder")
        append("{")
        append("orderId")
        append("=")
        // Strings are printed raw, without quotes, so an empty `orderId` shows as `orderId=`.
        append(orderId.toString())
        append(", ")
        append("type")
        append("=")
        append(type.toString())
        append(", ")
        append("status")
        append("=")
        append(status.toString())
        append(", ")
        append("pickup")
        append("=")
        append(pickup.toString())
        append(", ")
        append("destination")
        append("=")
        append(destination.toString())
        append(", ")
        append("tripDistance")
        append("=")
        append(tripDistance.toString())
        append(", ")
        append("tripDuration")
        append("=")
        append(tripDuration.toString())
        append(", ")
        append("price")
        append("=")
        append(price.toString())
        append(", ")
        append("scheduledAtEpochMs")
        append("=")
        append(scheduledAtEpochMs.toString())
        append(", ")
        append("pickupEtaEpochMs")
        append("=")
        append(pickupEtaEpochMs.toString())
        append(", ")
        append("package")
        append("=")
        // Shows the default `PackageDetails` text when the field is unset; the output carries no
        // presence marker.
        append(`package`.toString())
        append(", ")
        append("pickupComment")
        append("=")
        append(pickupComment.toString())
        append(", ")
        append("dropoffComment")
        append("=")
        append(dropoffComment.toString())
        append(", ")
        append("customerPhone")
        append("=")
        append(customerPhone.toString())
        append(", ")
        append("pickupPoint")
        append("=")
        append(pickupPoint.toString())
        append(", ")
        append("dropoffPoint")
        append("=")
        append(dropoffPoint.toString())
        append(", ")
        append("tripDistanceMeters")
        append("=")
        // Prints 0 for both an unset value and a set zero.
        append(tripDistanceMeters.toString())
        append(", ")
        append("tripDurationSeconds")
        append("=")
        append(tripDurationSeconds.toString())
        append(", ")
        append("routeIsApproximate")
        append("=")
        append(routeIsApproximate.toString())
        append(", ")
        append("partnerName")
        append("=")
        append(partnerName.toString())
        append(", ")
        append("customerName")
        append("=")
        append(customerName.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The companion acts as the parser and factory that `readMessage` is handed when this message
     * is nested in another.
     */
    public companion object : DefaultMessageCompanion<ActiveOrder> {
        /**
         * The fully qualified message name that every instance's `fullName` returns.
         */
        public override val fullName: String = "aspan.rider.v1.ActiveOrder"

        /**
         * Passes every argument straight to the private constructor; `deserialize` uses it to
         * build the result.
         */
        public fun createPartial(
            orderId: String = "",
            type: OrderType = OrderType.OrderTypeUnspecified,
            status: OrderStatus = OrderStatus.OrderStatusUnspecified,
            pickup: String = "",
            destination: String = "",
            tripDistance: String = "",
            tripDuration: String = "",
            price: String = "",
            scheduledAtEpochMs: Long = 0L,
            pickupEtaEpochMs: Long = 0L,
            details: PackageDetails? = null,
            pickupComment: String = "",
            dropoffComment: String = "",
            customerPhone: String = "",
            pickupPoint: GeoPoint? = null,
            dropoffPoint: GeoPoint? = null,
            tripDistanceMeters: Long? = null,
            tripDurationSeconds: Long? = null,
            routeIsApproximate: Boolean? = null,
            partnerName: String = "",
            customerName: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): ActiveOrder = ActiveOrder(
            orderId = orderId,
            type = type,
            status = status,
            pickup = pickup,
            destination = destination,
            tripDistance = tripDistance,
            tripDuration = tripDuration,
            price = price,
            scheduledAtEpochMs = scheduledAtEpochMs,
            pickupEtaEpochMs = pickupEtaEpochMs,
            details = details,
            pickupComment = pickupComment,
            dropoffComment = dropoffComment,
            customerPhone = customerPhone,
            pickupPoint = pickupPoint,
            dropoffPoint = dropoffPoint,
            tripDistanceMeters = tripDistanceMeters,
            tripDurationSeconds = tripDurationSeconds,
            routeIsApproximate = routeIsApproximate,
            partnerName = partnerName,
            customerName = customerName,
            unknownFields = unknownFields,
        )

        /**
         * Lets callers write `ActiveOrder(...)`. Optional fields are passed as null to leave them
         * unset, with `details` standing for the `package` field.
         */
        public operator fun invoke(
            orderId: String = "",
            type: OrderType = OrderType.OrderTypeUnspecified,
            status: OrderStatus = OrderStatus.OrderStatusUnspecified,
            pickup: String = "",
            destination: String = "",
            tripDistance: String = "",
            tripDuration: String = "",
            price: String = "",
            scheduledAtEpochMs: Long = 0L,
            pickupEtaEpochMs: Long = 0L,
            details: PackageDetails? = null,
            pickupComment: String = "",
            dropoffComment: String = "",
            customerPhone: String = "",
            pickupPoint: GeoPoint? = null,
            dropoffPoint: GeoPoint? = null,
            tripDistanceMeters: Long? = null,
            tripDurationSeconds: Long? = null,
            routeIsApproximate: Boolean? = null,
            partnerName: String = "",
            customerName: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): ActiveOrder {
            // Builds the instance with named arguments, so the presence flags follow directly from
            // which nullable arguments are non-null.
            val result = ActiveOrder(
                orderId = orderId,
                type = type,
                status = status,
                pickup = pickup,
                destination = destination,
                tripDistance = tripDistance,
                tripDuration = tripDuration,
                price = price,
                scheduledAtEpochMs = scheduledAtEpochMs,
                pickupEtaEpochMs = pickupEtaEpochMs,
                details = details,
                pickupComment = pickupComment,
                dropoffComment = dropoffComment,
                customerPhone = customerPhone,
                pickupPoint = pickupPoint,
                dropoffPoint = dropoffPoint,
                tripDistanceMeters = tripDistanceMeters,
                tripDurationSeconds = tripDurationSeconds,
                routeIsApproximate = routeIsApproximate,
                partnerName = partnerName,
                customerName = customerName,
                unknownFields = unknownFields,
            )

            // Returned as built; nothing is validated here, so `isInitialized` is left for the
            // caller to check.
            return result
        }

        /**
         * Reads fields until the stream ends or an unknown-field merge stops the loop, and then
         * builds the message from whatever was read.
         */
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<ActiveOrder>): ActiveOrder {
            // Collects fields whose tags match no case below, in the order they are met.
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            // Passed to `mergeUnknownFieldOrExtension` along with the unknown-field list.
            val extensionBuilder = MessageExtensionsBuilder<ActiveOrder>()
            // Each local starts at the value the message treats as default, so a field missing
            // from the input ends up as the default.
            var orderId: String = ""
            var type: OrderType = OrderType.OrderTypeUnspecified
            var status: OrderStatus = OrderStatus.OrderStatusUnspecified
            var pickup: String = ""
            var destination: String = ""
            var tripDistance: String = ""
            var tripDuration: String = ""
            var price: String = ""
            var scheduledAtEpochMs: Long = 0L
            var pickupEtaEpochMs: Long = 0L
            // The message-typed and optional fields start as null, so absence reaches the
            // constructor and leaves the presence flag false.
            var details: PackageDetails? = null
            var pickupComment: String = ""
            var dropoffComment: String = ""
            var customerPhone: String = ""
            var pickupPoint: GeoPoint? = null
            var dropoffPoint: GeoPoint? = null
            // Stays null unless tag 136 is read, even if a 0 arrives elsewhere.
            var tripDistanceMeters: Long? = null
            var tripDurationSeconds: Long? = null
            var routeIsApproximate: Boolean? = null
            var partnerName: String = ""
            var customerName: String = ""

            // A field that appears more than once is simply overwritten, so the last value read
            // wins, and that includes nested messages, which are replaced rather than merged.
            while (true) {
                // A tag is the field number times 8 plus the wire type; for example 10 is field 1
                // with wire type 2 (length-delimited), and 16 is field 2 with wire type 0
                // (varint).
                val tag = stream.readTag()
                when (tag) {
                    // A tag of 0 stops reading, and the fields gathered so far are kept.
                    0 -> break
                    // Only tag 10 is read as `orderId`; field 1 arriving with another wire type
                    // (for example tag 8) falls to the `else` branch as an unknown field.
                    10 -> orderId = stream.readString()
                    // The raw number is turned into an `OrderType` by `getEnumForNumber`.
                    16 -> type = OrderType.getEnumForNumber(stream.readEnum())
                    24 -> status = OrderStatus.getEnumForNumber(stream.readEnum())
                    34 -> pickup = stream.readString()
                    42 -> destination = stream.readString()
                    50 -> tripDistance = stream.readString()
                    58 -> tripDuration = stream.readString()
                    66 -> price = stream.readString()
                    72 -> scheduledAtEpochMs = stream.readInt64()
                    80 -> pickupEtaEpochMs = stream.readInt64()
                    // Nested messages are parsed with an empty extension registry, not with the
                    // caller's `extensionRegistry`.
                    90 -> details = stream.readMessage(PackageDetails, ExtensionRegistry.empty())
                    98 -> pickupComment = stream.readString()
                    106 -> dropoffComment = stream.readString()
                    114 -> customerPhone = stream.readString()
                    // 122 is field 15 with wire type 2, the same layout as tag 130 for field 16.
                    122 -> pickupPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    130 -> dropoffPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    // Tags 136, 144 and 152 are fields 17, 18 and 19 as varints, each needing two
                    // tag bytes on the wire.
                    136 -> tripDistanceMeters = stream.readInt64()
                    144 -> tripDurationSeconds = stream.readInt64()
                    // Assigning a value here, even false, makes `isRouteIsApproximateSet` true in
                    // the result.
                    152 -> routeIsApproximate = stream.readBool()
                    162 -> partnerName = stream.readString()
                    170 -> customerName = stream.readString()
                    else -> {
                        // Any tag not listed above, including a known field number arriving with
                        // an unexpected wire type, is read here as an unknown field or an
                        // extension.
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // When the merge returns false the loop stops at once, and the result is
                        // built from the fields read before that point.
                        if (!field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
                            break
                        }
                    }
                }
            }

            // Positional arguments follow the constructor order exactly, so inserting or
            // reordering a field needs the same change here.
            val result = createPartial(
                orderId,
                type,
                status,
                pickup,
                destination,
                tripDistance,
                tripDuration,
                price,
                scheduledAtEpochMs,
                pickupEtaEpochMs,
                details,
                pickupComment,
                dropoffComment,
                customerPhone,
                pickupPoint,
                dropoffPoint,
                tripDistanceMeters,
                tripDurationSeconds,
                routeIsApproximate,
                partnerName,
                customerName,
                unknownFields,
            )

            // Returned without an `isInitialized` check, so a message with uninitialized nested
            // parts can still be produced here.
            return result
        }
    }
}
