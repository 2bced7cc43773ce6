/*
 * Models a protobuf message with one optional nested Worker at field 1, plus any unrecognised
 * fields, and converts it to and from the wire format. Instances come only from the companion's
 * invoke or createPartial, or from deserialize, which loops over tags until the input ends. Size,
 * initialization and presence are all fixed once in the constructor. Serialization reads
 * isWorkerSet to decide whether field 1 is written, so presence, not the value, governs the
 * output.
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

/**
 * Private, so every instance goes through the companion, which passes null for an absent worker;
 * that null is what marks the field unset.
 */
public class GoOnlineResponse private constructor(
    worker: Worker?,
    unknownFields: List<UnknownField> = emptyList()
) : Message {
    public val unknownFields: List<UnknownField> = unknownFields

    /**
     * Never null for readers: an absent worker reads as a fresh default Worker(), so callers need
     * isWorkerSet to tell absent from explicitly empty.
     */
    public val worker: Worker = worker ?: Worker()

    public val isWorkerSet: Boolean = worker != null

    public override val fullName: String = GoOnlineResponse.fullName

    /**
     * Here worker is the nullable constructor parameter, which shadows the property. An unset
     * field adds 0 bytes, while a set one counts its tag, length prefix and nested body.
     */
    public override val requiredSize: Int = (if (worker !=
      null) DataSize.computeMessageSize(1, worker) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Only a present worker can make this false, and its own initialization check decides.
     */
    public override val isInitialized: Boolean = worker == null || worker.isInitialized

    public override fun serialize(): ByteArray = super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        // An explicitly set default Worker is still written as an empty nested message, unlike an
        // unset one.
        if (this.isWorkerSet) {
            stream.writeMessage(1, this.worker)
        }

        stream.writeUnknownFields(this.unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is GoOnlineResponse) return false

        // Compares the defaulted values, so presence itself is not part of equality.
        if (worker != other.worker) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = worker.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("GoOnlineResponse")
        sb.append("{")
        sb.append("worker")
        sb.append("=")
        sb.append(worker.toString())
        sb.append(", ")
        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields.toString())
        sb.append("}")
        return sb.toString()
    }

    /**
     * this.worker is never null, so an unset message copied with the default worker keeps its worker
     * unset.
     */
    public fun copy(worker: Worker = this.worker,
        unknownFields: List<UnknownField> = this.unknownFields): GoOnlineResponse =
            GoOnlineResponse(if (!isWorkerSet && worker === this.worker) null else worker, unknownFields)

    public companion object : DefaultMessageCompanion<GoOnlineResponse> {
        public override val fullName: String = "aspan.worker.v1.GoOnlineResponse"

        public operator fun invoke(worker: Worker? = null,
            unknownFields: List<UnknownField> = emptyList()): GoOnlineResponse =
                GoOnlineResponse(worker, unknownFields)

        public fun createPartial(worker: Worker? = null,
            unknownFields: List<UnknownField> = emptyList()): GoOnlineResponse =
                GoOnlineResponse(worker, unknownFields)

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GoOnlineResponse>):
            GoOnlineResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GoOnlineResponse>()
            var worker: Worker? = null

            do {
                // Tag 10 is field 1 with the length-delimited wire type ((1 shl 3) or 2), and a
                // tag of 0 ends the loop as end of input.
                val tag_ = stream.readTag()
                when(tag_) {
                    10 -> {
                        // A repeated field 1 replaces the earlier value rather than merging into
                        // it, and the nested parse gets an empty registry, not the caller's.
                        worker = stream.readMessage(Worker, ExtensionRegistry.empty())
                    }
                    0 -> return createPartial(worker, unknownFields)
                    else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                            extensionRegistry), unknownFields, extensionBuilder)) {
                            // Done.
                            return createPartial(worker, unknownFields)
                        }
                }
            } while(true)
        }
    }
}
