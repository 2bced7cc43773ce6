/*
 * Holds a worker record as an immutable protobuf message and converts it to and from the wire
 * format. The init block computes requiredSize once, skipping default values by the same rules
 * serialize follows, so the two must change together. deserialize reads tags into local defaults
 * until a 0 tag or a failed unknown-field merge, then builds the result through createPartial. The
 * private constructor leaves createPartial and invoke as the only ways to create an instance.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public data class Worker private constructor(
  public val workerId: String,
  public val accountId: String,
  public val capabilitiesList: List<Capability>,
  public val status: WorkerStatus,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Encoded byte count. For example, a workerId of "w1" alone gives 1 tag byte, 1 length byte and
   * 2 data bytes, so 4.
   */
  override val requiredSize: Int

  init {
    val __size = (if (workerId == "") 0 else DataSize.computeStringSize(1, workerId)) +
        (if (accountId == "") 0 else DataSize.computeStringSize(2, accountId)) +
        (if (capabilitiesList.isEmpty()) {
          0
        } else {
          // Packed repeated enum field: data, tag and length prefix
          val dataSize = capabilitiesList.sumOf { DataSize.computeEnumSizeNoTag(it.number) }
          val tagSize = DataSize.computeTagSize(3)
          // For capability numbers 1 and 2, dataSize is 2, plus one tag byte and one length byte,
          // giving 4. An empty list adds nothing.
          dataSize + tagSize + DataSize.computeInt32SizeNoTag(dataSize)
        }) +
        (if (status == WorkerStatus.WorkerStatusUnspecified) 0 else DataSize.computeEnumSize(4, status.number)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    requiredSize = __size
  }

  /**
   * No field is required, so this is constant true.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    if (workerId != "") {
      stream.writeString(1, workerId)
    }
    if (accountId != "") {
      stream.writeString(2, accountId)
    }
    // Capabilities are written packed under tag 26, the form whose size init computes.
    stream.writeEnumArray(3, capabilitiesList, 26u)
    if (status != WorkerStatus.WorkerStatusUnspecified) {
      stream.writeEnum(4, status.number)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun toString(): String = buildString {
    append("Worker")
    append("{")
    append("workerId")
    append("=")
    append(workerId.toString())
    append(", ")
    append("accountId")
    append("=")
    append(accountId.toString())
    append(", ")
    append("capabilitiesList")
    append("=")
    append(capabilitiesList.toString())
    append(", ")
    append("status")
    append("=")
    append(status.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<Worker> {
    override val fullName: String = "aspan.worker.v1.Worker"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Worker>): Worker {
      val _unknownFields = mutableListOf<UnknownField>()
      val _extensionBuilder = MessageExtensionsBuilder<Worker>()
      var workerId: String = ""
      var accountId: String = ""
      val capabilitiesList: MutableList<Capability> = mutableListOf<Capability>()
      var status: WorkerStatus = WorkerStatus.WorkerStatusUnspecified
      // Each tag is the field number shifted left three bits plus the wire type. So 10 and 18 are
      // the strings, 24 and 26 are unpacked and packed capabilities, and 32 is status.
      while (true) {
        val _tag = stream.readTag()
        when (_tag) {
          0 -> return createPartial(workerId, accountId, capabilitiesList, status, _unknownFields)
          // If field 1 or 2 appears twice, the later value wins.
          10 -> workerId = stream.readString()
          18 -> accountId = stream.readString()
          // Unpacked and packed entries append to the same list, so both encodings of field 3 are
          // accepted.
          24 -> capabilitiesList.add(Capability.getEnumForNumber(stream.readEnum()))
          26 -> {
            val length = stream.readInt32()
            // The limit bounds reads to the packed payload so isAtEnd stops at its end. popLimit
            // restores the outer limit for the tags that follow.
            val oldLimit = stream.pushLimit(length)
            while (!stream.isAtEnd) {
              capabilitiesList.add(Capability.getEnumForNumber(stream.readEnum()))
            }
            stream.popLimit(oldLimit)
          }
          32 -> status = WorkerStatus.getEnumForNumber(stream.readEnum())
          else -> {
            // Unrecognized tags are collected into _unknownFields, which serialize writes back.
            val unknownField = stream.readUnknownFieldOrExtension(_tag, extensionRegistry)
            val result = unknownField.mergeUnknownFieldOrExtension(_unknownFields, _extensionBuilder)
            // A false result stops parsing and returns the fields read so far.
            if (!result) {
              return createPartial(workerId, accountId, capabilitiesList, status, _unknownFields)
            }
          }
        }
      }
    }

    /**
     * Used by deserialize and WorkerDSL.build. It takes the same parameters as invoke.
     */
    public fun createPartial(
      workerId: String = "",
      accountId: String = "",
      capabilitiesList: List<Capability> = listOf(),
      status: WorkerStatus = WorkerStatus.WorkerStatusUnspecified,
      unknownFields: List<UnknownField> = listOf(),
    ): Worker = Worker(
      workerId = workerId,
      accountId = accountId,
      capabilitiesList = capabilitiesList,
      status = status,
      unknownFields = unknownFields,
    )

    public operator fun invoke(
      workerId: String = "",
      accountId: String = "",
      capabilitiesList: List<Capability> = listOf(),
      status: WorkerStatus = WorkerStatus.WorkerStatusUnspecified,
      unknownFields: List<UnknownField> = listOf(),
    ): Worker = Worker(
      workerId = workerId,
      accountId = accountId,
      capabilitiesList = capabilitiesList,
      status = status,
      unknownFields = unknownFields,
    )
  }
}
