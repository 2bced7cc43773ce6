/*
 * Holds a protobuf message that registers a device push token, and converts it to and from the
 * wire format. Fields that hold their default value (the unspecified enum, an empty string, false)
 * are left out of both requiredSize and serialize, so those two must be changed together.
 * deserialize starts each field at the same default and reads tagged fields in any order. The last
 * occurrence of a repeated field wins, and unrecognized tags are kept in unknownFields so
 * serialize writes them back out. Instances are immutable and are created through the companion's
 * invoke or createPartial, or through copy.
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

/**
 * Запрос на регистрацию FCM-токена для устройства.
 */
public class RegisterDeviceTokenRequest private constructor(
  /**
   * Идентификатор приложения-клиента, которому принадлежит токен.
   */
  public val appId: PushAppId,
  /**
   * Идентификатор экземпляра приложения на устройстве.
   */
  public val deviceId: String,
  /**
   * FCM-токен устройства.
   */
  public val fcmToken: String,
  /**
   * Платформа устройства.
   */
  public val platform: PushPlatform,
  /**
   * APNs-топик.
   */
  public val apnsTopic: String,
  /**
   * Признак sandbox-окружения APNs; `false`, когда не задано.
   */
  public val apnsSandbox: Boolean,
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  /**
   * Reuses the companion's qualified message name, so every instance reports the same name.
   */
  override val fullName: String = Companion.fullName
  /**
   * Computed once at construction as the encoded byte count, adding nothing for default fields.
   * For example, deviceId "abc" with all other fields default gives 1 tag byte + 1 length byte + 3
   * bytes = 5.
   */
  override val requiredSize: Int =
      (if (appId == PushAppId.PushAppIdUnspecified) 0 else DataSize.computeEnumSize(1, appId.number)) +
      (if (deviceId == "") 0 else DataSize.computeStringSize(2, deviceId)) +
      (if (fcmToken == "") 0 else DataSize.computeStringSize(3, fcmToken)) +
      (if (platform == PushPlatform.PushPlatformUnspecified) 0 else DataSize.computeEnumSize(4, platform.number)) +
      (if (apnsTopic == "") 0 else DataSize.computeStringSize(5, apnsTopic)) +
      (if (apnsSandbox == false) 0 else DataSize.computeBoolSize(6, apnsSandbox)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  /**
   * The message declares no required fields, so this reports true whatever the field values are.
   */
  override val isInitialized: Boolean
    get() = true
  override fun serialize(): ByteArray = super.serialize()
  /**
   * Writes fields in field-number order and skips the same defaults that requiredSize skips;
   * retained unknown fields are written last.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (appId != PushAppId.PushAppIdUnspecified) stream.writeEnum(1, appId.number)
    if (deviceId != "") stream.writeString(2, deviceId)
    if (fcmToken != "") stream.writeString(3, fcmToken)
    if (platform != PushPlatform.PushPlatformUnspecified) stream.writeEnum(4, platform.number)
    if (apnsTopic != "") stream.writeString(5, apnsTopic)
    if (apnsSandbox != false) stream.writeBool(6, apnsSandbox)
    stream.writeUnknownFields(unknownFields)
  }
  /**
   * Compares every field, unknownFields included, so two messages that differ only in retained
   * unknown data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegisterDeviceTokenRequest) return false
    if (appId != other.appId) return false
    if (deviceId != other.deviceId) return false
    if (fcmToken != other.fcmToken) return false
    if (platform != other.platform) return false
    if (apnsTopic != other.apnsTopic) return false
    if (apnsSandbox != other.apnsSandbox) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }
  /**
   * Combines the same fields as equals, in the same order, with multiplier 31, so equal messages
   * hash equally.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = 31 * result + deviceId.hashCode()
    result = 31 * result + fcmToken.hashCode()
    result = 31 * result + platform.hashCode()
    result = 31 * result + apnsTopic.hashCode()
    result = 31 * result + apnsSandbox.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }
  /**
   * Prints every field as stored, fcmToken included.
   */
  override fun toString(): String = buildString {
    append("RegisterDeviceTokenRequest")
    append("{")
    append("appId")
    append("=")
    append(appId)
    append(", ")
    append("deviceId")
    append("=")
    append(deviceId)
    append(", ")
    append("fcmToken")
    append("=")
    append(fcmToken)
    append(", ")
    append("platform")
    append("=")
    append(platform)
    append(", ")
    append("apnsTopic")
    append("=")
    append(apnsTopic)
    append(", ")
    append("apnsSandbox")
    append("=")
    append(apnsSandbox)
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields)
    append("}")
  }
  /**
   * Builds a new instance in which each argument left out keeps this message's value.
   */
  public fun copy(
    appId: PushAppId = this.appId,
    deviceId: String = this.deviceId,
    fcmToken: String = this.fcmToken,
    platform: PushPlatform = this.platform,
    apnsTopic: String = this.apnsTopic,
    apnsSandbox: Boolean = this.apnsSandbox,
    unknownFields: List<UnknownField> = this.unknownFields,
  ) = RegisterDeviceTokenRequest(
    appId,
    deviceId,
    fcmToken,
    platform,
    apnsTopic,
    apnsSandbox,
    unknownFields
  )

  public companion object : DefaultMessageCompanion<RegisterDeviceTokenRequest> {
    override val fullName: String = "aspan.notification.v1.RegisterDeviceTokenRequest"
    // Every parameter has a default, so a call with no arguments yields a message whose
    // requiredSize is 0 and which serializes to no bytes.
    public operator fun invoke(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      fcmToken: String = "",
      platform: PushPlatform = PushPlatform.PushPlatformUnspecified,
      apnsTopic: String = "",
      apnsSandbox: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterDeviceTokenRequest = RegisterDeviceTokenRequest(
      appId,
      deviceId,
      fcmToken,
      platform,
      apnsTopic,
      apnsSandbox,
      unknownFields
    )

    // Takes the same arguments as invoke. Both deserialize and the DSL builder use it to assemble
    // the message.
    public fun createPartial(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      fcmToken: String = "",
      platform: PushPlatform = PushPlatform.PushPlatformUnspecified,
      apnsTopic: String = "",
      apnsSandbox: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterDeviceTokenRequest = RegisterDeviceTokenRequest(
      appId,
      deviceId,
      fcmToken,
      platform,
      apnsTopic,
      apnsSandbox,
      unknownFields
    )

    // Starts with locals at their defaults and loops over tags until tag 0 appears or merging an
    // unrecognized tag reports false.
    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<RegisterDeviceTokenRequest>): RegisterDeviceTokenRequest
        {
      val tmpUnknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder = MessageExtensionsBuilder<RegisterDeviceTokenRequest>()
      var _appId: PushAppId = PushAppId.PushAppIdUnspecified
      var _deviceId: String = ""
      var _fcmToken: String = ""
      var _platform: PushPlatform = PushPlatform.PushPlatformUnspecified
      var _apnsTopic: String = ""
      var _apnsSandbox: Boolean = false
      while (true) {
        // Each tag is the field number shifted left by 3, joined with the wire type. For example,
        // 18 = 2 shl 3 or 2 is field 2 length-delimited, and 48 = 6 shl 3 or 0 is field 6 varint.
        when (val tag = stream.readTag()) {
          0 -> break
          // Enum values arrive as plain numbers and are mapped to PushAppId through
          // getEnumForNumber.
          8 -> _appId = PushAppId.getEnumForNumber(stream.readEnum())
          18 -> _deviceId = stream.readString()
          26 -> _fcmToken = stream.readString()
          32 -> _platform = PushPlatform.getEnumForNumber(stream.readEnum())
          42 -> _apnsTopic = stream.readString()
          48 -> _apnsSandbox = stream.readBool()
          else ->
              if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                  extensionRegistry), tmpUnknownFields, extensionBuilder)) break
        }
      }
      // The collected unrecognized fields become the new message's unknownFields.
      return createPartial(_appId, _deviceId, _fcmToken, _platform, _apnsTopic, _apnsSandbox,
          tmpUnknownFields)
    }
  }
}
