/*
 * Holds a request naming the app, device and job whose Live Activity push token should be removed,
 * and encodes and decodes it in protobuf wire format. Field 1 is the PushAppId enum and fields 2
 * and 3 are strings. Anything else read from the wire is kept in unknownFields so it is written
 * back unchanged. The companion's deserialize fills local defaults from the stream and passes them
 * to createPartial. Both serialize and requiredSize skip fields at their default, so the size
 * reported matches what is written.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.util.ArrayList

/**
 * Запрос на удаление Live Activity push-токена.
 */
class UnregisterLiveActivityTokenRequest private constructor(
    val appId: PushAppId,
    val deviceId: kotlin.String,
    val jobId: kotlin.String,
    val unknownFields: List<UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        // Fields equal to their default (the unspecified enum or an empty string) are left out of
        // the output. A request built with all defaults therefore encodes as only its unknown
        // fields, which may be zero bytes.
        if (appId != PushAppId.PushAppIdUnspecified) {
            stream.writeEnum(1, appId.number)
        }
        if (deviceId != "") {
            stream.writeString(2, deviceId)
        }
        if (jobId != "") {
            stream.writeString(3, jobId)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override val isInitialized: Boolean = true

    override val fullName: String = Companion.fullName

    /**
     * Computed once at construction with the same default-skipping rule as serialize. For example,
     * deviceId "abc" alone adds 1 tag byte + 1 length byte + 3 content bytes = 5.
     */
    override val requiredSize: Int = (if (appId == PushAppId.PushAppIdUnspecified) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeEnumSize(1, this.appId.number)) +
            (if (deviceId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(2, this.deviceId)) +
            (if (jobId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(3, this.jobId)) +
            io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnregisterLiveActivityTokenRequest) return false
        if (appId != other.appId) return false
        if (deviceId != other.deviceId) return false
        if (jobId != other.jobId) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order with multiplier 31, covering the same four fields
        // that equals compares.
        var result = appId.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + jobId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("UnregisterLiveActivityTokenRequest")
        append("{")
        append("appId")
        append("=")
        append(appId.toString())
        append(", ")
        append("deviceId")
        append("=")
        append(deviceId.toString())
        append(", ")
        append("jobId")
        append("=")
        append(jobId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    fun copy(
        appId: PushAppId = this.appId,
        deviceId: kotlin.String = this.deviceId,
        jobId: kotlin.String = this.jobId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): UnregisterLiveActivityTokenRequest {
        return UnregisterLiveActivityTokenRequest(appId, deviceId, jobId, unknownFields)
    }

    companion object : DefaultMessageCompanion<UnregisterLiveActivityTokenRequest> {
        override val fullName: String = "aspan.notification.v1.UnregisterLiveActivityTokenRequest"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<UnregisterLiveActivityTokenRequest>): UnregisterLiveActivityTokenRequest {
            val unknownFields = ArrayList<UnknownField>()
            
            val extensionBuilder = MessageExtensionsBuilder<UnregisterLiveActivityTokenRequest>()

            // These start from the same defaults the constructor uses, so a field absent from the
            // stream stays at its default.
            var appId : PushAppId = PushAppId.PushAppIdUnspecified
        var deviceId : kotlin.String = ""
        var jobId : kotlin.String = ""

            while (true) {
                val tag = stream.readTag()
                if (tag == 0) break

                // Full tag: (field number shl 3) or wire type
                when (tag) {
                    
                        // 8 is field 1 with wire type 0 (varint); 18 is field 2 and 26 is field 3,
                        // both with wire type 2 (length-delimited). If a field appears more than
                        // once, the later value overwrites the earlier one.
                        8 -> {
                        appId = PushAppId.getEnumForNumber(stream.readEnum())
                        }
                    
                        18 -> {
                        deviceId = stream.readString()
                        }
                    
                        26 -> {
                        jobId = stream.readString()
                        }
                    
                    else -> {
                        // Any other tag goes to the merger, including a known field number sent
                        // with an unexpected wire type. The merger adds it to unknownFields or the
                        // extension builder, and a false result ends decoding early with whatever
                        // has been read so far.
                        val shouldContinue = mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                            unknownFields,
                            extensionBuilder,
                        )
                        if (!shouldContinue) break
                    }
                }
            }

            return createPartial(
                appId = appId,
        deviceId = deviceId,
        jobId = jobId,
                unknownFields = unknownFields,
            )
        }

        operator fun invoke(
            appId: PushAppId = PushAppId.PushAppIdUnspecified,
        deviceId: kotlin.String = "",
        jobId: kotlin.String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): UnregisterLiveActivityTokenRequest {
            return UnregisterLiveActivityTokenRequest(appId, deviceId, jobId, unknownFields)
        }

        /**
         * Builds the same instance as invoke; deserialize and the DSL builder call this one.
         */
        fun createPartial(
            appId: PushAppId = PushAppId.PushAppIdUnspecified,
        deviceId: kotlin.String = "",
        jobId: kotlin.String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): UnregisterLiveActivityTokenRequest {
            return UnregisterLiveActivityTokenRequest(appId, deviceId, jobId, unknownFields)
        }
    }
}
