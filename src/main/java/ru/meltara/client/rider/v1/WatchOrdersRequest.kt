/*
 * Represents a field-less protobuf message whose only state is the list of unknown fields, and it
 * has the same shape as WatchCurrentOrdersRequest. Parsing sends each nonzero tag into that list
 * through readUnknownFieldOrExtension, and writing, size calculation, equality, hashing and copy
 * all work from the list alone. The companion's invoke and createPartial build the same thing, and
 * neither checks anything, since nothing can be missing.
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

public class WatchOrdersRequest private constructor(
	public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
	public override val fullName: String = fullNameValue

	public override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is WatchOrdersRequest) {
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
	 * No field can be required, so the check is constant and never fails.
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

		builder.append("WatchOrdersRequest")

		builder.append("{")
		builder.append("unknownFields")
		builder.append('=')
		builder.append(unknownFields.toString())
		builder.append("}")

		return builder.toString()
	}

	public fun copy(
		unknownFields: List<UnknownField> = this.unknownFields,
	): WatchOrdersRequest {
		return WatchOrdersRequest(
			unknownFields = unknownFields,
		)
	}

	public companion object :
		DefaultMessageCompanion<WatchOrdersRequest> {
		public override val fullName: String = fullNameValue

		public operator fun invoke(
			unknownFields: List<UnknownField> = emptyList(),
		): WatchOrdersRequest {
			return WatchOrdersRequest(
				unknownFields = unknownFields,
			)
		}

		public override fun deserialize(stream: CodedInputStream,
		extensionRegistry: ExtensionRegistry<WatchOrdersRequest>): WatchOrdersRequest {
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<WatchOrdersRequest>()

			while (true) {
				val tag = stream.readTag()

				when (tag) {
					// A zero tag signals end of input and finishes the message.
					0 -> {
						break
					}

					else -> {
						// Since no field is declared, each tag is treated as unknown; when the
						// merge reports false, parsing stops early and keeps the fields read so
						// far.
						if (stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
							continue
						}
						else {
							break
						}
					}
				}
			}

			// Returns without an initialization check, which would pass anyway.
			return createPartial(
				unknownFields = unknownFields,
			)
		}

		public fun createPartial(
			unknownFields: List<UnknownField> = emptyList(),
		): WatchOrdersRequest {
			return WatchOrdersRequest(
				unknownFields = unknownFields,
			)
		}

		/**
		 * Used by both fullName properties so the instance and companion agree on the protobuf
		 * type name.
		 */
		private const val fullNameValue: String = "aspan.rider.v1.WatchOrdersRequest"
	}
}
