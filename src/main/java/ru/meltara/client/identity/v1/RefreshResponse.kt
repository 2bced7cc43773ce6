/*
 * Holds a refresh response with one optional nested TokenPair and converts it to and from the
 * protobuf wire format. The constructor stores a non-null tokens value that falls back to a
 * default TokenPair. It also stores an isTokensSet flag, so callers can read tokens without null
 * checks while serialize writes field 1 only when it was supplied. The companion's deserialize
 * reads the nested message under tag 10 and keeps every other field as unknown. copy carries the
 * set or unset state over.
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

class RefreshResponse private constructor(
	tokens: TokenPair?,
	val unknownFields: List<UnknownField> = emptyList(),
) : Message {
	/**
	 * Reading tokens never yields null; whether a value was actually supplied is tracked
	 * separately by isTokensSet.
	 */
	val tokens: TokenPair = tokens ?: TokenPair()
	val isTokensSet: Boolean = tokens != null
	override val fullName get() = FULL_NAME

	/**
	 * Writes the data from this message to the provided stream.
	 * @param stream The [CodedOutputStream] to which the data of this message should be written.
	 */
	override fun serialize(stream: CodedOutputStream) {
		if (isTokensSet) stream.writeMessage(1, tokens)
		stream.writeUnknownFields(unknownFields)
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is RefreshResponse) return false

		// Compares only the tokens values, not isTokensSet, so whether an unset message equals one
		// holding an explicit TokenPair() depends on TokenPair's equals.
		if (this.tokens != other.tokens) return false
		if (this.unknownFields != other.unknownFields) return false

		return true
	}

	override fun hashCode(): Int {
		var result = this.tokens.hashCode()
		result = 31 * result + this.unknownFields.hashCode()
		return result
	}

	override fun toString(): String {
		return buildString {
			append("RefreshResponse")
			append("{")
			append("tokens")
			append("=")
			append(this@RefreshResponse.tokens.toString())
			append(", ")
			append("unknownFields")
			append("=")
			append(this@RefreshResponse.unknownFields.toString())
			append("}")
		}
	}

	/**
	 * Unset tokens stay unset in the copy unless a value is passed for them.
	 */
	fun copy(
		tokens: TokenPair = this.tokens,
		unknownFields: List<UnknownField> = this.unknownFields,
	): RefreshResponse = RefreshResponse(if (isTokensSet || tokens !== this.tokens) tokens else null, unknownFields)

	companion object Companion : DefaultMessageCompanion<RefreshResponse> {
		private const val FULL_NAME = "aspan.identity.v1.RefreshResponse"

		override val fullName get() = FULL_NAME

		@Suppress("NAME_SHADOWING")
		override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RefreshResponse>): RefreshResponse {
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<RefreshResponse>()

			var tokens: TokenPair? = null

			while (true) {
				// Tag = field number << 3 | wire type; 0 marks the end of the input
				when (val tag = stream.readTag()) {
					0 -> break

					// Tag 10 is field 1, length-delimited (1 << 3 | 2). The nested message is read
					// with an empty extension registry, and a repeated field 1 replaces the
					// earlier value.
					10 -> tokens = stream.readMessage(TokenPair, ExtensionRegistry.empty())
					else -> {
						val field = stream.readUnknownFieldOrExtension(
							tag,
							extensionRegistry = extensionRegistry
						)

						// A false result from merging stops reading, and the message is built from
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
				tokens = tokens,
				unknownFields = unknownFields
			)
		}

		/**
		 * Invoke operator for this message to act as a Factory for the message.
		 * Used to create new instances of the message with the provided parameters.
		 * */
		operator fun invoke(
			tokens: TokenPair? = null,
			unknownFields: List<UnknownField> = emptyList(),
		) = RefreshResponse(
			tokens = tokens,
			unknownFields = unknownFields,
		)

		fun createPartial(
			tokens: TokenPair? = null,
			unknownFields: List<UnknownField> = emptyList(),
		) = RefreshResponse(
			tokens = tokens,
			unknownFields = unknownFields,
		)
	}

	override val requiredSize = run {
		var dataSize = 0
		// Inside property initializers, the nullable constructor parameter tokens shadows the
		// property, so field 1 is counted only when it was supplied, matching serialize.
		if (tokens != null) dataSize += DataSize.computeMessageSize(1, tokens)
		dataSize + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
	}

	/**
	 * This also reads the constructor parameter: unset tokens count as initialized, while a
	 * supplied TokenPair must itself be initialized.
	 */
	override val isInitialized = tokens == null || tokens.isInitialized
}
