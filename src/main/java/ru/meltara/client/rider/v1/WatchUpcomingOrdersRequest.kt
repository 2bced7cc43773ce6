/*
 * Represents a protobuf message with no declared fields, so everything it carries lives in
 * unknownFields. The companion's deserialize reads tags until the input ends and hands each one to
 * readUnknownFieldOrExtension, which fills that list. serialize writes the list back, so fields
 * this type does not recognise survive a read-then-write round trip. Size, equality, hashing and
 * the text form are all derived from unknownFields alone.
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

public class WatchUpcomingOrdersRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
     public override val fullName: String = Companion.fullName

     /**
      * Computed once at construction; because the list is the only content, an empty list gives a
      * size of zero.
      */
     public override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * With no required fields, every instance counts as complete.
     */
    public override val isInitialized: Boolean = true


    public override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is WatchUpcomingOrdersRequest) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String = buildString {
        append("WatchUpcomingOrdersRequest")
        append("{")

        append("unknownFields")
        append("=")
        append(unknownFields.toString())

        append("}")
    }

    /**
     * copy, invoke and createPartial all pass the list straight to the private constructor without
     * checking it.
     */
    public fun copy(unknownFields: List<UnknownField> = this.unknownFields): WatchUpcomingOrdersRequest = WatchUpcomingOrdersRequest(unknownFields)

    public companion object :
        DefaultMessageCompanion<WatchUpcomingOrdersRequest> {
        override val fullName: String = "aspan.rider.v1.WatchUpcomingOrdersRequest"

        public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): WatchUpcomingOrdersRequest = WatchUpcomingOrdersRequest(unknownFields)

        public fun createPartial(unknownFields: List<UnknownField> = emptyList()): WatchUpcomingOrdersRequest = WatchUpcomingOrdersRequest(unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<WatchUpcomingOrdersRequest>): WatchUpcomingOrdersRequest {
          val unknownFields: MutableList<UnknownField> = mutableListOf()
          val extensionBuilder = MessageExtensionsBuilder<WatchUpcomingOrdersRequest>()
          while (true) {
            val tag = stream.readTag()
            // readTag returns 0 at the end of input, which ends the message.
            if (tag == 0) break
            // Every nonzero tag is unknown to this type, and the loop also stops when merging
            // reports false.
            if (!stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) break
          }

          return WatchUpcomingOrdersRequest.createPartial(unknownFields = unknownFields)
        }
    }
}
