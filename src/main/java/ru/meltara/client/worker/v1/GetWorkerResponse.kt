/*
 * Defines a protobuf message whose one declared field, number 1, holds a Worker, kept alongside
 * any unknown fields. Whether the field was set is tracked apart from its value: an absent worker
 * reads as a default Worker while isWorkerSet stays false. serialize, requiredSize and copy all
 * branch on that flag or on the nullable constructor argument. deserialize fills the worker and
 * the unknown list from the stream and builds the result with createPartial. That result fails
 * isInitialized when the nested worker does.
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

public class GetWorkerResponse private constructor(
    workerOrNull: Worker?,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    /**
     * Readers never get null here; an absent field falls back to a fresh default Worker from its
     * companion.
     */
    public val worker: Worker = workerOrNull ?: Worker.invoke()


    public val isWorkerSet: Boolean = workerOrNull != null



    public override val fullName: String get() = messageFullName

    /**
     * Field 1 is counted only when present, so an unset worker adds no bytes, matching serialize,
     * which then skips it.
     */
    override val requiredSize: Int = (if (workerOrNull != null) DataSize.computeMessageSize(1, worker) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(): ByteArray = super.serialize()

    /**
     * True when the worker is absent or itself initialized; only a set but incomplete worker makes
     * this false.
     */
    override val isInitialized: Boolean = workerOrNull?.isInitialized != false

    override fun serialize(stream: CodedOutputStream) {
        if (isWorkerSet) stream.writeMessage(1, worker)
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetWorkerResponse) return false

        // Only worker values are compared and isWorkerSet plays no part, so an unset field and one
        // set to an equal Worker compare alike.
        if (worker != other.worker) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = worker.hashCode()
        // Combines the two field hashes with the usual multiplier of 31, in the same field order
        // that equals checks.
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        return buildString {
            append("GetWorkerResponse")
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
    }

    /**
     * An unset worker stays unset in the copy unless a value is passed for it.
     */
    public fun copy(worker: Worker = this.worker, unknownFields: List<UnknownField> = this.unknownFields): GetWorkerResponse {
        // The test uses identity: passing back the very default instance that worker returned
        // keeps the field unset, while any other Worker, even an equal one, marks it set.
        return GetWorkerResponse(workerOrNull = if (isWorkerSet || worker !== this.worker) worker else null, unknownFields = unknownFields)
    }

    public companion object : DefaultMessageCompanion<GetWorkerResponse> {
        private const val messageFullName: String = "aspan.worker.v1.GetWorkerResponse"

        public override val fullName: String get() = messageFullName

        public operator fun invoke(worker: Worker? = null, unknownFields: List<UnknownField> = emptyList()): GetWorkerResponse {
            return GetWorkerResponse(workerOrNull = worker, unknownFields = unknownFields)

        }

        public fun createPartial(worker: Worker? = null, unknownFields: List<UnknownField> = emptyList()): GetWorkerResponse {
            return GetWorkerResponse(workerOrNull = worker, unknownFields = unknownFields)

        }

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetWorkerResponse>): GetWorkerResponse {

            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder: MessageExtensionsBuilder<GetWorkerResponse> = MessageExtensionsBuilder()
            // Stays null unless field 1 appears, which leaves isWorkerSet false for input that
            // lacks it.
            var worker: Worker? = null

            while (true) {
                when (val tag = stream.readTag()) {
                    // field 1, length-delimited
                    10 -> worker = stream.readMessage(Worker, ExtensionRegistry.empty())

                    // A tag of 0 means input is exhausted; the worker read so far, or null, goes
                    // into the result.
                    0 -> return createPartial(
                        worker = worker,
                        unknownFields = unknownFields,
                    )

                    else -> {
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // A false result from the merge ends parsing early, keeping whatever
                        // worker and unknown fields were already read.
                        if (!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) {
                            return createPartial(
                                worker = worker,
                                unknownFields = unknownFields,
                            )
                        }
                    }
                }
            }



        }
    }
}
