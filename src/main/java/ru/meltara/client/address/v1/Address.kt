/*
 * Holds one address record as an immutable protobuf message and converts it to and from the wire
 * format. The constructor is private, so instances come from the companion's invoke or
 * createPartial, or from copy, and each construction computes the encoded size once in init.
 * serialize writes fields in ascending field-number order and skips any field still at its default
 * value. requiredSize applies the same skip rules, so the two must change together. deserialize
 * reads tags until a zero tag or an unmergeable unknown field, then builds the message through
 * createPartial.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 * Each property maps to one protobuf field number, 1 through 18 in declaration order.
 * unknownFields keeps fields read from the stream that have no property here; serialize passes
 * them to writeUnknownFields after the known fields.
 */
class Address private constructor(
    val addressId: String,
    val title: String,
    val settlement: String,
    val street: String,
    val house: String,
    val apartment: String,
    val entrance: String,
    val floor: String,
    val comment: String,
    val latitude: Double,
    val longitude: Double,
    val hasCoordinates: Boolean,
    val isDefault: Boolean,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val clientId: String,
    val settlementId: String,
    val placeId: String,
    val unknownFields: List<UnknownField> = emptyList()
): Message {
    /**
     * Taken from the companion so that an instance and its companion report the same message name.
     */
    override val fullName: String = Companion.fullName

    /**
     * Both values are assigned once in init and never change. A copy with edited fields is a new
     * instance and gets its own values.
     */
    override val requiredSize: Int
    override val isInitialized: Boolean

    init {
        // Sums the encoded size of every field that serialize would write, using the same default
        // checks. Example under protobuf encoding: title "Home" costs 1 tag byte, 1 length byte
        // and 4 data bytes, 6 in all. A default Address with no unknown fields sums to 0. If a
        // condition here differs from serialize, the computed size no longer matches the bytes
        // written.
        this.requiredSize = 0 +
            (if (addressId == "") 0 else DataSize.computeStringSize(1, addressId)) +
            (if (title == "") 0 else DataSize.computeStringSize(2, title)) +
            (if (settlement == "") 0 else DataSize.computeStringSize(3, settlement)) +
            (if (street == "") 0 else DataSize.computeStringSize(4, street)) +
            (if (house == "") 0 else DataSize.computeStringSize(5, house)) +
            (if (apartment == "") 0 else DataSize.computeStringSize(6, apartment)) +
            (if (entrance == "") 0 else DataSize.computeStringSize(7, entrance)) +
            (if (floor == "") 0 else DataSize.computeStringSize(8, floor)) +
            (if (comment == "") 0 else DataSize.computeStringSize(9, comment)) +
            (if (latitude == 0.0) 0 else DataSize.computeDoubleSize(10, latitude)) +
            (if (longitude == 0.0) 0 else DataSize.computeDoubleSize(11, longitude)) +
            (if (!hasCoordinates) 0 else DataSize.computeBoolSize(12, hasCoordinates)) +
            (if (!isDefault) 0 else DataSize.computeBoolSize(13, isDefault)) +
            (if (createdAtEpochMs == 0L) 0 else DataSize.computeInt64Size(14, createdAtEpochMs)) +
            (if (updatedAtEpochMs == 0L) 0 else DataSize.computeInt64Size(15, updatedAtEpochMs)) +
            (if (clientId == "") 0 else DataSize.computeStringSize(16, clientId)) +
            (if (settlementId == "") 0 else DataSize.computeStringSize(17, settlementId)) +
            (if (placeId == "") 0 else DataSize.computeStringSize(18, placeId)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        // No field is checked, so every instance reports itself initialized.
        this.isInitialized = true
    }

    /**
     * A field equal to its default ("" , 0.0, false or 0L) is not written, and deserialize
     * restores that same default when the field is absent. An Address built with no arguments
     * therefore writes nothing but its unknown fields.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (addressId != "") {
            stream.writeString(1, addressId)
        }
        if (title != "") {
            stream.writeString(2, title)
        }
        if (settlement != "") {
            stream.writeString(3, settlement)
        }
        if (street != "") {
            stream.writeString(4, street)
        }
        if (house != "") {
            stream.writeString(5, house)
        }
        if (apartment != "") {
            stream.writeString(6, apartment)
        }
        if (entrance != "") {
            stream.writeString(7, entrance)
        }
        if (floor != "") {
            stream.writeString(8, floor)
        }
        if (comment != "") {
            stream.writeString(9, comment)
        }
        // A double is a fixed 64-bit value, so any non-zero latitude costs 1 tag byte plus 8 data
        // bytes, 9 in all, whatever its magnitude.
        if (latitude != 0.0) {
            stream.writeDouble(10, latitude)
        }
        if (longitude != 0.0) {
            stream.writeDouble(11, longitude)
        }
        // Only true is written. A false flag and an absent flag decode to the same value.
        if (hasCoordinates) {
            stream.writeBool(12, hasCoordinates)
        }
        if (isDefault) {
            stream.writeBool(13, isDefault)
        }
        // int64 values are varints, so the size depends on magnitude. A current epoch-millisecond
        // value takes 6 bytes, and any negative value takes 10 bytes under protobuf varint rules.
        if (createdAtEpochMs != 0L) {
            stream.writeInt64(14, createdAtEpochMs)
        }
        if (updatedAtEpochMs != 0L) {
            stream.writeInt64(15, updatedAtEpochMs)
        }
        // From field 16 on, the tag no longer fits in one varint byte, so each of these three
        // fields costs one more byte than fields 1 to 15.
        if (clientId != "") {
            stream.writeString(16, clientId)
        }
        if (settlementId != "") {
            stream.writeString(17, settlementId)
        }
        if (placeId != "") {
            stream.writeString(18, placeId)
        }
        // Unknown fields go last, after every known field, whatever positions they held in the
        // input.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares every property, unknownFields included. Two addresses that differ only in fields
     * this class does not know are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Address) return false
        if (addressId != other.addressId) return false
        if (title != other.title) return false
        if (settlement != other.settlement) return false
        if (street != other.street) return false
        if (house != other.house) return false
        if (apartment != other.apartment) return false
        if (entrance != other.entrance) return false
        if (floor != other.floor) return false
        if (comment != other.comment) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (hasCoordinates != other.hasCoordinates) return false
        if (isDefault != other.isDefault) return false
        if (createdAtEpochMs != other.createdAtEpochMs) return false
        if (updatedAtEpochMs != other.updatedAtEpochMs) return false
        if (clientId != other.clientId) return false
        if (settlementId != other.settlementId) return false
        if (placeId != other.placeId) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the same properties as equals, in declaration order, multiplying the running result by
     * 31 before adding each one.
     */
    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + settlement.hashCode()
        result = result * 31 + street.hashCode()
        result = result * 31 + house.hashCode()
        result = result * 31 + apartment.hashCode()
        result = result * 31 + entrance.hashCode()
        result = result * 31 + floor.hashCode()
        result = result * 31 + comment.hashCode()
        result = result * 31 + latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        result = result * 31 + hasCoordinates.hashCode()
        result = result * 31 + isDefault.hashCode()
        result = result * 31 + createdAtEpochMs.hashCode()
        result = result * 31 + updatedAtEpochMs.hashCode()
        result = result * 31 + clientId.hashCode()
        result = result * 31 + settlementId.hashCode()
        result = result * 31 + placeId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * Lists every property, including those at default values that serialize would skip. Strings
     * are not quoted, so an empty title prints as "title=," with nothing between the separators.
     */
    override fun toString(): String = buildString {
        append("Address")
        append("{")
        append("addressId")
        append("=")
        append(addressId.toString())
        append(", ")
        append("title")
        append("=")
        append(title.toString())
        append(", ")
        append("settlement")
        append("=")
        append(settlement.toString())
        append(", ")
        append("street")
        append("=")
        append(street.toString())
        append(", ")
        append("house")
        append("=")
        append(house.toString())
        append(", ")
        append("apartment")
        append("=")
        append(apartment.toString())
        append(", ")
        append("entrance")
        append("=")
        append(entrance.toString())
        append(", ")
        append("floor")
        append("=")
        append(floor.toString())
        append(", ")
        append("comment")
        append("=")
        append(comment.toString())
        append(", ")
        append("latitude")
        append("=")
        append(latitude.toString())
        append(", ")
        append("longitude")
        append("=")
        append(longitude.toString())
        append(", ")
        append("hasCoordinates")
        append("=")
        append(hasCoordinates.toString())
        append(", ")
        append("isDefault")
        append("=")
        append(isDefault.toString())
        append(", ")
        append("createdAtEpochMs")
        append("=")
        append(createdAtEpochMs.toString())
        append(", ")
        append("updatedAtEpochMs")
        append("=")
        append(updatedAtEpochMs.toString())
        append(", ")
        append("clientId")
        append("=")
        append(clientId.toString())
        append(", ")
        append("settlementId")
        append("=")
        append(settlementId.toString())
        append(", ")
        append("placeId")
        append("=")
        append(placeId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Any argument left out keeps this instance's value. The result goes through the constructor
     * again, so requiredSize is recomputed for the new values.
     */
    fun copy(
        addressId: String = this.addressId,
        title: String = this.title,
        settlement: String = this.settlement,
        street: String = this.street,
        house: String = this.house,
        apartment: String = this.apartment,
        entrance: String = this.entrance,
        floor: String = this.floor,
        comment: String = this.comment,
        latitude: Double = this.latitude,
        longitude: Double = this.longitude,
        hasCoordinates: Boolean = this.hasCoordinates,
        isDefault: Boolean = this.isDefault,
        createdAtEpochMs: Long = this.createdAtEpochMs,
        updatedAtEpochMs: Long = this.updatedAtEpochMs,
        clientId: String = this.clientId,
        settlementId: String = this.settlementId,
        placeId: String = this.placeId,
        unknownFields: List<UnknownField> = this.unknownFields
    ): Address = Address(
        addressId = addressId,
        title = title,
        settlement = settlement,
        street = street,
        house = house,
        apartment = apartment,
        entrance = entrance,
        floor = floor,
        comment = comment,
        latitude = latitude,
        longitude = longitude,
        hasCoordinates = hasCoordinates,
        isDefault = isDefault,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        clientId = clientId,
        settlementId = settlementId,
        placeId = placeId,
        unknownFields = unknownFields
    )

    /**
     * Supplies the message name and the deserialize entry point that DefaultMessageCompanion
     * requires.
     */
    companion object : DefaultMessageCompanion<Address> {
        override val fullName: String = "aspan.address.v1.Address"

        // Lets callers write Address(title = "Home") even though the constructor is private. The
        // defaults here are the same values that serialize skips, so any omitted argument adds no
        // bytes.
        operator fun invoke(
            addressId: String = "",
            title: String = "",
            settlement: String = "",
            street: String = "",
            house: String = "",
            apartment: String = "",
            entrance: String = "",
            floor: String = "",
            comment: String = "",
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            hasCoordinates: Boolean = false,
            isDefault: Boolean = false,
            createdAtEpochMs: Long = 0L,
            updatedAtEpochMs: Long = 0L,
            clientId: String = "",
            settlementId: String = "",
            placeId: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): Address = Address(
            addressId = addressId,
            title = title,
            settlement = settlement,
            street = street,
            house = house,
            apartment = apartment,
            entrance = entrance,
            floor = floor,
            comment = comment,
            latitude = latitude,
            longitude = longitude,
            hasCoordinates = hasCoordinates,
            isDefault = isDefault,
            createdAtEpochMs = createdAtEpochMs,
            updatedAtEpochMs = updatedAtEpochMs,
            clientId = clientId,
            settlementId = settlementId,
            placeId = placeId,
            unknownFields = unknownFields
        )

        // Same parameters, defaults and body as invoke. deserialize builds its result through this
        // function. No field is validated, so any mix of set and default values is accepted.
        fun createPartial(
            addressId: String = "",
            title: String = "",
            settlement: String = "",
            street: String = "",
            house: String = "",
            apartment: String = "",
            entrance: String = "",
            floor: String = "",
            comment: String = "",
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            hasCoordinates: Boolean = false,
            isDefault: Boolean = false,
            createdAtEpochMs: Long = 0L,
            updatedAtEpochMs: Long = 0L,
            clientId: String = "",
            settlementId: String = "",
            placeId: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): Address = Address(
            addressId = addressId,
            title = title,
            settlement = settlement,
            street = street,
            house = house,
            apartment = apartment,
            entrance = entrance,
            floor = floor,
            comment = comment,
            latitude = latitude,
            longitude = longitude,
            hasCoordinates = hasCoordinates,
            isDefault = isDefault,
            createdAtEpochMs = createdAtEpochMs,
            updatedAtEpochMs = updatedAtEpochMs,
            clientId = clientId,
            settlementId = settlementId,
            placeId = placeId,
            unknownFields = unknownFields
        )

        // Reads tag after tag into local variables, then builds one Address from them. A field
        // that never appears keeps its default. When a field number appears more than once, the
        // later value overwrites the earlier one.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Address>): Address {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<Address>()

            // These starting values match the defaults that serialize omits. Omitting a field on
            // write and restoring it on read therefore round-trips to an equal Address.
            var addressId: String = ""
            var title: String = ""
            var settlement: String = ""
            var street: String = ""
            var house: String = ""
            var apartment: String = ""
            var entrance: String = ""
            var floor: String = ""
            var comment: String = ""
            var latitude: Double = 0.0
            var longitude: Double = 0.0
            var hasCoordinates: Boolean = false
            var isDefault: Boolean = false
            var createdAtEpochMs: Long = 0L
            var updatedAtEpochMs: Long = 0L
            var clientId: String = ""
            var settlementId: String = ""
            var placeId: String = ""

            while (true) {
                // Each tag is (fieldNumber shl 3) or wireType. Example: 10 is field 1 with wire
                // type 2 (length-delimited), 81 is field 10 with wire type 1 (64-bit), and 96 is
                // field 12 with wire type 0 (varint). A known field number that arrives with
                // another wire type matches no branch and falls to else.
                when (val tag = stream.readTag()) {
                    // A tag of 0 is not a valid field tag, so it ends the loop.
                    0 -> break
                    10 -> addressId = stream.readString()
                    18 -> title = stream.readString()
                    26 -> settlement = stream.readString()
                    34 -> street = stream.readString()
                    42 -> house = stream.readString()
                    50 -> apartment = stream.readString()
                    58 -> entrance = stream.readString()
                    66 -> floor = stream.readString()
                    74 -> comment = stream.readString()
                    // 81 is 10 shl 3 or 1, the 64-bit wire type that a double uses. The same rule
                    // gives 89 for longitude, field 11.
                    81 -> latitude = stream.readDouble()
                    89 -> longitude = stream.readDouble()
                    96 -> hasCoordinates = stream.readBool()
                    104 -> isDefault = stream.readBool()
                    // 112 is 14 shl 3 with the varint wire type 0, and 120 is field 15 the same
                    // way.
                    112 -> createdAtEpochMs = stream.readInt64()
                    120 -> updatedAtEpochMs = stream.readInt64()
                    // 130 is 16 shl 3 or 2. It is the first tag that needs two varint bytes,
                    // matching the extra byte counted for fields 16 to 18 in requiredSize.
                    130 -> clientId = stream.readString()
                    138 -> settlementId = stream.readString()
                    146 -> placeId = stream.readString()
                    else -> {
                        // Stop reading once an unknown field or extension cannot be merged
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!unknownFieldOrExtension.mergeUnknownFieldOrExtension(
                                unknownFields,
                                extensionBuilder
                            )
                        ) break
                    }
                }
            }

            // Passes the collected locals and the unknown-field list into the new instance. The
            // constructor then computes requiredSize from the decoded values.
            return createPartial(
                addressId = addressId,
                title = title,
                settlement = settlement,
                street = street,
                house = house,
                apartment = apartment,
                entrance = entrance,
                floor = floor,
                comment = comment,
                latitude = latitude,
                longitude = longitude,
                hasCoordinates = hasCoordinates,
                isDefault = isDefault,
                createdAtEpochMs = createdAtEpochMs,
                updatedAtEpochMs = updatedAtEpochMs,
                clientId = clientId,
                settlementId = settlementId,
                placeId = placeId,
                unknownFields = unknownFields
            )
        }
    }
}
