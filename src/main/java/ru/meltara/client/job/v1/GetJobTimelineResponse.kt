/*
 * Represents a protobuf message holding a repeated list of JobStatusEvent messages as field 1,
 * plus any unknown fields kept from the wire. Instances are built through the companion's invoke
 * or createPartial, or by deserialize, which reads tags until the input ends. requiredSize and
 * isInitialized are computed once at construction from the two lists. serialize then writes events
 * first and unknown fields last.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

data class GetJobTimelineResponse private constructor(
    val eventsList: List<JobStatusEvent>,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Both lists are compared by value, so two responses with equal events and equal unknown
     * fields are equal even if they are different list instances.
     */
    override operator fun equals(other: Any?): Boolean =
        other === this || other is GetJobTimelineResponse && eventsList == other.eventsList && unknownFields == other.unknownFields

    /**
     * Computed eagerly at construction. For example, two events whose untagged sizes are 5 and 7
     * give 5 + 7 + 2 × 1 = 14, because the tag for field 1 fits in one byte.
     */
    override val requiredSize: Int = run {
        var size = 0
        if (eventsList.isNotEmpty()) {
            // Each element carries its own tag for field 1
            size += eventsList.sumOf { DataSize.computeMessageSizeNoTag(it) } + eventsList.size * DataSize.computeTagSize(1)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        size
    }

    /**
     * True for an empty list, and false as soon as any event reports itself uninitialized.
     */
    override val isInitialized: Boolean = eventsList.all(JobStatusEvent::isInitialized)

    override fun serialize(stream: CodedOutputStream) {
        stream.writeMessageArray(1, eventsList)

        stream.writeUnknownFields(unknownFields)
    }

    override fun toString(): String = buildString {
        append("GetJobTimelineResponse")
        append("{")
            append("eventsList").append("=").append(eventsList).append(", ")

        append("unknownFields").append("=").append(unknownFields)
        append("}")
    }

    override val fullName: String = Companion.fullName

    companion object : DefaultMessageCompanion<GetJobTimelineResponse> {
        override val fullName: String = "aspan.job.v1.GetJobTimelineResponse"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetJobTimelineResponse>): GetJobTimelineResponse {
            val unknownFieldsList = mutableListOf<UnknownField>()
            val extensions = MessageExtensionsBuilder<GetJobTimelineResponse>()

            val eventsList = mutableListOf<JobStatusEvent>()
// Stops on tag 0, which marks the end of input, or when the unknown-field merge reports that
// reading cannot go on.
loop@while(true) {
                when(val tag = stream.readTag()) {
                    0 -> { // Completely done reading the message if the tag is 0
                        break@loop
                    }
                        // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
                        // Each occurrence appends, so events keep their wire order. Nested events
                        // are read with an empty registry.
                        10 -> {
            eventsList.add(stream.readMessage(JobStatusEvent, ExtensionRegistry.empty()))
                        }
                    else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFieldsList, extensions)) {
                        break@loop
                    }
                }
            }

            // The result is not checked with isInitialized here, so callers that need complete
            // events must check it themselves.
            return GetJobTimelineResponse.createPartial(eventsList = eventsList, unknownFields = unknownFieldsList)
        }

        operator fun invoke(eventsList: List<JobStatusEvent> = emptyList(), unknownFields: List<UnknownField> = emptyList()): GetJobTimelineResponse {
            return GetJobTimelineResponse(eventsList, unknownFields)
        }

        fun createPartial(eventsList: List<JobStatusEvent> = emptyList(), unknownFields: List<UnknownField> = emptyList()): GetJobTimelineResponse {
            return GetJobTimelineResponse(eventsList, unknownFields)
        }
    }

}
