/*
 * Holds the request that names a push token to remove, by app id, device id and FCM token, and
 * encodes it in protobuf wire format. Fields left at their defaults (unspecified enum, empty
 * string) are skipped both by requiredSize and by serialize, so the size computed at construction
 * matches the bytes written. deserialize starts from local defaults and overwrites them as tags
 * arrive. It passes anything it does not recognise to the unknown-field list, which serialize
 * writes back after the known fields.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class UnregisterDeviceTokenRequest private constructor(
  public val appId: PushAppId,
  public val deviceId: String,
  public val fcmToken: String,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Example: with appId unspecified, deviceId "ab" and fcmToken empty, the size is 0 + (1 tag byte
   * + 1 length byte + 2) + 0 = 4 bytes, plus any unknown fields.
   */
  override val requiredSize: Int =
    (if (appId == PushAppId.PushAppIdUnspecified) 0 else DataSize.computeEnumSize(1, appId.number)) +
    (if(deviceId == "") 0 else DataSize.computeStringSize(2, deviceId)) +
    (if(fcmToken == "") 0 else DataSize.computeStringSize(3, fcmToken)) +
    DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray {
    return super.serialize()
  }

  /**
   * Fields are written in field-number order, then the unknown fields; a default-valued field
   * writes nothing, so decoding it yields the same default.
   */
  override fun serialize(stream: CodedOutputStream) {
    if(appId != PushAppId.PushAppIdUnspecified) stream.writeEnum(1, appId.number)
    if(deviceId != "") stream.writeString(2, deviceId)
    if(fcmToken != "") stream.writeString(3, fcmToken)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Unknown fields take part in equality, so two requests with the same ids but different
   * preserved unknown data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnregisterDeviceTokenRequest) return false
    if (appId != other.appId) return false
    if (deviceId != other.deviceId) return false
    if (fcmToken != other.fcmToken) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Combines the four fields with the usual multiply-by-31 scheme, covering the same fields that
   * equals compares.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = result * 31 + deviceId.hashCode()
    result = result * 31 + fcmToken.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("UnregisterDeviceTokenRequest")
    append("{")
    append("appId")
    append("=")
    append(appId.toString())
    append(", ")
    append("deviceId")
    append("=")
    append(deviceId.toString())
    append(", ")
    append("fcmToken")
    append("=")
    append(fcmToken.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public fun copy(
    appId: PushAppId = this.appId,
    deviceId: String = this.deviceId,
    fcmToken: String = this.fcmToken,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): UnregisterDeviceTokenRequest = UnregisterDeviceTokenRequest(
    appId,
    deviceId,
    fcmToken,
    unknownFields
  )

  public companion object : DefaultMessageCompanion<UnregisterDeviceTokenRequest> {
    override val fullName: String = "aspan.notification.v1.UnregisterDeviceTokenRequest"

    public operator fun invoke(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      fcmToken: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UnregisterDeviceTokenRequest = UnregisterDeviceTokenRequest(
      appId,
      deviceId,
      fcmToken,
      unknownFields
    )

    // Builds the same message as invoke; deserialize uses it to create its result.
    public fun createPartial(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      fcmToken: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UnregisterDeviceTokenRequest = UnregisterDeviceTokenRequest(
      appId,
      deviceId,
      fcmToken,
      unknownFields
    )

    override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<UnregisterDeviceTokenRequest>,
    ): UnregisterDeviceTokenRequest {
        val unknownFields = mutableListOf<UnknownField>()
        val extensionBuilder = MessageExtensionsBuilder<UnregisterDeviceTokenRequest>()

        var appId: PushAppId = PushAppId.PushAppIdUnspecified
        var deviceId: String = ""
        var fcmToken: String = ""

        // A zero tag ends reading, since no protobuf field uses number 0; any other tag is matched
        // against the three known ones.
        while (true) {
          val tag = stream.readTag()

          if(tag == 0) break

          when(tag) {
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // as a varint, while 18 and 26 are fields 2 and 3 as length-delimited. A repeated tag
            // overwrites the earlier value, so the last one wins.
            8 -> appId = PushAppId.getEnumForNumber(stream.readEnum())
            18 -> deviceId = stream.readString()
            26 -> fcmToken = stream.readString()
            else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                unknownFields, extensionBuilder)) break
          }
        }

        return createPartial(
	        appId,
	        deviceId,
	        fcmToken,
	        unknownFields
	      )
    }
  }
}
