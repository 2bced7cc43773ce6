/*
 * Holds the result of cancelling a job as a protobuf message with one optional embedded Job in
 * field 1, plus any unrecognized fields. The private constructor records whether a job was
 * supplied. The public job property falls back to an empty Job, while isJobSet keeps the presence
 * bit. Serialization writes field 1 only when it is set. The companion builds instances and reads
 * them back from a CodedInputStream tag by tag, keeping unknown fields in order and returning the
 * result without an initialization check.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

import java.io.InputStream

public class CancelJobResponse private constructor(
    job: Job?,
    unknownFields: List<UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    /**
     * Never null for callers: an absent job reads as a fresh default Job, so use isJobSet to tell
     * absence apart.
     */
    public val job: Job =
        job ?: Job()

    public val isJobSet: Boolean =
        job != null

    /**
     * An absent job counts as initialized; a present one defers to its own check.
     */
    public override val isInitialized: Boolean = job?.isInitialized ?: true

    public override val fullName: String = CancelJobResponse.fullName

    /**
     * The size counts field 1 only when a job was given, matching what serialize writes, plus the
     * bytes of all unknown fields.
     */
    public override val requiredSize: Int = (
        if (job != null) DataSize.computeMessageSize(1,
                job) else 0
            ) +
                DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    public val unknownFields: List<UnknownField> = unknownFields

    public override fun serialize(): ByteArray = super.serialize()

    public override fun serialize(stream: CodedOutputStream): Unit {
        // An unset job is skipped entirely rather than written as an empty message.
        if (isJobSet) stream.writeMessage(1, job)

        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CancelJobResponse) return false
        // Compares the resolved job, so a response with no job equals one holding a default Job;
        // presence is not part of equality.
        if (job != other.job) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = job.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String = buildString {
        append("CancelJobResponse")
        append("{")
        append("job")
        append("=")
        append(job)
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields)
        append("}")
    }

    /**
     * An unset job stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        job: Job = this.job,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): CancelJobResponse = CancelJobResponse(if (isJobSet || job !== this.job) job else null,
            unknownFields)

    public companion object :
            DefaultMessageCompanion<CancelJobResponse> {
        public override val fullName: String = "aspan.job.v1.CancelJobResponse"

        public operator fun invoke(
            job: Job? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): CancelJobResponse = CancelJobResponse(job,
                unknownFields)

        // Same as invoke; named for use by deserialize and the DSL, which decide themselves
        // whether to check initialization.
        public fun createPartial(
            job: Job? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): CancelJobResponse = CancelJobResponse(job,
                unknownFields)

        public override fun deserialize(stream: CodedInputStream):
                CancelJobResponse = super.deserialize(stream)

        public override fun deserialize(data: ByteArray): CancelJobResponse =
                super.deserialize(data)

        public override fun deserialize(data: ByteArray,
                extensionRegistry: ExtensionRegistry<CancelJobResponse>): CancelJobResponse =
                super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): CancelJobResponse =
                super.parse(stream)

        public override fun parse(stream: InputStream): CancelJobResponse = super.parse(stream)

        public override fun stream(value: CancelJobResponse): InputStream = super.stream(value)

        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<CancelJobResponse>): CancelJobResponse {
            var job: Job? = null
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder =
                    MessageExtensionsBuilder<CancelJobResponse>()

            while (true) {
                when (val tag = stream.readTag()) {
                    // A tag of 0 means the end of input.
                    0 -> break
                    // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2); a repeated field 1
                    // replaces the earlier job rather than merging with it.
                    10 -> job =
                            stream.readMessage(Job, ExtensionRegistry.empty())
                    else -> {
                        val unknownField = stream.readUnknownFieldOrExtension(tag,
                                extensionRegistry)
                        // When merging reports false, reading stops and the fields read so far are
                        // returned.
                        if (!unknownField.mergeUnknownFieldOrExtension(unknownFields,
                                extensionBuilder)) break
                    }
                }
            }

            return createPartial(job,
                    unknownFields)
        }
    }
}
