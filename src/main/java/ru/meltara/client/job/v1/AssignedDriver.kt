/*
 * Holds nine text fields describing an assigned driver as an immutable protobuf message and
 * converts it to and from the wire format. Instances come from the companion's invoke,
 * createPartial or copy, each of which hands every field unchanged to the private constructor.
 * requiredSize is computed once at construction, and serialize writes the same fields in
 * field-number order, with both skipping empty strings so the size matches the bytes. deserialize
 * reads tags until the input ends, keeps the last value seen for each field, and collects
 * unrecognized fields so they survive a round trip.
 */
package ru.meltara.client.job.v1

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
 * Контактные данные назначенного водителя.
 */
public class AssignedDriver private constructor(
    public val workerId: String,
    public val displayName: String,
    public val photoUri: String,
    public val vehicleMakeModel: String,
    public val vehiclePlate: String,
    public val phoneE164: String,
    public val vehiclePhotoUri: String,
    public val vehicleColor: String,
    public val vehicleLivePhotoUri: String,
    public val unknownFields: List<UnknownField>,
) : Message {
    /**
     * Taken from the companion, so an instance and its companion report the same message name.
     */
    public override val fullName: String = Companion.fullName

    /**
     * Sum of the encoded length of each non-empty field plus the unknown fields, evaluated eagerly
     * as a val and fixed for the instance's lifetime, which holds because every field is
     * immutable. The empty checks mirror serialize; changing one side without the other makes this
     * size disagree with the bytes written.
     */
    public override val requiredSize: Int = 
            (if (workerId == "") 0 else DataSize.computeStringSize(1, workerId)) +
            (if (displayName == "") 0 else DataSize.computeStringSize(2, displayName)) +
            (if (photoUri == "") 0 else DataSize.computeStringSize(3, photoUri)) +
            (if (vehicleMakeModel == "") 0 else DataSize.computeStringSize(4, vehicleMakeModel)) +
            (if (vehiclePlate == "") 0 else DataSize.computeStringSize(5, vehiclePlate)) +
            (if (phoneE164 == "") 0 else DataSize.computeStringSize(6, phoneE164)) +
            (if (vehiclePhotoUri == "") 0 else DataSize.computeStringSize(7, vehiclePhotoUri)) +
            (if (vehicleColor == "") 0 else DataSize.computeStringSize(8, vehicleColor)) +
            (if (vehicleLivePhotoUri == "") 0 else DataSize.computeStringSize(9, vehicleLivePhotoUri)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * No field here is required, so every instance reports itself complete.
   */
  public override val isInitialized: Boolean = true

    /**
     * Delegates to the Message interface's default implementation.
     */
    public override fun serialize(): ByteArray = super<Message>.serialize()

    /**
     * Writes fields in ascending field number, each only when non-empty, because proto3 treats an
     * empty string as the default and omits it; unknown fields go last so they are emitted again
     * as they were read.
     */
    public override fun serialize(stream: CodedOutputStream) {
      if (workerId != "") stream.writeString(1, workerId)
      if (displayName != "") stream.writeString(2, displayName)
      if (photoUri != "") stream.writeString(3, photoUri)
      if (vehicleMakeModel != "") stream.writeString(4, vehicleMakeModel)
      if (vehiclePlate != "") stream.writeString(5, vehiclePlate)
      if (phoneE164 != "") stream.writeString(6, phoneE164)
      if (vehiclePhotoUri != "") stream.writeString(7, vehiclePhotoUri)
      if (vehicleColor != "") stream.writeString(8, vehicleColor)
      if (vehicleLivePhotoUri != "") stream.writeString(9, vehicleLivePhotoUri)
      stream.writeUnknownFields(unknownFields)
    }

    /**
     * Structural equality over all nine strings and unknownFields, so two messages that differ
     * only in unrecognized fields are unequal.
     */
    public override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AssignedDriver) return false

        if (this.workerId != other.workerId) return false
        if (this.displayName != other.displayName) return false
        if (this.photoUri != other.photoUri) return false
        if (this.vehicleMakeModel != other.vehicleMakeModel) return false
        if (this.vehiclePlate != other.vehiclePlate) return false
        if (this.phoneE164 != other.phoneE164) return false
        if (this.vehiclePhotoUri != other.vehiclePhotoUri) return false
        if (this.vehicleColor != other.vehicleColor) return false
        if (this.vehicleLivePhotoUri != other.vehicleLivePhotoUri) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds fields in declaration order with multiplier 31; e.g. if the first two field hashes are
     * a and b, the value after the second step is 31*a+b. A field compared in equals must also be
     * folded in here so that equal objects hash equally.
     */
    public override fun hashCode(): Int {
        var _hash = workerId.hashCode()
        _hash = 31 * _hash + displayName.hashCode()
        _hash = 31 * _hash + photoUri.hashCode()
        _hash = 31 * _hash + vehicleMakeModel.hashCode()
        _hash = 31 * _hash + vehiclePlate.hashCode()
        _hash = 31 * _hash + phoneE164.hashCode()
        _hash = 31 * _hash + vehiclePhotoUri.hashCode()
        _hash = 31 * _hash + vehicleColor.hashCode()
        _hash = 31 * _hash + vehicleLivePhotoUri.hashCode()
        _hash = 31 * _hash + unknownFields.hashCode()
        return _hash
    }

    /**
     * Produces "AssignedDriver{workerId=..., ..., unknownFields=...}" with fields in declaration
     * order and values shown as-is.
     */
    public override fun toString(): String {
        val _sb = StringBuilder()
        _sb.append("AssignedDriver").append('{')
      _sb.append("workerId").append('=').append(workerId.toString()).append(',').append(' ')
      _sb.append("displayName").append('=').append(displayName.toString()).append(',').append(' ')
      _sb.append("photoUri").append('=').append(photoUri.toString()).append(',').append(' ')
      _sb.append("vehicleMakeModel").append('=').append(vehicleMakeModel.toString()).append(',').append(' ')
      _sb.append("vehiclePlate").append('=').append(vehiclePlate.toString()).append(',').append(' ')
      _sb.append("phoneE164").append('=').append(phoneE164.toString()).append(',').append(' ')
      _sb.append("vehiclePhotoUri").append('=').append(vehiclePhotoUri.toString()).append(',').append(' ')
      _sb.append("vehicleColor").append('=').append(vehicleColor.toString()).append(',').append(' ')
      _sb.append("vehicleLivePhotoUri").append('=').append(vehicleLivePhotoUri.toString()).append(',').append(' ')
      _sb.append("unknownFields").append('=').append(unknownFields.toString())
        _sb.append('}')
        return _sb.toString()
    }

    /**
     * Returns a new instance with the given fields replaced and the rest taken from this one; the
     * unknownFields list is passed on by reference, not copied.
     */
    public fun copy(
        workerId: String = this.workerId,
        displayName: String = this.displayName,
        photoUri: String = this.photoUri,
        vehicleMakeModel: String = this.vehicleMakeModel,
        vehiclePlate: String = this.vehiclePlate,
        phoneE164: String = this.phoneE164,
        vehiclePhotoUri: String = this.vehiclePhotoUri,
        vehicleColor: String = this.vehicleColor,
        vehicleLivePhotoUri: String = this.vehicleLivePhotoUri,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): AssignedDriver = AssignedDriver(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri,
        unknownFields = unknownFields
    )

  /**
   * Supplies the message name, the factory functions and the parse entry point used for this type.
   */
  public companion object : DefaultMessageCompanion<AssignedDriver> {
    public override val fullName: String = "aspan.job.v1.AssignedDriver"

    // Lets callers write AssignedDriver(...) even though the constructor is private; every omitted
    // field defaults to empty text, which serialize later leaves out.
    public operator fun invoke(
        workerId: String = "",
        displayName: String = "",
        photoUri: String = "",
        vehicleMakeModel: String = "",
        vehiclePlate: String = "",
        phoneE164: String = "",
        vehiclePhotoUri: String = "",
        vehicleColor: String = "",
        vehicleLivePhotoUri: String = "",
        unknownFields: List<UnknownField> = emptyList(),
    ): AssignedDriver = AssignedDriver(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri,
        unknownFields = unknownFields
    )

    // Keeps each field in a local that starts as empty text and creates the message only once,
    // after the whole input has been read.
    public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<AssignedDriver>): AssignedDriver {
        // Collected entries become the message's unknownFields, so serialize can write them back.
        val unknownFields = mutableListOf<UnknownField>()

        val extensionBuilder = MessageExtensionsBuilder<AssignedDriver>()

        var workerId = ""
        var displayName = ""
        var photoUri = ""
        var vehicleMakeModel = ""
        var vehiclePlate = ""
        var phoneE164 = ""
        var vehiclePhotoUri = ""
        var vehicleColor = ""
        var vehicleLivePhotoUri = ""

        // Handles one field per iteration; readTag yields 0 at the end of input, which ends the
        // loop.
        while (true) {
            val tag = stream.readTag()
            // Each tag is the field number shifted left three bits, OR-ed with wire type 2 for
            // length-delimited data: field 1 gives 1*8+2 = 10 and field 9 gives 74. A repeated tag
            // overwrites the earlier value, so the last occurrence wins; any other tag goes to the
            // unknown-field or extension merge, and parsing stops early when that merge returns
            // false.
            when (tag) {
                0 -> break
                10 -> workerId = stream.readString()
                18 -> displayName = stream.readString()
                26 -> photoUri = stream.readString()
                34 -> vehicleMakeModel = stream.readString()
                42 -> vehiclePlate = stream.readString()
                50 -> phoneE164 = stream.readString()
                58 -> vehiclePhotoUri = stream.readString()
                66 -> vehicleColor = stream.readString()
                74 -> vehicleLivePhotoUri = stream.readString()
                else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
            }
        }

        // No field is required, so the partial factory yields a finished message identical to what
        // invoke would build from the same arguments.
        return AssignedDriver.createPartial(
            workerId = workerId,
            displayName = displayName,
            photoUri = photoUri,
            vehicleMakeModel = vehicleMakeModel,
            vehiclePlate = vehiclePlate,
            phoneE164 = phoneE164,
            vehiclePhotoUri = vehiclePhotoUri,
            vehicleColor = vehicleColor,
            vehicleLivePhotoUri = vehicleLivePhotoUri,
            unknownFields = unknownFields
        )
    }

    // Uses the same defaults and forwarding as invoke; deserialize calls it to assemble the parsed
    // message.
    public fun createPartial(
        workerId: String = "",
        displayName: String = "",
        photoUri: String = "",
        vehicleMakeModel: String = "",
        vehiclePlate: String = "",
        phoneE164: String = "",
        vehiclePhotoUri: String = "",
        vehicleColor: String = "",
        vehicleLivePhotoUri: String = "",
        unknownFields: List<UnknownField> = emptyList(),
    ): AssignedDriver = AssignedDriver(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri,
        unknownFields = unknownFields
    )
    }
}
