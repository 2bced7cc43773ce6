/*
 * Models a protobuf message with one optional nested ActiveOrder as field 1, and keeps any field
 * it does not recognize as UnknownField entries. Instances come from the companion's invoke or
 * createPartial, from copy, or from deserialize, which reads tags from a CodedInputStream until it
 * gets a zero tag or a failed unknown-field merge. The order property is never null: when no order
 * was given it returns a fresh ActiveOrder(), and isOrderSet records whether one was really
 * supplied. requiredSize, isInitialized and serialize all test that same presence, so an unset
 * order is neither counted nor written.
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

public class WatchActiveOrderResponse private constructor(
	order: ActiveOrder?,
	public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
	/**
	 * Callers can read order without a null check; the default instance is made per message only
	 * when none was given.
	 */
	public val order: ActiveOrder = order ?: ActiveOrder()
	public val isOrderSet: Boolean = order != null

	public override val fullName: String = fullNameValue

	public override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is WatchActiveOrderResponse) {
			return false
		}

		// Compares the non-null order property, so whether the order was set takes no part in
		// equality.
		if (this.order != other.order) {
			return false
		}

		if (this.unknownFields != other.unknownFields) {
			return false
		}


		return true
	}

	override fun hashCode(): Int {
		var result = order.hashCode()

		result = 31 * result + unknownFields.hashCode()

		return result
	}

	public override val requiredSize: Int = run {
			var size = 0

			// Inside this initializer order names the nullable constructor parameter, not the
			// property, so an unset order adds nothing to the size.
			if (order != null) {
				size += DataSize.computeMessageSize(1, order)
			}

		size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

		size
	}

	/**
	 * An absent order counts as initialized; a present one passes its own check through.
	 */
	public override val isInitialized: Boolean = order == null || order.isInitialized

	public override fun serialize(): ByteArray {
		return super.serialize()
	}

	public override fun serialize(stream: CodedOutputStream) {
		if (isOrderSet) {
			stream.writeMessage(1, order)
		}

		stream.writeUnknownFields(unknownFields)
	}

	override fun toString(): String {
		val builder = StringBuilder()

		builder.append("WatchActiveOrderResponse")

		builder.append("{")
		builder.append("order")
		builder.append('=')
		builder.append(order.toString())
		builder.append(", ")
		builder.append("unknownFields")
		builder.append('=')
		builder.append(unknownFields.toString())
		builder.append("}")

		return builder.toString()
	}

	/**
	 * An unset order stays unset in the copy unless a value is passed for it.
	 */
	public fun copy(
		order: ActiveOrder = this.order,
		unknownFields: List<UnknownField> = this.unknownFields,
	): WatchActiveOrderResponse {
		// Presence is decided by reference: passing back the very instance this.order returned
		// keeps an unset order unset, while any other instance, even an equal one, becomes set.
		return WatchActiveOrderResponse(
			order = if (isOrderSet || order !== this.order) order else null,
			unknownFields = unknownFields,
		)
	}

	public companion object :
		DefaultMessageCompanion<WatchActiveOrderResponse> {
		public override val fullName: String = fullNameValue

		public operator fun invoke(
			order: ActiveOrder? = null,
			unknownFields: List<UnknownField> = emptyList(),
		): WatchActiveOrderResponse {
			return WatchActiveOrderResponse(
				order = order,
				unknownFields = unknownFields,
			)
		}

		public override fun deserialize(stream: CodedInputStream,
		extensionRegistry: ExtensionRegistry<WatchActiveOrderResponse>): WatchActiveOrderResponse {
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<WatchActiveOrderResponse>()

			var order: ActiveOrder? = null

			while (true) {
				val tag = stream.readTag()

				when (tag) {
					0 -> {
						break
					}

					// Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10; a second
					// occurrence replaces the earlier order instead of merging into it.
					10 -> {
						order = stream.readMessage(ActiveOrder, ExtensionRegistry.empty())
						continue
					}

					else -> {
						if (stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
							continue
						}
						else {
							break
						}
					}
				}
			}

			// No isInitialized check is made here, so a parsed message with an incomplete order is
			// still returned.
			return createPartial(
				order = order,
				unknownFields = unknownFields,
			)
		}

		public fun createPartial(
			order: ActiveOrder? = null,
			unknownFields: List<UnknownField> = emptyList(),
		): WatchActiveOrderResponse {
			return WatchActiveOrderResponse(
				order = order,
				unknownFields = unknownFields,
			)
		}

		private const val fullNameValue: String = "aspan.rider.v1.WatchActiveOrderResponse"
	}
}
