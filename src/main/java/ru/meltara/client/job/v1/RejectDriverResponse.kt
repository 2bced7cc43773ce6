/*
 * Wraps an optional Job in a protobuf message and records whether the job was actually present.
 * Reads go through a non-null job, which falls back to a default Job. isJobSet, requiredSize,
 * isInitialized and serialize all use the raw constructor argument, so an unset job is neither
 * sized nor written. deserialize fills the job from field 1 and builds the message through
 * createPartial. copy keeps the job unset when that was the original state.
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

public class RejectDriverResponse private constructor(
    job: Job?,
    public val unknownFields: List<UnknownField> = listOf(),
) : Message {
    // An absent job is exposed as a default Job; isJobSet tells whether it was present.
    public val job: Job = job ?: Job.invoke()

    /**
     * This initializer and the two below see the constructor parameter, which shadows the
     * property, so they test the possibly null argument rather than the default-filled job.
     */
    public val isJobSet: Boolean = job != null

    override val fullName: String = Companion.fullName

    override val requiredSize: Int = 0 + (if (job != null) DataSize.computeMessageSize(1, job) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * An absent job counts as initialized. A present job passes on its own isInitialized.
     */
    override val isInitialized: Boolean = job?.isInitialized ?: true

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // When the job is not set, it is skipped, so a message that was read with no job is
        // written back with no job.
        if (isJobSet) stream.writeMessage(1, job)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RejectDriverResponse) return false
        // Equality compares the exposed job and ignores isJobSet, so an unset job matches a set
        // job that equals the default Job.
        if (job != other.job) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same two values as equals, so equal messages hash alike.
        var result = job.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("RejectDriverResponse")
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

    /**
     * this.job is never null, so when no job was set, the default instance itself is recognised by
     * identity and the copy keeps the job unset.
     */
    public fun copy(job: Job = this.job, unknownFields: List<UnknownField> = this.unknownFields):
            RejectDriverResponse = RejectDriverResponse(if (!isJobSet && job === this.job) null else job, unknownFields)

    public companion object : DefaultMessageCompanion<RejectDriverResponse> {
        override val fullName: String = "aspan.job.v1.RejectDriverResponse"

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<RejectDriverResponse>,
        ): RejectDriverResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<RejectDriverResponse>()
            // job stays null unless tag 10 appears, and null gives an unset job in the result.
            var job: Job? = null
            @Suppress("KotlinConstantConditions") loop@ while (true) {
                val tag_ = stream.readTag()
                when (tag_) {
                    0 -> break@loop
                    // Tag 10 is field 1, length-delimited. The nested Job is read with an empty
                    // registry rather than the caller's, and a repeated field 1 replaces the
                    // earlier job instead of merging into it.
                    10 -> job = stream.readMessage(Job.Companion, ExtensionRegistry.empty())
                    else -> if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                            extensionRegistry),
                            unknownFields,
                            extensionBuilder)) continue@loop else break@loop
                }
            }
            return createPartial(job, unknownFields)
        }

        // A null job leaves isJobSet false, and the job property then reads as Job.invoke().
        public operator fun invoke(job: Job? = null, unknownFields: List<UnknownField> = listOf()):
                RejectDriverResponse = RejectDriverResponse(job, unknownFields)

        public fun createPartial(job: Job? = null, unknownFields: List<UnknownField> = listOf()):
                RejectDriverResponse = RejectDriverResponse(job, unknownFields)
    }
}
