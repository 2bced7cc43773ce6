/*
 * Holds an immutable protobuf response carrying one optional Worker. It records whether the worker
 * was actually set, so an unset field is neither written nor counted in size, while reads still
 * get a default Worker. The companion builds and decodes instances: its registry-taking
 * deserialize loops over wire tags, keeps the worker it reads and collects every other field as
 * unknown, then hands them to createPartial. Serialization writes field 1 only when it is set,
 * then the unknown fields, which is exactly what requiredSize counts at construction.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import java.io.InputStream

/**
 * Protobuf message `aspan.worker.v1.GoOfflineResponse`
 */
public class GoOfflineResponse private constructor(
        worker: Worker?,
        public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset worker reads as a default Worker instance
    public val worker: Worker = worker ?: Worker()

    /**
     * Computed from the nullable constructor parameter, not the defaulted property, so it stays
     * false when null was passed even though worker then reads as a default instance.
     */
    public val isWorkerSet: Boolean = worker != null

    override val fullName: String = Companion.fullName

    /**
     * Counted once at construction from the nullable parameter, so it must agree with serialize,
     * which writes field 1 only when isWorkerSet is true and then appends the unknown fields.
     */
    override val requiredSize: Int = (if (worker != null) DataSize.computeMessageSize(1, worker) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * With no worker there is nothing nested to check, so an unset field counts as initialized.
     */
    override val isInitialized: Boolean = worker?.isInitialized ?: true

    override fun serialize(): ByteArray = super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        if (isWorkerSet) {
            stream.writeMessage(1, worker)
        }

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GoOfflineResponse) return false
        // Compares the defaulted property, so equality ignores isWorkerSet: an unset worker is
        // compared as its default instance.
        if (worker != other.worker) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = worker.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("GoOfflineResponse")
        append("{")
        append("worker")
        append("=")
        append(worker.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * An unset worker stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        worker: Worker = this.worker,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GoOfflineResponse = GoOfflineResponse(if (isWorkerSet || worker !== this.worker) worker else null, unknownFields)

    public companion object : DefaultMessageCompanion<GoOfflineResponse> {
        override val fullName: String = "aspan.worker.v1.GoOfflineResponse"

        public operator fun invoke(
            worker: Worker? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GoOfflineResponse = GoOfflineResponse(worker, unknownFields)

        // Builds exactly as invoke does, with no isInitialized check here;
        // GoOfflineResponseDSL.build checks the result afterwards.
        public fun createPartial(
            worker: Worker? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GoOfflineResponse = GoOfflineResponse(worker, unknownFields)

        public override fun deserialize(stream: CodedInputStream): GoOfflineResponse = super.deserialize(stream)

        override fun deserialize(data: ByteArray): GoOfflineResponse = super.deserialize(data)

        override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<GoOfflineResponse>): GoOfflineResponse = super.deserialize(data, extensionRegistry)

        override fun parse(stream: CodedInputStream): GoOfflineResponse = super.parse(stream)

        override fun parse(stream: InputStream): GoOfflineResponse = super.parse(stream)

        override fun stream(`value`: GoOfflineResponse): InputStream = super.stream(value)

        // Reads tags until readTag returns 0. Tag 10 is the field number shifted left three bits
        // plus wire type 2, so (1 << 3) | 2 = 10. Every other tag goes through the extension or
        // unknown-field path.
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GoOfflineResponse>): GoOfflineResponse {
            val extensionBuilder = MessageExtensionsBuilder<GoOfflineResponse>()
            val unknownFields = mutableListOf<UnknownField>()
            var worker: Worker? = null

            while (true) {
                when (val tag = stream.readTag()) {
                    0 -> break
                    // field 1 (worker), length-delimited
                    10 -> {
                        // The nested message is read with an empty registry, so the caller's
                        // extensionRegistry is not passed down to Worker.
                        worker = stream.readMessage(Worker, ExtensionRegistry.empty())
                    }
                    else -> {
                        // When the merge helper returns false, decoding stops and whatever was
                        // gathered so far is returned.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
                    }
                }
            }

            // Passing null when field 1 never appeared leaves isWorkerSet false on the result.
            return createPartial(worker, unknownFields)
        }
    }
}
