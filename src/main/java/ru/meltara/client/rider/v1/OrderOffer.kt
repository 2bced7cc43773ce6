/*
 * Holds one ride-offer record as an immutable protobuf message for the kmpgrpc runtime and
 * converts it to and from the wire format. The constructor is private, so instances come from the
 * companion's invoke or createPartial, or from copy. The five optional fields arrive as nullable
 * parameters and become non-null properties plus presence flags. requiredSize is computed once at
 * construction, and serialize writes the fields in ascending field-number order under the same
 * conditions. The companion's deserialize reads tag by tag into locals and builds the result
 * through createPartial, keeping unrecognized fields so serialize writes them back after the known
 * ones.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.io.InputStream
import ru.meltara.client.type.v1.GeoPoint

/**
 * Every value is fixed at construction, so requiredSize and isInitialized, computed once in
 * initializers, stay valid for the object's lifetime.
 */
class OrderOffer private constructor(
    public val orderId: String,
    public val type: OrderType,
    public val pickup: String,
    public val destination: String,
    public val tripDistance: String,
    public val tripDuration: String,
    public val price: String,
    public val scheduledAtEpochMs: Long,
    pickupPoint: GeoPoint?,
    dropoffPoint: GeoPoint?,
    tripDistanceMeters: Long?,
    tripDurationSeconds: Long?,
    routeIsApproximate: Boolean?,
    public val createdAtEpochMs: Long,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    // Незаданное поле заменяется значением по умолчанию, а флаг *Set хранит, было ли оно задано.
    public val pickupPoint: GeoPoint = pickupPoint ?: GeoPoint()
    /**
     * Inside an initializer the name pickupPoint refers to the nullable constructor parameter, not
     * the property, so this tests whether a value was passed; the property itself is never null.
     */
    public val isPickupPointSet: Boolean = pickupPoint != null
    public val dropoffPoint: GeoPoint = dropoffPoint ?: GeoPoint()
    public val isDropoffPointSet: Boolean = dropoffPoint != null
    /**
     * An explicit 0L and an absent value give the same property value here; only
     * isTripDistanceMetersSet tells them apart.
     */
    public val tripDistanceMeters: Long = tripDistanceMeters ?: 0L
    public val isTripDistanceMetersSet: Boolean = tripDistanceMeters != null
    public val tripDurationSeconds: Long = tripDurationSeconds ?: 0L
    public val isTripDurationSecondsSet: Boolean = tripDurationSeconds != null
    public val routeIsApproximate: Boolean = routeIsApproximate ?: false
    public val isRouteIsApproximateSet: Boolean = routeIsApproximate != null

    override val fullName: String = OrderOffer.fullName
    /**
     * Adds up tag plus payload bytes for each field that serialize will write, so every condition
     * here must stay in step with serialize. For example, orderId "abc" costs 1 tag byte + 1
     * length byte + 3 bytes = 5.
     */
    override val requiredSize: Int = run {
        var _size_ = 0
        if (orderId != "") _size_ += DataSize.computeStringSize(1, orderId)
        if (type != OrderType.OrderTypeUnspecified) _size_ += DataSize.computeEnumSize(2, type.number)
        if (pickup != "") _size_ += DataSize.computeStringSize(3, pickup)
        if (destination != "") _size_ += DataSize.computeStringSize(4, destination)
        if (tripDistance != "") _size_ += DataSize.computeStringSize(5, tripDistance)
        if (tripDuration != "") _size_ += DataSize.computeStringSize(6, tripDuration)
        if (price != "") _size_ += DataSize.computeStringSize(7, price)
        // A negative epoch value is a 10-byte varint under int64 encoding, so with its tag it
        // costs 11 bytes.
        if (scheduledAtEpochMs != 0L) _size_ += DataSize.computeInt64Size(8, scheduledAtEpochMs)
        // pickupPoint here is again the nullable parameter, so this condition matches the
        // isPickupPointSet test used in serialize.
        if (pickupPoint != null) _size_ += DataSize.computeMessageSize(9, pickupPoint)
        if (dropoffPoint != null) _size_ += DataSize.computeMessageSize(10, dropoffPoint)
        if (tripDistanceMeters != null) _size_ += DataSize.computeInt64Size(11, tripDistanceMeters)
        if (tripDurationSeconds != null) _size_ += DataSize.computeInt64Size(12, tripDurationSeconds)
        // A routeIsApproximate explicitly set to false still costs 2 bytes: one tag byte and one
        // value byte.
        if (routeIsApproximate != null) _size_ += DataSize.computeBoolSize(13, routeIsApproximate)
        if (createdAtEpochMs != 0L) _size_ += DataSize.computeInt64Size(14, createdAtEpochMs)
        // Unknown fields are counted last, matching the writeUnknownFields call at the end of
        // serialize.
        _size_ += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        _size_
    }
    /**
     * Only the nested GeoPoint messages can make this false. Absent points count as initialized,
     * and the default GeoPoint() placeholders are not checked.
     */
    override val isInitialized: Boolean =
        (pickupPoint == null || pickupPoint.isInitialized) && (dropoffPoint == null || dropoffPoint.isInitialized)

    /**
     * Forwards to the Message default implementation.
     */
    override fun serialize(): ByteArray = super.serialize()

    /**
     * Plain fields are skipped when they hold their default value, so an empty orderId or a zero
     * timestamp is never written.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (orderId != "") {
            stream.writeString(1, orderId)
        }
        if (type != OrderType.OrderTypeUnspecified) {
            stream.writeEnum(2, type.number)
        }
        if (pickup != "") {
            stream.writeString(3, pickup)
        }
        if (destination != "") {
            stream.writeString(4, destination)
        }
        if (tripDistance != "") {
            stream.writeString(5, tripDistance)
        }
        if (tripDuration != "") {
            stream.writeString(6, tripDuration)
        }
        if (price != "") {
            stream.writeString(7, price)
        }
        if (scheduledAtEpochMs != 0L) {
            stream.writeInt64(8, scheduledAtEpochMs)
        }
        // For optional fields, presence decides rather than value, so a tripDistanceMeters set to
        // 0 is still written as field 11.
        if (isPickupPointSet) {
            stream.writeMessage(9, pickupPoint)
        }
        if (isDropoffPointSet) {
            stream.writeMessage(10, dropoffPoint)
        }
        if (isTripDistanceMetersSet) {
            stream.writeInt64(11, tripDistanceMeters)
        }
        if (isTripDurationSecondsSet) {
            stream.writeInt64(12, tripDurationSeconds)
        }
        if (isRouteIsApproximateSet) {
            stream.writeBool(13, routeIsApproximate)
        }
        if (createdAtEpochMs != 0L) {
            stream.writeInt64(14, createdAtEpochMs)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares the defaulted property values and unknownFields but not the presence flags. A
     * message with tripDistanceMeters unset therefore equals one where it is set to 0, even though
     * their serialized bytes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderOffer) return false
        if (orderId != other.orderId) return false
        if (type != other.type) return false
        if (pickup != other.pickup) return false
        if (destination != other.destination) return false
        if (tripDistance != other.tripDistance) return false
        if (tripDuration != other.tripDuration) return false
        if (price != other.price) return false
        if (scheduledAtEpochMs != other.scheduledAtEpochMs) return false
        if (pickupPoint != other.pickupPoint) return false
        if (dropoffPoint != other.dropoffPoint) return false
        if (tripDistanceMeters != other.tripDistanceMeters) return false
        if (tripDurationSeconds != other.tripDurationSeconds) return false
        if (routeIsApproximate != other.routeIsApproximate) return false
        if (createdAtEpochMs != other.createdAtEpochMs) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with a multiplier of 31, so equal
     * objects get equal hashes. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + pickup.hashCode()
        result = result * 31 + destination.hashCode()
        result = result * 31 + tripDistance.hashCode()
        result = result * 31 + tripDuration.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + scheduledAtEpochMs.hashCode()
        result = result * 31 + pickupPoint.hashCode()
        result = result * 31 + dropoffPoint.hashCode()
        result = result * 31 + tripDistanceMeters.hashCode()
        result = result * 31 + tripDurationSeconds.hashCode()
        result = result * 31 + routeIsApproximate.hashCode()
        result = result * 31 + createdAtEpochMs.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * Prints the defaulted values, so an unset optional shows as 0, false or the placeholder
     * GeoPoint, with no sign that it was absent.
     */
    override fun toString(): String = buildString {
        append("OrderOffer{")
        append("orderId=").append(orderId.toString()).append(", ")
        append("type=").append(type.toString()).append(", ")
        append("pickup=").append(pickup.toString()).append(", ")
        append("destination=").append(destination.toString()).append(", ")
        append("tripDistance=").append(tripDistance.toString()).append(", ")
        append("tripDuration=").append(tripDuration.toString()).append(", ")
        append("price=").append(price.toString()).append(", ")
        append("scheduledAtEpochMs=").append(scheduledAtEpochMs.toString()).append(", ")
        append("pickupPoint=").append(pickupPoint.toString()).append(", ")
        append("dropoffPoint=").append(dropoffPoint.toString()).append(", ")
        append("tripDistanceMeters=").append(tripDistanceMeters.toString()).append(", ")
        append("tripDurationSeconds=").append(tripDurationSeconds.toString()).append(", ")
        append("routeIsApproximate=").append(routeIsApproximate.toString()).append(", ")
        append("createdAtEpochMs=").append(createdAtEpochMs.toString()).append(", ")
        append("unknownFields=").append(unknownFields.toString())
        append("}")
    }

    /**
     * The optional scalars default to null when unset. An optional field that was unset stays unset
     * in the copy unless a value is passed for it, so presence carries over.
     */
    public fun copy(
        orderId: String = this.orderId,
        type: OrderType = this.type,
        pickup: String = this.pickup,
        destination: String = this.destination,
        tripDistance: String = this.tripDistance,
        tripDuration: String = this.tripDuration,
        price: String = this.price,
        scheduledAtEpochMs: Long = this.scheduledAtEpochMs,
        pickupPoint: GeoPoint = this.pickupPoint,
        dropoffPoint: GeoPoint = this.dropoffPoint,
        tripDistanceMeters: Long? = if (isTripDistanceMetersSet) this.tripDistanceMeters else null,
        tripDurationSeconds: Long? = if (isTripDurationSecondsSet) this.tripDurationSeconds else null,
        routeIsApproximate: Boolean? = if (isRouteIsApproximateSet) this.routeIsApproximate else null,
        createdAtEpochMs: Long = this.createdAtEpochMs,
        unknownFields: List<UnknownField> = this.unknownFields
    ): OrderOffer = OrderOffer(orderId, type, pickup, destination, tripDistance, tripDuration, price, scheduledAtEpochMs, pickupPoint.takeIf { isPickupPointSet || it !== this.pickupPoint }, dropoffPoint.takeIf { isDropoffPointSet || it !== this.dropoffPoint }, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, createdAtEpochMs, unknownFields)

    /**
     * Entry point for construction, the type name and decoding, since the class constructor is
     * private.
     */
    companion object : DefaultMessageCompanion<OrderOffer> {
        // Returned as fullName by every instance.
        override val fullName: String = "aspan.rider.v1.OrderOffer"

        // Lets callers write OrderOffer(...) despite the private constructor. Each default is the
        // value serialize skips, so OrderOffer() writes none of the known fields.
        operator fun invoke(
            orderId: String = "",
            type: OrderType = OrderType.OrderTypeUnspecified,
            pickup: String = "",
            destination: String = "",
            tripDistance: String = "",
            tripDuration: String = "",
            price: String = "",
            scheduledAtEpochMs: Long = 0L,
            pickupPoint: GeoPoint? = null,
            dropoffPoint: GeoPoint? = null,
            tripDistanceMeters: Long? = null,
            tripDurationSeconds: Long? = null,
            routeIsApproximate: Boolean? = null,
            createdAtEpochMs: Long = 0L,
            unknownFields: List<UnknownField> = emptyList()
        ): OrderOffer = OrderOffer(orderId, type, pickup, destination, tripDistance, tripDuration, price, scheduledAtEpochMs, pickupPoint, dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, createdAtEpochMs, unknownFields)

        // Has the same body as invoke; deserialize builds its result through this function.
        fun createPartial(
         orderId: String = "",
         type: OrderType = OrderType.OrderTypeUnspecified,
         pickup: String = "",
         destination: String = "",
         tripDistance: String = "",
         tripDuration: String = "",
         price: String = "",
         scheduledAtEpochMs: Long = 0L,
         pickupPoint: GeoPoint? = null,
         dropoffPoint: GeoPoint? = null,
         tripDistanceMeters: Long? = null,
         tripDurationSeconds: Long? = null,
         routeIsApproximate: Boolean? = null,
         createdAtEpochMs: Long = 0L,
         unknownFields: List<UnknownField> = emptyList()
        ): OrderOffer = OrderOffer(orderId, type, pickup, destination, tripDistance, tripDuration, price, scheduledAtEpochMs, pickupPoint, dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, createdAtEpochMs, unknownFields)

        // Forwards to the DefaultMessageCompanion default implementation.
        override fun deserialize(stream: CodedInputStream): OrderOffer = super.deserialize(stream)

        override fun deserialize(data: ByteArray): OrderOffer = super.deserialize(data)

        override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<OrderOffer>): OrderOffer = super.deserialize(data, extensionRegistry)

        // Читает поля до конца потока; если неизвестное поле не удалось принять, возвращает уже прочитанное.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<OrderOffer>): OrderOffer {
            // Collects unrecognized fields in the order they are read; the list becomes the
            // result's unknownFields.
            val unknownFields = mutableListOf<UnknownField>()
            val _unknownExtensionBuilder_ = MessageExtensionsBuilder<OrderOffer>()
            // The locals start at the same defaults invoke uses, so fields missing from the input
            // end up default, and optional ones stay null, meaning unset.
            var orderId = ""
            var type: OrderType = OrderType.OrderTypeUnspecified
            var pickup = ""
            var destination = ""
            var tripDistance = ""
            var tripDuration = ""
            var price = ""
            var scheduledAtEpochMs = 0L
            var pickupPoint: GeoPoint? = null
            var dropoffPoint: GeoPoint? = null
            var tripDistanceMeters: Long? = null
            var tripDurationSeconds: Long? = null
            var routeIsApproximate: Boolean? = null
            var createdAtEpochMs = 0L
            // Runs until readTag yields 0 or an unknown field cannot be merged.
            while (true) {
                // A tag is the field number times 8 plus the wire type. For example, 10 = 1 × 8 +
                // 2 (length-delimited string) and 16 = 2 × 8 + 0 (varint). A known field number
                // arriving with a different wire type falls to the else branch.
                when (val tag = stream.readTag()) {
                    // A tag of 0 marks the end of input.
                    0 -> break
                    // If a field occurs more than once, each read overwrites the previous one, so
                    // the last value wins.
                    10 -> orderId = stream.readString()
                    // The raw number is mapped through OrderType.getEnumForNumber.
                    16 -> type = OrderType.getEnumForNumber(stream.readEnum())
                    26 -> pickup = stream.readString()
                    34 -> destination = stream.readString()
                    42 -> tripDistance = stream.readString()
                    50 -> tripDuration = stream.readString()
                    58 -> price = stream.readString()
                    64 -> scheduledAtEpochMs = stream.readInt64()
                    // The nested point is decoded with an empty registry. A second occurrence
                    // replaces the first point rather than merging into it.
                    74 -> pickupPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    82 -> dropoffPoint = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
                    // Any value read, including 0, makes the field count as set in the result.
                    88 -> tripDistanceMeters = stream.readInt64()
                    96 -> tripDurationSeconds = stream.readInt64()
                    104 -> routeIsApproximate = stream.readBool()
                    112 -> createdAtEpochMs = stream.readInt64()
                    else -> {
                        // Reads this tag's payload as an unknown field or as an extension, as the
                        // registry decides.
                        val _unknownField_ = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(_unknownField_, unknownFields, _unknownExtensionBuilder_)) break
                    }
                }
            }
            // Passes the mutable list collected above directly as unknownFields.
            return createPartial(orderId, type, pickup, destination, tripDistance, tripDuration, price, scheduledAtEpochMs, pickupPoint, dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, createdAtEpochMs, unknownFields)
        }

        // Forwards to the companion default implementation.
        override fun parse(stream: CodedInputStream): OrderOffer = super.parse(stream)

        // Forwards to the companion default implementation for a plain java.io.InputStream.
        override fun parse(stream: InputStream): OrderOffer = super.parse(stream)

        // Forwards to the default implementation, which produces an InputStream for the given
        // message.
        override fun stream(value: OrderOffer): InputStream = super.stream(value)
    }
}
