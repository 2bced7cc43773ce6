/*
 * Defines an immutable protobuf message with an optional nested Job at field 1 and a repeated
 * JobStatusEvent list at field 2, plus any unknown fields kept for round-tripping. Size,
 * initialization state and presence are worked out once when the message is built, and serialize
 * writes fields in the order that requiredSize counts them. The companion builds instances and
 * parses them, reading tags until the stream ends and routing every unrecognised tag to the
 * unknown-field list. copy preserves whether job was set, so a default job is not written out
 * unless the caller supplied one.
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

class WatchJobResponse private constructor(
    job: Job?,
    val timelineList: List<JobStatusEvent>,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // Falls back to a default Job when none was given; isJobSet records whether one was
    val job: Job = job ?: Job()

    /**
     * In this initializer `job` is the nullable constructor parameter, not the property, so
     * presence survives the fallback to a default Job.
     */
    val isJobSet: Boolean = job != null

    override val fullName: String = Companion.fullName

    override val requiredSize: Int = run {
        var size = 0

        // Only a job that was supplied adds bytes, matching serialize, which skips field 1 when
        // isJobSet is false.
        if (job != null) size += DataSize.computeMessageSize(1, job)
        size += if (timelineList.isEmpty()) {
            0
        } else {
            // Each element carries its own tag, so three events cost three tag sizes plus the
            // three message bodies.
            timelineList.sumOf { DataSize.computeMessageSizeNoTag(it) } + timelineList.size * DataSize.computeTagSize(2)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        size
    }

    override val isInitialized: Boolean = run {
        // An absent job counts as initialized.
        val jobInitialized = job?.isInitialized ?: true
        val timelinelistAllInitialized = timelineList.all { it.isInitialized }

        jobInitialized && timelinelistAllInitialized
    }

    override fun serialize(): ByteArray {
        return super.serialize()
    }

    override fun serialize(stream: CodedOutputStream) {
        if (isJobSet) {
            stream.writeMessage(1, job)
        }
        stream.writeMessageArray(2, timelineList)

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WatchJobResponse) return false
        // This compares the job property, so an unset job is compared as the default Job and
        // presence itself is not compared.
        if (job != other.job) return false
        if (timelineList != other.timelineList) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = job.hashCode()
        result = result * 31 + timelineList.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("WatchJobResponse")
        append("{")
        append("job")
        append("=")
        append(job.toString())
        append(", ")
        append("timelineList")
        append("=")
        append(timelineList.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * A job stays unset only when it was unset before and the caller passed back the identical
     * default instance; a plain copy() of an unset message therefore stays unset.
     */
    fun copy(
        job: Job = this.job,
        timelineList: List<JobStatusEvent> = this.timelineList,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): WatchJobResponse = WatchJobResponse(if (isJobSet || job !== this.job) job else null, timelineList, unknownFields)

    companion object : DefaultMessageCompanion<WatchJobResponse> {
        override val fullName: String = "aspan.job.v1.WatchJobResponse"

        /**
         * Creates a new WatchJobResponse
         * 
         * @param timelineList the initial value
         */
        operator fun invoke(job: Job? = null, timelineList: List<JobStatusEvent> = emptyList(), unknownFields: List<UnknownField> = emptyList()): WatchJobResponse = WatchJobResponse(job, timelineList, unknownFields)

        /**
         * Creates a new WatchJobResponse with default values
         * 
         * This does not perform checks for required properties
         * 
         * @param timelineList the initial value
         */
        fun createPartial(job: Job? = null, timelineList: List<JobStatusEvent> = emptyList(), unknownFields: List<UnknownField> = emptyList()): WatchJobResponse = WatchJobResponse(job, timelineList, unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<WatchJobResponse>): WatchJobResponse {

            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<WatchJobResponse>()

            var job: Job? = null
            var timelineList: List<JobStatusEvent> = mutableListOf()

            while (true) {
                val tag = stream.readTag()
                if (tag == 0) break

                when (tag) {
                    // Tag 10 is field 1 with length-delimited wire type (1 shl 3 or 2); a repeated
                    // field 1 replaces the earlier job rather than merging.
                    10 -> job = stream.readMessage(Job.Companion, ExtensionRegistry.empty())
                    // Tag 18 is field 2, length-delimited; each occurrence appends one event,
                    // keeping wire order.
                    18 -> (timelineList as MutableList).add(stream.readMessage(JobStatusEvent.Companion, ExtensionRegistry.empty()))
    
                    else -> {
                        // Parsing stops early when the unknown field or extension cannot be
                        // merged.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
                    }
                }
            }

            // createPartial is used so parsing does not reject a message that is missing required
            // parts.
            return createPartial(job, timelineList, unknownFields)
        }
    }
}
