/*
 * Holds a request carrying a push app target, device and job identifiers, an activity token, an
 * APNs topic and a sandbox flag, and converts it to and from the protobuf wire format. Fields at
 * their default value are left out of both requiredSize and serialize. The defaults are the
 * unspecified app id, an empty string and false. The two methods must stay in step so that the
 * computed size matches the bytes written. The companion's deserialize keeps one local per field
 * and overwrites it whenever its tag reappears, so the last value wins. It routes other tags to
 * the unknown-field list and builds the instance through createPartial when input ends.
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
import java.io.InputStream

public class RegisterLiveActivityTokenRequest private constructor(
  /** Push application target. */
  public val appId: PushAppId,
  /** Device identifier. */
  public val deviceId: String,
  /** Job the Live Activity belongs to. */
  public val jobId: String,
  /** APNs push token for the Live Activity. */
  public val activityToken: String,
  /** APNs topic. */
  public val apnsTopic: String,
  /** True for sandbox APNs. */
  public val apnsSandbox: Boolean,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Computed eagerly at construction. Each present string costs its tag, a length prefix and its
   * UTF-8 bytes, so deviceId "abc" adds 1 tag byte + 1 length byte + 3 = 5.
   */
  override val requiredSize: Int = run {
    var size: Int = 0

    // The unspecified value counts as absent, so an enum left at its default adds no bytes.
    if (appId != PushAppId.PushAppIdUnspecified) {
      size += DataSize.computeEnumSize(1, appId.number)
    }

    if (deviceId != "") {
      size += DataSize.computeStringSize(2, deviceId)
    }

    if (jobId != "") {
      size += DataSize.computeStringSize(3, jobId)
    }

    if (activityToken != "") {
      size += DataSize.computeStringSize(4, activityToken)
    }

    if (apnsTopic != "") {
      size += DataSize.computeStringSize(5, apnsTopic)
    }

    // Only true is encoded, costing 2 bytes: tag 48 and one value byte; false is the default and
    // takes none.
    if (apnsSandbox) {
      size += DataSize.computeBoolSize(6, apnsSandbox)
    }

    // Unknown fields come after the declared fields, matching the order in which serialize writes
    // them.
    size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    size
  }

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Writes present fields in ascending field-number order and then the unknown fields, using
   * exactly the same presence checks as requiredSize.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (appId != PushAppId.PushAppIdUnspecified) {
      stream.writeEnum(1, appId.number)
    }

    if (deviceId != "") {
      stream.writeString(2, deviceId)
    }

    if (jobId != "") {
      stream.writeString(3, jobId)
    }

    if (activityToken != "") {
      stream.writeString(4, activityToken)
    }

    if (apnsTopic != "") {
      stream.writeString(5, apnsTopic)
    }

    if (apnsSandbox) {
      stream.writeBool(6, apnsSandbox)
    }

    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegisterLiveActivityTokenRequest) return false

    if (this.appId != other.appId) return false

    if (this.deviceId != other.deviceId) return false

    if (this.jobId != other.jobId) return false

    if (this.activityToken != other.activityToken) return false

    if (this.apnsTopic != other.apnsTopic) return false

    if (this.apnsSandbox != other.apnsSandbox) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Mixes every field, unknownFields included, with the multiplier 31, so instances that are equal
   * under equals give the same hash.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = 31 * result + deviceId.hashCode()
    result = 31 * result + jobId.hashCode()
    result = 31 * result + activityToken.hashCode()
    result = 31 * result + apnsTopic.hashCode()
    result = 31 * result + apnsSandbox.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("RegisterLiveActivityTokenRequest")
    append("{")
    append("appId=")
    append(appId.toString())
    append(", ")
    append("deviceId=")
    append(deviceId.toString())
    append(", ")
    append("jobId=")
    append(jobId.toString())
    append(", ")
    append("activityToken=")
    append(activityToken.toString())
    append(", ")
    append("apnsTopic=")
    append(apnsTopic.toString())
    append(", ")
    append("apnsSandbox=")
    append(apnsSandbox.toString())
    append(", ")
    append("unknownFields=")
    append(unknownFields.toString())
    append("}")
  }

  /**
   * Each parameter defaults to the current value, so only the named fields change in the new
   * instance.
   */
  public fun copy(
    appId: PushAppId = this.appId,
    deviceId: String = this.deviceId,
    jobId: String = this.jobId,
    activityToken: String = this.activityToken,
    apnsTopic: String = this.apnsTopic,
    apnsSandbox: Boolean = this.apnsSandbox,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): RegisterLiveActivityTokenRequest = RegisterLiveActivityTokenRequest(appId, deviceId, jobId,
      activityToken, apnsTopic, apnsSandbox, unknownFields)

  public companion object :
    DefaultMessageCompanion<RegisterLiveActivityTokenRequest> {
    override val fullName: String = "aspan.notification.v1.RegisterLiveActivityTokenRequest"

    public override fun deserialize(stream: CodedInputStream): RegisterLiveActivityTokenRequest =
        super.deserialize(stream)

    public override fun deserialize(data: ByteArray): RegisterLiveActivityTokenRequest =
        super.deserialize(data)

    public override fun deserialize(data: ByteArray,
        extensionRegistry: ExtensionRegistry<RegisterLiveActivityTokenRequest>): RegisterLiveActivityTokenRequest =
        super.deserialize(data, extensionRegistry)

    public override fun parse(stream: CodedInputStream): RegisterLiveActivityTokenRequest =
        super.parse(stream)

    public override fun parse(stream: InputStream): RegisterLiveActivityTokenRequest = super.parse(stream)

    public override fun stream(`value`: RegisterLiveActivityTokenRequest): InputStream = super.stream(value)

    // These defaults are the same values serialize omits, so a request built with no arguments and
    // no unknown fields serializes to zero bytes.
    public operator fun invoke(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      jobId: String = "",
      activityToken: String = "",
      apnsTopic: String = "",
      apnsSandbox: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterLiveActivityTokenRequest = RegisterLiveActivityTokenRequest(
        appId = appId,
        deviceId = deviceId,
        jobId = jobId,
        activityToken = activityToken,
        apnsTopic = apnsTopic,
        apnsSandbox = apnsSandbox,
        unknownFields = unknownFields
    )

    // Identical to invoke; deserialize uses it to assemble the decoded fields.
    public fun createPartial(
      appId: PushAppId = PushAppId.PushAppIdUnspecified,
      deviceId: String = "",
      jobId: String = "",
      activityToken: String = "",
      apnsTopic: String = "",
      apnsSandbox: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterLiveActivityTokenRequest = RegisterLiveActivityTokenRequest(
        appId = appId,
        deviceId = deviceId,
        jobId = jobId,
        activityToken = activityToken,
        apnsTopic = apnsTopic,
        apnsSandbox = apnsSandbox,
        unknownFields = unknownFields
    )

    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<RegisterLiveActivityTokenRequest>):
        RegisterLiveActivityTokenRequest {
      val unknownFields = mutableListOf<UnknownField>()

      val extensionBuilder = MessageExtensionsBuilder<RegisterLiveActivityTokenRequest>()
      // Locals start at the defaults, so a field missing from the input decodes to the same value
      // that serialize would have skipped.
      var appId: PushAppId = PushAppId.PushAppIdUnspecified
      var deviceId: String = ""
      var jobId: String = ""
      var activityToken: String = ""
      var apnsTopic: String = ""
      var apnsSandbox: Boolean = false

      while (true) {
        val tag = stream.readTag()

        // Each tag packs the field number and wire type as number * 8 + type: 8 is field 1 as a
        // varint, 18 is field 2 as a length-delimited value (2 * 8 + 2), and 48 is field 6 as a
        // varint.
        when (tag) {
          // A zero tag marks the end of input, so the values read so far become the result.
          0 -> return createPartial(
                appId,
                deviceId,
                jobId,
                activityToken,
                apnsTopic,
                apnsSandbox,
                unknownFields
              )
          8 -> {
            appId = PushAppId.getEnumForNumber(stream.readEnum())
          }
          18 -> {
            deviceId = stream.readString()
          }
          26 -> {
            jobId = stream.readString()
          }
          34 -> {
            activityToken = stream.readString()
          }
          42 -> {
            apnsTopic = stream.readString()
          }
          48 -> {
            apnsSandbox = stream.readBool()
          }
          else -> {
            // Any other tag, including a known field number arriving with an unexpected wire type
            // such as 10 for field 1, is read as an unknown field or extension.
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                unknownFields, extensionBuilder)) {
              // When the merge reports false, decoding stops and returns the fields read so far
              // without raising an error.
              return createPartial(appId, deviceId, jobId, activityToken, apnsTopic, apnsSandbox,
                  unknownFields)
            }
          }
        }
      }
    }
  }
}
