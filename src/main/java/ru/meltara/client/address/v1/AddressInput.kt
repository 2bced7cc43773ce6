/*
 * AddressInput is an immutable protobuf message for an address, with fifteen string, double and
 * boolean fields plus any unknown fields it was decoded with. Instances are built through the
 * companion's invoke, or by deserialize when reading the wire format. The size calculation and
 * serialize skip the same default values (empty string, 0.0, false), so the byte count always
 * matches what is written. deserialize reads tagged fields until the end of input and sends
 * unrecognised tags to the library's unknown-field and extension merge helper.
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
 * The constructor is private, so outside code creates instances through the companion's invoke or
 * deserialize.
 */
data class AddressInput private constructor(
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
  val clientId: String,
  val settlementId: String,
  val placeId: String,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Reads the companion's name, so every instance reports the same qualified message name.
   */
  override val fullName: String = Companion.fullName

  /**
   * Computed once at construction, since every field is immutable. Each term is zero for a default
   * value, matching the skips in serialize. Under the protobuf wire format, title "ab" costs 4
   * bytes: 1 for the tag, 1 for the length and 2 for the characters. An all-default message with
   * no unknown fields has size 0.
   */
  override val requiredSize: Int = (if (title == "") 0 else DataSize.computeStringSize(1, title)) +
      (if (settlement == "") 0 else DataSize.computeStringSize(2, settlement)) +
      (if (street == "") 0 else DataSize.computeStringSize(3, street)) +
      (if (house == "") 0 else DataSize.computeStringSize(4, house)) +
      (if (apartment == "") 0 else DataSize.computeStringSize(5, apartment)) +
      (if (entrance == "") 0 else DataSize.computeStringSize(6, entrance)) +
      (if (floor == "") 0 else DataSize.computeStringSize(7, floor)) +
      (if (comment == "") 0 else DataSize.computeStringSize(8, comment)) +
      (if (latitude == 0.0) 0 else DataSize.computeDoubleSize(9, latitude)) +
      (if (longitude == 0.0) 0 else DataSize.computeDoubleSize(10, longitude)) +
      (if (hasCoordinates == false) 0 else DataSize.computeBoolSize(11, hasCoordinates)) +
      (if (isDefault == false) 0 else DataSize.computeBoolSize(12, isDefault)) +
      (if (clientId == "") 0 else DataSize.computeStringSize(13, clientId)) +
      (if (settlementId == "") 0 else DataSize.computeStringSize(14, settlementId)) +
      (if (placeId == "") 0 else DataSize.computeStringSize(15, placeId)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * No field is required, so every instance counts as initialized, whatever its content.
   */
  override val isInitialized: Boolean = true

  /**
   * Overridden without changes and forwards to the default implementation in Message.
   */
  override fun serialize(): ByteArray = super.serialize()

  /**
   * Writes fields in field-number order, then any unknown fields. The conditions must stay
   * identical to those in requiredSize, or the size reported ahead of writing will not match the
   * bytes produced.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (title != "") stream.writeString(1, title)
    if (settlement != "") stream.writeString(2, settlement)
    if (street != "") stream.writeString(3, street)
    if (house != "") stream.writeString(4, house)
    if (apartment != "") stream.writeString(5, apartment)
    if (entrance != "") stream.writeString(6, entrance)
    if (floor != "") stream.writeString(7, floor)
    if (comment != "") stream.writeString(8, comment)
    // A coordinate of exactly 0.0 is not written and decodes back as 0.0, so on the wire it looks
    // the same as an unset one. hasCoordinates travels as its own field.
    if (latitude != 0.0) stream.writeDouble(9, latitude)
    if (longitude != 0.0) stream.writeDouble(10, longitude)
    if (hasCoordinates != false) stream.writeBool(11, hasCoordinates)
    if (isDefault != false) stream.writeBool(12, isDefault)
    if (clientId != "") stream.writeString(13, clientId)
    if (settlementId != "") stream.writeString(14, settlementId)
    if (placeId != "") stream.writeString(15, placeId)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Compares every field, unknownFields included, so two messages with equal known fields but
   * different unknown fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AddressInput) return false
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
    if (clientId != other.clientId) return false
    if (settlementId != other.settlementId) return false
    if (placeId != other.placeId) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Folds the fields with multiplier 31, in the same order and over the same fields that equals
   * compares, so equal messages get equal hashes.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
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
    result = result * 31 + clientId.hashCode()
    result = result * 31 + settlementId.hashCode()
    result = result * 31 + placeId.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  /**
   * String values are printed without quotes, so an empty title shows as "title=, ".
   */
  override fun toString(): String = buildString {
    append("AddressInput")
    append("{")
    append("title=").append(title.toString()).append(", ")
    append("settlement=").append(settlement.toString()).append(", ")
    append("street=").append(street.toString()).append(", ")
    append("house=").append(house.toString()).append(", ")
    append("apartment=").append(apartment.toString()).append(", ")
    append("entrance=").append(entrance.toString()).append(", ")
    append("floor=").append(floor.toString()).append(", ")
    append("comment=").append(comment.toString()).append(", ")
    append("latitude=").append(latitude.toString()).append(", ")
    append("longitude=").append(longitude.toString()).append(", ")
    append("hasCoordinates=").append(hasCoordinates.toString()).append(", ")
    append("isDefault=").append(isDefault.toString()).append(", ")
    append("clientId=").append(clientId.toString()).append(", ")
    append("settlementId=").append(settlementId.toString()).append(", ")
    append("placeId=").append(placeId.toString()).append(", ")
    append("unknownFields=").append(unknownFields.toString())
    append("}")
  }

  /**
   * The companion holds the message name, the factories and the decoder used by the library
   * through DefaultMessageCompanion.
   */
  companion object : DefaultMessageCompanion<AddressInput> {
    /**
     * The protobuf qualified name that each instance returns as fullName.
     */
    override val fullName: String = "aspan.address.v1.AddressInput"

    /**
     * Lets callers write AddressInput(...) even though the constructor is private. Every parameter
     * defaults to the protobuf default, so AddressInput() serializes to zero bytes.
     */
    operator fun invoke(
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
      clientId: String = "",
      settlementId: String = "",
      placeId: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): AddressInput {
      return AddressInput(
        title,
        settlement,
        street,
        house,
        apartment,
        entrance,
        floor,
        comment,
        latitude,
        longitude,
        hasCoordinates,
        isDefault,
        clientId,
        settlementId,
        placeId,
        unknownFields,
      )
    }

    /**
     * Takes the same arguments as invoke and builds the same instance. deserialize returns its
     * result through this function on both of its exits.
     */
    fun createPartial(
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
      clientId: String = "",
      settlementId: String = "",
      placeId: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): AddressInput {
      return AddressInput(
        title,
        settlement,
        street,
        house,
        apartment,
        entrance,
        floor,
        comment,
        latitude,
        longitude,
        hasCoordinates,
        isDefault,
        clientId,
        settlementId,
        placeId,
        unknownFields,
      )
    }

    /**
     * Starts every field at its default, so a field that is absent from the input keeps that
     * default. If a field number appears more than once, the last value read wins. The extension
     * registry and builder are handed only to the merge helper.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<AddressInput>): AddressInput {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<AddressInput>()
      var title = ""
      var settlement = ""
      var street = ""
      var house = ""
      var apartment = ""
      var entrance = ""
      var floor = ""
      var comment = ""
      var latitude = 0.0
      var longitude = 0.0
      var hasCoordinates = false
      var isDefault = false
      var clientId = ""
      var settlementId = ""
      var placeId = ""

      // Each tag is (field number << 3) | wire type; 0 marks the end of input.
      while (true) {
        // For example, 10 is field 1 with wire type 2 (length-delimited), 73 is field 9 with wire
        // type 1 (64-bit) and 88 is field 11 with wire type 0 (varint). A known field sent with a
        // different wire type, such as title under tag 8, matches no branch and goes to the else
        // branch.
        when (val tag = stream.readTag()) {
          0 -> break
          10 -> title = stream.readString()
          18 -> settlement = stream.readString()
          26 -> street = stream.readString()
          34 -> house = stream.readString()
          42 -> apartment = stream.readString()
          50 -> entrance = stream.readString()
          58 -> floor = stream.readString()
          66 -> comment = stream.readString()
          73 -> latitude = stream.readDouble()
          81 -> longitude = stream.readDouble()
          88 -> hasCoordinates = stream.readBool()
          96 -> isDefault = stream.readBool()
          106 -> clientId = stream.readString()
          114 -> settlementId = stream.readString()
          122 -> placeId = stream.readString()
          else -> {
            // An unrecognised tag is read as an unknown field or an extension and merged into the
            // lists. When the helper returns false, decoding stops early and returns the fields
            // gathered up to that point.
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                extensionRegistry), unknownFields, extensionBuilder)) {
              return createPartial(
                title,
                settlement,
                street,
                house,
                apartment,
                entrance,
                floor,
                comment,
                latitude,
                longitude,
                hasCoordinates,
                isDefault,
                clientId,
                settlementId,
                placeId,
                unknownFields,
              )
            }
          }
        }
      }

      // Reached when readTag returns 0, after every field has been consumed.
      return createPartial(
        title,
        settlement,
        street,
        house,
        apartment,
        entrance,
        floor,
        comment,
        latitude,
        longitude,
        hasCoordinates,
        isDefault,
        clientId,
        settlementId,
        placeId,
        unknownFields,
      )
    }
  }
}
