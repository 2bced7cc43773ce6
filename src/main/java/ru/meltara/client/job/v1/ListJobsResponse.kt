/*
 * Represents a list of jobs as an immutable protobuf message whose one declared field, number 1,
 * is a repeated Job, plus unrecognized fields kept from parsing. Size is summed once at
 * construction. serialize writes each job under field 1 and then the unknown fields. deserialize
 * appends each job it reads and then calls createPartial. The message counts as initialized only
 * when every contained job does.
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

public class ListJobsResponse private constructor(
    public val jobsList: List<Job>,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = Companion.fullName

    public override val requiredSize: Int = run {
        var requiredSizeTmp = 0
        // Each job costs its own encoded size plus one tag for field 1; for example, three jobs
        // add 3 × computeTagSize(1) to the sum of their sizes. An empty list adds nothing.
        requiredSizeTmp += if (jobsList.isEmpty()) 0 else jobsList.sumOf {
            DataSize.computeMessageSizeNoTag(it)
        } + DataSize.computeTagSize(1) * jobsList.size
        run {
            requiredSizeTmp += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        }

        requiredSizeTmp
    }

    /**
     * True for an empty list, since all holds over no elements.
     */
    public override val isInitialized: Boolean = jobsList.all { it.isInitialized }

    public override fun serialize(): ByteArray {
        return super.serialize()
    }

    public override fun serialize(stream: CodedOutputStream) {
        // The order of jobsList is the order written to the stream, and deserialize appends in
        // read order, so a round trip keeps the order.
        stream.writeMessageArray(1, this.jobsList)
        stream.writeUnknownFields(this.unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is ListJobsResponse) return false
        // List equality is element by element and depends on order, so the same jobs in a
        // different order compare unequal.
        if (this.jobsList != other.jobsList) return false
        run {
            if (this.unknownFields != other.unknownFields) return false
        }

        return true
    }

    public override fun hashCode(): Int {
        var result = this.jobsList.hashCode()
        run {
            result = 31 * result + this.unknownFields.hashCode()
        }

        return result
    }

    public override fun toString(): String = buildString {
        append("ListJobsResponse")
        append("{")
        append("jobsList")
        append("=")
        append(this@ListJobsResponse.jobsList.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(this@ListJobsResponse.unknownFields.toString())
        append("}")
    }

    public fun copy(jobsList: List<Job> = this.jobsList, unknownFields: List<UnknownField> =
            this.unknownFields): ListJobsResponse = ListJobsResponse(jobsList = jobsList,
            unknownFields = unknownFields)

    public companion object : DefaultMessageCompanion<ListJobsResponse> {
        public override val fullName: String = "aspan.job.v1.ListJobsResponse"

        public override fun deserialize(stream: CodedInputStream, extensionRegistry:
                ExtensionRegistry<ListJobsResponse>): ListJobsResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<ListJobsResponse>()
            val jobsListField: MutableList<Job> = mutableListOf()
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // Tag 10 is field 1 with the length-delimited wire type, and each occurrence
                    // adds one job. Nested jobs are read with an empty extension registry, not the
                    // one passed in.
                    10 -> {
                        jobsListField.add(stream.readMessage(Job, ExtensionRegistry.empty()))
                    }
                    else -> {
                        // Anything else becomes an unknown field; a false result from merging ends
                        // the loop early.
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder))
                                break
                    }
                }
            }
            return createPartial(
                jobsList = jobsListField,
                unknownFields = unknownFields
            )
        }

        // Same as createPartial; neither checks isInitialized.
        public operator fun invoke(jobsList: List<Job> = listOf(), unknownFields: List<UnknownField>
                = listOf()): ListJobsResponse = ListJobsResponse(
            jobsList = jobsList,
            unknownFields = unknownFields
        )

        public fun createPartial(jobsList: List<Job> = listOf(), unknownFields: List<UnknownField>
                = listOf()): ListJobsResponse = ListJobsResponse(
            jobsList = jobsList,
            unknownFields = unknownFields
        )
    }
}
