/*
 * Represents a protobuf message with no declared fields, so all of its content is the list of
 * unknown fields kept from parsing or passed to a factory. deserialize collects every nonzero tag
 * through readUnknownFieldOrExtension, and serialize and requiredSize cover only those entries, so
 * such data goes back out when the message is written again. Equality, hashing and copy likewise
 * depend on unknownFields alone.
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

public class WatchCurrentOrdersRequest private constructor(
	public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
	public override val fullName: String = fullNameValue

	public override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is WatchCurrentOrdersRequest) {
			return false
		}

		if (this.unknownFields != other.unknownFields) {
			return false
		}


		return true
	}

	override fun hashCode(): Int {
		return unknownFields.hashCode()
	}

	public override val requiredSize: Int = run {
			var size = 0

		size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

		size
	}

	/**
	 * No field can be required, so this is always true and the matching DSL's build never throws
	 * for this type.
	 */
	public override val isInitialized: Boolean = true

	public override fun serialize(): ByteArray {
		return super.serialize()
	}

	public override fun serialize(stream: CodedOutputStream) {
		stream.writeUnknownFields(unknownFields)
	}

	override fun toString(): String {
		val builder = StringBuilder()

		builder.append("WatchCurrentOrdersRequest")

		builder.append("{")
		builder.append("unknownFields")
		builder.append('=')
		builder.append(unknownFields.toString())
		builder.append("}")

		return builder.toString()
	}

	public fun copy(
		unknownFields: List<UnknownField> = this.unknownFields,
	): WatchCurrentOrdersRequest {
		return WatchCurrentOrdersRequest(
			unknownFields = unknownFields,
		)
	}

	public companion object :
		DefaultMessageCompanion<WatchCurrentOrdersRequest> {
		public override val fullName: String = fullNameValue

		public operator fun invoke(
			unknownFields: List<UnknownField> = emptyList(),
		): WatchCurrentOrdersRequest {
			return WatchCurrentOrdersRequest(
				unknownFields = unknownFields,
			)
		}

		public override fun deserialize(stream: CodedInputStream,
		extensionRegistry: ExtensionRegistry<WatchCurrentOrdersRequest>): WatchCurrentOrdersRequest {
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<WatchCurrentOrdersRequest>()

			while (true) {
				val tag = stream.readTag()

				when (tag) {
					// A zero tag ends parsing; protobuf coded streams report end of input this
					// way.
					0 -> {
						break
					}

					else -> {
						// Every nonzero tag lands here; a false result from the merge stops the
						// loop, and the message is built from whatever was gathered so far.
						if (stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
							continue
						}
						else {
							break
						}
					}
				}
			}

			// No validation is needed here because isInitialized is fixed at true.
			return createPartial(
				unknownFields = unknownFields,
			)
		}

		public fun createPartial(
			unknownFields: List<UnknownField> = emptyList(),
		): WatchCurrentOrdersRequest {
			return WatchCurrentOrdersRequest(
				unknownFields = unknownFields,
			)
		}

		/**
		 * Shared by the instance and companion fullName so both report the same protobuf type
		 * name.
		 */
		private const val fullNameValue: String = "aspan.rider.v1.WatchCurrentOrdersRequest"
	}
}
