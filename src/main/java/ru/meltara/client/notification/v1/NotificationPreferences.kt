/*
 * Holds an immutable protobuf message with one boolean flag, stored as field 1, plus any unknown
 * fields kept from decoding. Callers create it through the companion's invoke or createPartial,
 * because the constructor is private. The companion's deserialize reads tags until the input ends
 * or a field cannot be merged. serialize writes the flag only when it is true and then writes the
 * unknown fields back. requiredSize follows the same rule, so the size computed up front matches
 * the bytes written.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class NotificationPreferences private constructor(
    val newAvailableOrdersEnabled: Boolean,
    val unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        emptyList()
) : Message {
  override val fullName: kotlin.String = FULL_NAME

  /**
   * A false flag adds 0 bytes, following the proto3 rule that default values are omitted. A true
   * flag costs the one-byte tag 8 plus a one-byte varint, so 2 bytes in total, added to the size
   * of the unknown fields.
   */
  override val requiredSize: kotlin.Int = 
      (if((!newAvailableOrdersEnabled)) 0 else DataSize.computeBoolSize(1, newAvailableOrdersEnabled)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * This value is always true, so the initialization check in NotificationPreferencesDSL.build
   * never throws for this type.
   */
  override val isInitialized: kotlin.Boolean = true

  public override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Skipping false is safe because deserialize starts the flag at false, so an absent field and
    // a false field decode to the same message.
    if(newAvailableOrdersEnabled) stream.writeBool(1, newAvailableOrdersEnabled)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Unknown fields take part in equality. Two messages with the same flag but different unknown
   * bytes are therefore not equal.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if(other === this) return true
    if(other !is NotificationPreferences) return false
    if(this.newAvailableOrdersEnabled != other.newAvailableOrdersEnabled) return false
    if(this.unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash combines the same two fields that equals compares, using the usual multiply-by-31
   * scheme, so it stays consistent with equals.
   */
  override fun hashCode(): kotlin.Int {
    var result = newAvailableOrdersEnabled.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    val builder = StringBuilder()
    builder.append("NotificationPreferences")
    builder.append("{")
    builder.append("newAvailableOrdersEnabled")
    builder.append("=")
    builder.append(this.newAvailableOrdersEnabled)
    builder.append(", ")
    builder.append("unknownFields")
    builder.append("=")
    builder.append(this.unknownFields.toString())
    builder.append("}")
    return builder.toString()
  }

  /**
   * The unknown fields carry over unless the caller replaces them, so a copy re-serializes any
   * fields it did not recognize.
   */
  fun copy(newAvailableOrdersEnabled: kotlin.Boolean = this.newAvailableOrdersEnabled,
      unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
      this.unknownFields): NotificationPreferences = NotificationPreferences(newAvailableOrdersEnabled,
      unknownFields)

  public companion object : DefaultMessageCompanion<NotificationPreferences> {
    private const val FULL_NAME: kotlin.String = "aspan.notification.v1.NotificationPreferences"

    override val fullName: kotlin.String
      get() = FULL_NAME

    // The flag starts at false and is overwritten by each field-1 occurrence, so if the field
    // repeats, the last value wins.
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<NotificationPreferences>):
        NotificationPreferences {
      var newAvailableOrdersEnabled: kotlin.Boolean = false
      val unknownFields = arrayListOf<io.github.obleria.kmpgrpc.core.message.UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<NotificationPreferences>()
      while (true) {
        when (val tag = stream.readTag()) {
          // Tag 0 means the stream has no more input, so the message is built from whatever was
          // read so far.
          0 -> return createPartial(
            newAvailableOrdersEnabled = newAvailableOrdersEnabled,
            unknownFields = unknownFields)
          // field 1, varint
          8 -> newAvailableOrdersEnabled = stream.readBool()
          else -> if(!stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(
              unknownFields, extensionsBuilder)) return createPartial(
            newAvailableOrdersEnabled = newAvailableOrdersEnabled,
            unknownFields = unknownFields)
        }
      }
    }

    // Lets callers write NotificationPreferences(...) as if calling a constructor. Omitted
    // arguments default to false and an empty list.
    public operator
        fun invoke(newAvailableOrdersEnabled: kotlin.Boolean = false,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        emptyList()): NotificationPreferences = NotificationPreferences(newAvailableOrdersEnabled,
        unknownFields)

    // Builds the same message as invoke. deserialize and NotificationPreferencesDSL.build use it
    // to assemble the result.
    public fun createPartial(newAvailableOrdersEnabled: kotlin.Boolean = false,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        emptyList()): NotificationPreferences = NotificationPreferences(newAvailableOrdersEnabled,
        unknownFields)
  }
}
