/*
 * Holds a token-refresh request with two string fields and converts it to and from the protobuf
 * wire format through the kmpgrpc runtime. serialize writes fields 1 and 2, then any preserved
 * unknown fields. The companion's deserialize reads tags until the input ends and builds the
 * instance through createPartial. requiredSize is computed once at construction with the same
 * skip-empty rule as serialize, so the counted size matches the written bytes. copy, invoke and
 * createPartial all go through the private constructor, and instances never change afterwards.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class RefreshRequest private constructor(
	val refreshToken: String,
	val deviceId: String,
	val unknownFields: List<UnknownField> = emptyList(),
) : Message {
	override val fullName get() = FULL_NAME

	/**
	 * Writes the data from this message to the provided stream.
	 * @param stream The [CodedOutputStream] to which the data of this message should be written.
	 */
	override fun serialize(stream: CodedOutputStream) {
		// Empty strings are the proto3 default and are left out of the output; deserialize starts
		// its locals at "", so an omitted field comes back unchanged.
		if (refreshToken != "") stream.writeString(1, refreshToken)
		if (deviceId != "") stream.writeString(2, deviceId)
		// Fields that deserialize did not recognise are written back last, so they survive a
		// read-and-write round trip.
		stream.writeUnknownFields(unknownFields)
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is RefreshRequest) return false

		if (this.refreshToken != other.refreshToken) return false
		if (this.deviceId != other.deviceId) return false
		if (this.unknownFields != other.unknownFields) return false

		return true
	}

	override fun hashCode(): Int {
		// Combines the three fields with the multiplier 31 in the order equals compares them, so
		// equal messages get equal hashes.
		var result = this.refreshToken.hashCode()
		result = 31 * result + this.deviceId.hashCode()
		result = 31 * result + this.unknownFields.hashCode()
		return result
	}

	override fun toString(): String {
		return buildString {
			append("RefreshRequest")
			append("{")
			append("refreshToken")
			append("=")
			append(this@RefreshRequest.refreshToken.toString())
			append(", ")
			append("deviceId")
			append("=")
			append(this@RefreshRequest.deviceId.toString())
			append(", ")
			append("unknownFields")
			append("=")
			append(this@RefreshRequest.unknownFields.toString())
			append("}")
		}
	}

	fun copy(
		refreshToken: String = this.refreshToken,
		deviceId: String = this.deviceId,
		unknownFields: List<UnknownField> = this.unknownFields,
	): RefreshRequest = RefreshRequest(refreshToken, deviceId, unknownFields)

	companion object Companion : DefaultMessageCompanion<RefreshRequest> {
		private const val FULL_NAME = "aspan.identity.v1.RefreshRequest"

		override val fullName get() = FULL_NAME

		@Suppress("NAME_SHADOWING")
		override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RefreshRequest>): RefreshRequest {
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<RefreshRequest>()

			var refreshToken = ""
			var deviceId = ""

			while (true) {
				// Tag = field number << 3 | wire type; 0 marks the end of the input
				when (val tag = stream.readTag()) {
					0 -> break

					// Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2 = 10); if
					// the field appears twice, the later value wins.
					10 -> refreshToken = stream.readString()
					// Tag 18 is field 2 with the same wire type (2 << 3 | 2 = 18).
					18 -> deviceId = stream.readString()
					else -> {
						// Any other tag is read as an unknown field or a registered extension,
						// including field 1 or 2 arriving with a different wire type.
						val field = stream.readUnknownFieldOrExtension(
							tag,
							extensionRegistry = extensionRegistry
						)

						// When merging reports false, reading stops and the message is built from
						// the fields read so far.
						if (!field.mergeUnknownFieldOrExtension(
								unknownFields,
								extensionBuilder
							)
						) break
					}
				}
			}

			return createPartial(
				refreshToken = refreshToken,
				deviceId = deviceId,
				unknownFields = unknownFields
			)
		}

		/**
		 * Invoke operator for this message to act as a Factory for the message.
		 * Used to create new instances of the message with the provided parameters.
		 * */
		operator fun invoke(
			refreshToken: String = "",
			deviceId: String = "",
			unknownFields: List<UnknownField> = emptyList(),
		) = RefreshRequest(
			refreshToken = refreshToken,
			deviceId = deviceId,
			unknownFields = unknownFields,
		)

		fun createPartial(
			refreshToken: String = "",
			deviceId: String = "",
			unknownFields: List<UnknownField> = emptyList(),
		) = RefreshRequest(
			refreshToken = refreshToken,
			deviceId = deviceId,
			unknownFields = unknownFields,
		)
	}

	/**
	 * Evaluated once at construction; each string field adds its encoded size only when non-empty,
	 * as in serialize, and the unknown fields' size is added at the end.
	 */
	override val requiredSize = run {
		var dataSize = 0
		if (refreshToken != "") dataSize += DataSize.computeStringSize(1, refreshToken)
		if (deviceId != "") dataSize += DataSize.computeStringSize(2, deviceId)
		dataSize + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
	}

	/**
	 * No field of this message can be missing, so it always reports itself initialized.
	 */
	override val isInitialized = true
}
