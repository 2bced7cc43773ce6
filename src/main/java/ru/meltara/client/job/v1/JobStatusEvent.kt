/*
 * Holds one job status transition as an immutable protobuf message and converts it to and from the
 * wire format. Instances are made through the companion's invoke or createPartial, and
 * requiredSize is computed once, at construction. Serialization writes only fields that differ
 * from their defaults, in field-number order, then any unknown fields kept from parsing.
 * Deserialization reads tags in a loop into local defaults and then builds the message through
 * createPartial, so fields absent from the input keep their default values.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

/**
 * Representation of a state transition in a job's lifecycle.
 *
 * Protobuf type **`aspan.job.v1.JobStatusEvent`**
 */
public data class JobStatusEvent private constructor(
    /**
     * Unique identifier for this event.
     */
    public val eventId: String,
    /**
     * Job status at the time of transition.
     */
    public val status: JobStatus,
    /**
     * UNIX timestamp (ms) indicating when the transition occurred.
     */
    public val createdAtEpochMs: Long,
    /**
     * Identifier of the participant who initiated the status change.
     */
    public val actor: String,
    /**
     * Free-form metadata attached to the transition.
     */
    public val metadata: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = Companion.fullName

    /**
     * Uses the same skipping rules as serialize(stream), so the sum matches the bytes written. For
     * example, eventId "ab" costs one tag byte, one length byte and two data bytes, 4 in total,
     * while an empty eventId costs 0.
     */
    override val requiredSize: Int = (
        (if (eventId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(1, eventId))
        + (if (status == JobStatus.JobStatusUnspecified) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeEnumSize(2, status.number))
        + (if (createdAtEpochMs == 0L) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeInt64Size(3, createdAtEpochMs))
        + (if (actor == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(4, actor))
        + (if (metadata != "") io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(5, metadata) else 0)
        + io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    )

    /**
     * Fixed at true, so no instance is ever reported as uninitialized.
     */
    override val isInitialized: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // The comparison includes unknownFields, so two events with the same five fields but
        // different retained unknown fields are not equal.
        if (!(other is JobStatusEvent)) return false
        if (this.eventId != other.eventId) return false
        if (this.status != other.status) return false
        if (this.createdAtEpochMs != other.createdAtEpochMs) return false
        if (this.actor != other.actor) return false
        if (this.metadata != other.metadata) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same six values that equals compares, in the same order, with the multiplier
     * 31, so equal events hash equally.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + createdAtEpochMs.hashCode()
        result = 31 * result + actor.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("JobStatusEvent")
        append("{")
        append("eventId")
        append("=")
        append(eventId.toString())
        append(", ")
        append("status")
        append("=")
        append(status.toString())
        append(", ")
        append("createdAtEpochMs")
        append("=")
        append(createdAtEpochMs.toString())
        append(", ")
        append("actor")
        append("=")
        append(actor.toString())
        append(", ")
        append("metadata")
        append("=")
        append(metadata.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    override fun serialize(): ByteArray = super.serialize()

    /**
     * A field holding its default value (empty string, JobStatusUnspecified or 0) is not written,
     * so after a round trip such a value cannot be told apart from an absent field.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (eventId != ""){ stream.writeString(1, eventId) }
        if (status != JobStatus.JobStatusUnspecified){ stream.writeEnum(2, status.number) }
        if (createdAtEpochMs != 0L){ stream.writeInt64(3, createdAtEpochMs) }
        if (actor != ""){ stream.writeString(4, actor) }
        if (metadata != ""){ stream.writeString(5, metadata) }
        // Writes back the fields that deserialize could not match, so they survive a read followed
        // by a write.
        stream.writeUnknownFields(unknownFields)
    }

    public companion object : DefaultMessageCompanion<JobStatusEvent> {
        /**
         * Fully qualified protobuf type name.
         */
        public override val fullName: String = "aspan.job.v1.JobStatusEvent"

        /**
         * Creates instance of [JobStatusEvent].
         */
        public operator fun invoke(
            eventId: String = "",
            status: JobStatus = JobStatus.JobStatusUnspecified,
            createdAtEpochMs: Long = 0,
            actor: String = "",
            metadata: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): JobStatusEvent = JobStatusEvent(
            eventId, status, createdAtEpochMs, actor, metadata, unknownFields
        )

        /**
         * The locals start at the same defaults as invoke, so any field missing from the input
         * comes out as its default.
         */
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<JobStatusEvent>): JobStatusEvent {
            var eventId = ""
            var status: JobStatus = JobStatus.JobStatusUnspecified
            var createdAtEpochMs = 0L
            var actor = ""
            var metadata = ""
            val unknownFieldList = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<JobStatusEvent>()

            while (true) {
                // Tags are (field number << 3) | wire type; a later value overrides an earlier one.
                when (val tag = stream.readTag()) {
                    // readTag returns 0 at the end of the input, which ends parsing.
                    0 -> break
                    // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2. Likewise, 34
                    // and 42 are fields 4 and 5.
                    10 -> {
                        eventId = stream.readString()
                    }
                    // 16 is field 2 with wire type 0, varint: (2 << 3) | 0. Tag 24 is built the
                    // same way for field 3.
                    16 -> {
                        status = JobStatus.getEnumForNumber(stream.readEnum())
                    }
                    24 -> {
                        createdAtEpochMs = stream.readInt64()
                    }
                    34 -> {
                        actor = stream.readString()
                    }
                    42 -> {
                        metadata = stream.readString()
                    }
                    else -> {
                        // Any other tag lands here rather than in a field. This includes a known
                        // field number with an unexpected wire type, such as tag 8 for field 1 as
                        // a varint.
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // If the merge reports false, the loop stops and the message is built from
                        // what was read so far.
                        if (!mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFieldList, extensionBuilder)) break
                    }
                }
            }
            // Built through createPartial, which, like invoke, performs no isInitialized check.
            return createPartial(
                eventId,
                status,
                createdAtEpochMs,
                actor,
                metadata,
                unknownFieldList
            )
        }

        public fun createPartial(
            eventId: String = "",
            status: JobStatus = JobStatus.JobStatusUnspecified,
            createdAtEpochMs: Long = 0,
            actor: String = "",
            metadata: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): JobStatusEvent = JobStatusEvent(
            eventId, status, createdAtEpochMs, actor, metadata, unknownFields
        )
    }
}
