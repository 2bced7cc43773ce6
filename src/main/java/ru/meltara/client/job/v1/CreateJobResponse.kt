/*
 * An immutable protobuf message that holds one optional embedded Job in field 1, along with any
 * fields the decoder did not recognise. The companion's deserialize reads tags from a
 * CodedInputStream until readTag returns 0 or an unrecognised field cannot be merged, then builds
 * the instance through createPartial. serialize writes the job only when one was supplied,
 * followed by the kept unknown fields. The job getter is never null: when no job was given it
 * returns a default Job, and isJobSet records whether one really was given.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import java.io.InputStream

public class CreateJobResponse private constructor(
    job: ru.meltara.client.job.v1.Job?,
    unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        emptyList(),
) : Message {
    public val unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        unknownFields

    /**
     * Replacing a missing job with Job() spares callers from null checks, but it means isJobSet is
     * the only way to tell an unset job from one set to a default value.
     */
    public val job: ru.meltara.client.job.v1.Job = job ?: ru.meltara.client.job.v1.Job.invoke()

    /**
     * This reads the constructor parameter, not the property above, because the property is never
     * null.
     */
    public val isJobSet: Boolean = job != null

    override val fullName: String = CreateJobResponse.fullName

    override
    /**
     * The size is fixed once at construction. An unset job adds 0 bytes, which matches serialize
     * skipping field 1 in that case.
     */
    val requiredSize: Int = (if (job != null) io.github.obleria.kmpgrpc.core.io.DataSize.computeMessageSize(1, job) else
            0) +
            io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * An unset job counts as initialized; otherwise the embedded Job's own check decides.
     */
    override val isInitialized: Boolean = job == null || job.isInitialized

    public override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        // Writing field 1 only when a job was supplied means a response built without one decodes
        // back with isJobSet false.
        if (isJobSet) {
            stream.writeMessage(1, job)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ru.meltara.client.job.v1.CreateJobResponse) return false

        // This compares the job getter, so an unset job is compared as the default Job. isJobSet
        // itself takes no part in equality.
        if (job != other.job) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = job.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("CreateJobResponse")
        append("{")
        append("job")
        append("=")
        append(job.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    public fun copy(
        job: ru.meltara.client.job.v1.Job = this.job,
        unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.job.v1.CreateJobResponse =
        CreateJobResponse(job, unknownFields)

    public companion object : DefaultMessageCompanion<ru.meltara.client.job.v1.CreateJobResponse> {
        // The protobuf type name, which every instance reports through its fullName property.
        public override val fullName: String = "aspan.job.v1.CreateJobResponse"

        public override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream):
                ru.meltara.client.job.v1.CreateJobResponse = super.deserialize(stream)

        public override fun deserialize(`data`: ByteArray): ru.meltara.client.job.v1.CreateJobResponse =
                super.deserialize(data)

        public override fun deserialize(
            `data`: ByteArray,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.job.v1.CreateJobResponse>,
        ): ru.meltara.client.job.v1.CreateJobResponse = super.deserialize(data, extensionRegistry)

        public override fun parse(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream):
                ru.meltara.client.job.v1.CreateJobResponse = super.parse(stream)

        public override fun parse(stream: InputStream): ru.meltara.client.job.v1.CreateJobResponse =
                super.parse(stream)

        public override fun stream(`value`: ru.meltara.client.job.v1.CreateJobResponse): InputStream =
                super.stream(value)

        public override fun deserialize(
            stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.job.v1.CreateJobResponse>,
        ): ru.meltara.client.job.v1.CreateJobResponse {
            val unknownFields: MutableList<io.github.obleria.kmpgrpc.core.message.UnknownField> =
                    mutableListOf()
            val extensionBuilder =
                    io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ru.meltara.client.job.v1.CreateJobResponse>()
            var job: ru.meltara.client.job.v1.Job? = null

            while (true) {
                val tag_ = stream.readTag()

                // A tag of 0 marks the end of the input, so decoding stops here.
                if (tag_ == 0) break

                when (tag_) {
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. If
                    // field 1 appears again, the later job replaces the earlier one.
                    10 -> {
                        // The nested Job is read with an empty registry, so the extensionRegistry
                        // passed to this method is not applied to it.
                        job = stream.readMessage(ru.meltara.client.job.v1.Job, ExtensionRegistry.empty())
                    }
                    else -> {
                        // Any other tag goes to the unknown-field reader. When merging succeeds
                        // the loop moves to the next tag; otherwise decoding stops and returns
                        // what has been read so far.
                        if (stream.readUnknownFieldOrExtension(tag_, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder))
                            continue
                        break
                    }
                }
            }

            return createPartial(job, unknownFields)
        }

        // The public factory forwards straight to createPartial, so unlike the DSL's build it
        // never checks isInitialized.
        public operator fun invoke(
            job: ru.meltara.client.job.v1.Job? = null,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.job.v1.CreateJobResponse = createPartial(job, unknownFields)

        // This is the single construction path shared by deserialize, invoke and the DSL.
        // @PublishedApi lets public inline code call this internal function.
        @PublishedApi
        internal fun createPartial(
            job: ru.meltara.client.job.v1.Job? = null,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.job.v1.CreateJobResponse =
            CreateJobResponse(job, unknownFields)
    }
}
