/*
 * Holds a package's receiver name, receiver phone, description, size and comment as an immutable
 * protobuf message, and converts it to and from the wire format. The constructor is private, so
 * instances come only from the companion's invoke, createPartial or deserialize, or from copy.
 * serialize and requiredSize both skip any field that holds its default (an empty string or
 * PackageSizeUnspecified), so they agree on the byte count. unknownFields carries tags the reader
 * did not recognise, and serialize writes them back unchanged.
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

public class PackageDetails private constructor(
  public val receiverName: String,
  public val receiverPhone: String,
  public val description: String,
  public val size: PackageSize,
  public val comment: String,
  unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Fields with unrecognised tags, collected by deserialize. They take part in equals, hashCode
   * and serialization, so data this class cannot interpret survives a deserialize, copy and
   * serialize round trip.
   */
  public val unknownFields: List<UnknownField> = unknownFields

  public override val fullName: String = Companion.fullName

  // Default values are not written to the wire, so they add nothing to the size.
  public override val requiredSize: Int =
      (if (receiverName == "") { 0 } else { DataSize.computeStringSize(1, receiverName) }) +
          (if (receiverPhone == "") { 0 } else { DataSize.computeStringSize(2, receiverPhone) }) +
          (if (description == "") { 0 } else { DataSize.computeStringSize(3, description) }) +
          (if (size == PackageSize.PackageSizeUnspecified) { 0 } else {
                // The enum costs one tag byte plus the varint of its number, so PackageSizeM
                // (number 2) adds two bytes.
                DataSize.computeEnumSize(4, size.number)
              }) +
          (if (comment == "") { 0 } else { DataSize.computeStringSize(5, comment) }) +
          DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  public override val isInitialized: Boolean = true

  public override fun serialize(): ByteArray = super.serialize()

  /**
   * Writes fields in ascending field-number order, each only when it differs from its default,
   * then appends unknown fields. A message with all defaults and no unknown fields writes zero
   * bytes, which matches a requiredSize of 0.
   */
  public override fun serialize(stream: CodedOutputStream) {
    if (receiverName != "") {
      stream.writeString(1, receiverName)
    }
    if (receiverPhone != "") {
      stream.writeString(2, receiverPhone)
    }
    if (description != "") {
      stream.writeString(3, description)
    }
    // An Unrecognized size is written with its raw number, so a value read as Unrecognized(7) goes
    // back on the wire as 7.
    if (size != PackageSize.PackageSizeUnspecified) {
      stream.writeEnum(4, size.number)
    }
    if (comment != "") {
      stream.writeString(5, comment)
    }

    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Compares all five fields and the unknown fields, so two messages with the same known values
   * but different unrecognised data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PackageDetails) return false

    if (receiverName != other.receiverName) return false
    if (receiverPhone != other.receiverPhone) return false
    if (description != other.description) return false
    if (size != other.size) return false
    if (comment != other.comment) return false

    return unknownFields == other.unknownFields
  }

  /**
   * Combines the same members that equals compares, using the usual multiplier of 31, so equal
   * messages always have equal hash codes.
   */
  override fun hashCode(): Int {
    var result = receiverName.hashCode()
    result = 31 * result + receiverPhone.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + comment.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  /**
   * Strings are appended without quotes, so an empty comment prints as "comment=".
   */
  override fun toString(): String = buildString {
    append("PackageDetails")
    append("{")
    append("receiverName").append("=").append(this@PackageDetails.receiverName)
    append(", ")
      append("receiverPhone").append("=").append(this@PackageDetails.receiverPhone)
      append(", ")
      append("description").append("=").append(this@PackageDetails.description)
      append(", ")
      append("size").append("=").append(this@PackageDetails.size)
      append(", ")
      append("comment").append("=").append(this@PackageDetails.comment)
      append(", ")
    append("unknownFields").append("=").append(this@PackageDetails.unknownFields)
    append("}")
  }

  /**
   * Builds a new instance. unknownFields is carried over by default, so unrecognised data is kept
   * when only known fields change.
   */
  public fun copy(
    receiverName: String = this.receiverName,
    receiverPhone: String = this.receiverPhone,
    description: String = this.description,
    size: PackageSize = this.size,
    comment: String = this.comment,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): PackageDetails = PackageDetails(
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    description = description,
    size = size,
    comment = comment,
    unknownFields = unknownFields
  )

  public companion object : DefaultMessageCompanion<PackageDetails> {
    public override val fullName: String = "aspan.rider.v1.PackageDetails"

    // Reads tags until readTag returns 0, which marks the end of input. A field that appears more
    // than once keeps its last value, and an absent field keeps its default.
    public override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<PackageDetails>): PackageDetails {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<PackageDetails>()
      var receiverName = ""
      var receiverPhone = ""
      var description = ""
      var size: PackageSize = PackageSize.PackageSizeUnspecified
      var comment = ""
      while (true) {
        val tag = stream.readTag()
        if (tag == 0) {
          break
        }

        // Each tag is the field number shifted left three bits plus the wire type. 10 = 1<<3|2 is
        // the length-delimited string for field 1, and 18, 26 and 42 are fields 2, 3 and 5. 32 =
        // 4<<3|0 is the varint enum in field 4.
        when (tag) {
          10 -> {
            receiverName = stream.readString()
          }
          18 -> {
            receiverPhone = stream.readString()
          }
          26 -> {
            description = stream.readString()
          }
          32 -> {
            // Numbers outside 0 to 3 become Unrecognized rather than causing a failure, so the
            // value is kept for re-serialization.
            size = PackageSize.getEnumForNumber(stream.readEnum())
          }
          42 -> {
            comment = stream.readString()
          }
          else -> {
            // Any other tag goes to mergeUnknownFieldOrExtension, which records it in
            // unknownFields or in the extension builder. A false result stops the loop, and the
            // fields read so far are returned.
            if (
                !mergeUnknownFieldOrExtension(
                    unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                    unknownFields = unknownFields,
                    extensionsBuilder = extensionBuilder
                )
            ) {
              break
            }
          }
        }
      }
      return createPartial(
        receiverName = receiverName,
        receiverPhone = receiverPhone,
        description = description,
        size = size,
        comment = comment,
        unknownFields = unknownFields
      )
    }

    // Behaves the same as createPartial. Every argument defaults to its wire default, so
    // PackageDetails() equals the message read from empty input.
    public operator fun invoke(
      receiverName: String = "",
      receiverPhone: String = "",
      description: String = "",
      size: PackageSize = PackageSize.PackageSizeUnspecified,
      comment: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): PackageDetails = PackageDetails(
      receiverName = receiverName,
      receiverPhone = receiverPhone,
      description = description,
      size = size,
      comment = comment,
      unknownFields = unknownFields
    )

    public fun createPartial(
      receiverName: String = "",
      receiverPhone: String = "",
      description: String = "",
      size: PackageSize = PackageSize.PackageSizeUnspecified,
      comment: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): PackageDetails = PackageDetails(
      receiverName = receiverName,
      receiverPhone = receiverPhone,
      description = description,
      size = size,
      comment = comment,
      unknownFields = unknownFields
    )
  }
}
