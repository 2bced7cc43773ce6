/*
 * An immutable protobuf message carrying a job's driver location update: job and worker ids, job
 * status, an optional point, timestamps, a sequence number and three optional doubles for
 * accuracy, speed and bearing. The private constructor's init block turns each nullable optional
 * input into a plain value plus an is…Set flag, then precomputes requiredSize and isInitialized
 * once. serialize writes fields in field-number order, skipping proto3 defaults and unset
 * optionals, then appends unknown fields. The companion's deserialize reads tags into local
 * variables until the stream ends and builds the result through createPartial, which invoke also
 * uses; copy goes back through the constructor so that presence is kept.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

import java.io.InputStream

import ru.meltara.client.type.v1.GeoPoint

/**
 * Holds the resolved field values; instances are built only through invoke, createPartial, copy or
 * deserialize, since the constructor is private.
 */
class WatchDriverLocationResponse private constructor(
	val jobId: String,
	val workerId: String,
	val jobStatus: JobStatus,
	val hasLocation: Boolean,
	point: GeoPoint?,
	val recordedAtEpochMs: Long,
	val sequenceNumber: Long,
	accuracyMeters: Double?,
	speedMps: Double?,
	bearingDegrees: Double?,
	val stale: Boolean,
	val serverTimeEpochMs: Long,
	val unknownFields: List<UnknownField> = listOf()
) : Message {
	/**
	 * Never null: when no point was given it holds a fresh GeoPoint(), and isPointSet is the only
	 * way to tell that apart from a point that was really sent.
	 */
	val point: GeoPoint
	val isPointSet: Boolean
	/**
	 * Reads 0.0 when unset, so an explicit 0.0 and an absent value look the same here;
	 * isAccuracyMetersSet decides which, and it also decides whether field 8 is written.
	 */
	val accuracyMeters: Double
	val isAccuracyMetersSet: Boolean
	val speedMps: Double
	val isSpeedMpsSet: Boolean
	val bearingDegrees: Double
	val isBearingDegreesSet: Boolean
	/**
	 * Computed once in init under the same skip conditions that serialize uses, so the size must
	 * be kept in step with what serialize writes.
	 */
	override val requiredSize: Int
	override val fullName: String
	get() = fullNameValue

	override fun serialize(): ByteArray = super.serialize()

	/**
	 * Scalars at their proto3 default are skipped: empty strings, JobStatusUnspecified, false and
	 * 0L. For example, sequenceNumber 0 writes nothing and still reads back as 0.
	 */
	override fun serialize(stream: CodedOutputStream) {
		if (jobId != "") {
			stream.writeString(1, jobId)
		}
		if (workerId != "") {
			stream.writeString(2, workerId)
		}
		if (jobStatus != JobStatus.JobStatusUnspecified) {
			stream.writeEnum(3, jobStatus.number)
		}
		if (hasLocation) {
			stream.writeBool(4, hasLocation)
		}
		if (isPointSet) {
			stream.writeMessage(5, point)
		}
		if (recordedAtEpochMs != 0L) {
			stream.writeInt64(6, recordedAtEpochMs)
		}
		if (sequenceNumber != 0L) {
			stream.writeInt64(7, sequenceNumber)
		}
		// Optional doubles are written whenever their flag is set, even for 0.0, so presence
		// survives a round trip.
		if (isAccuracyMetersSet) {
			stream.writeDouble(8, accuracyMeters)
		}
		if (isSpeedMpsSet) {
			stream.writeDouble(9, speedMps)
		}
		if (isBearingDegreesSet) {
			stream.writeDouble(10, bearingDegrees)
		}
		if (stale) {
			stream.writeBool(11, stale)
		}
		if (serverTimeEpochMs != 0L) {
			stream.writeInt64(12, serverTimeEpochMs)
		}
		// Unknown fields go last, so fields this class doesn't know are passed through rather than
		// dropped.
		stream.writeUnknownFields(unknownFields)
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is WatchDriverLocationResponse) {
			return false
		}
		if (jobId != other.jobId) {
			return false
		}
		if (workerId != other.workerId) {
			return false
		}
		if (jobStatus != other.jobStatus) {
			return false
		}
		if (hasLocation != other.hasLocation) {
			return false
		}
		// Equality compares resolved values, not the is…Set flags, so an unset accuracy and an
		// explicit 0.0 compare equal here.
		if (point != other.point) {
			return false
		}
		if (recordedAtEpochMs != other.recordedAtEpochMs) {
			return false
		}
		if (sequenceNumber != other.sequenceNumber) {
			return false
		}
		if (!(accuracyMeters == other.accuracyMeters)) {
			return false
		}
		if (!(speedMps == other.speedMps)) {
			return false
		}
		if (!(bearingDegrees == other.bearingDegrees)) {
			return false
		}
		if (stale != other.stale) {
			return false
		}
		if (serverTimeEpochMs != other.serverTimeEpochMs) {
			return false
		}
		if (unknownFields != other.unknownFields) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// Combines the same fields as equals with a multiplier of 31 per step, so instances that
		// are equal under equals get the same hash.
		var result = jobId.hashCode()
		result = 31 * result + workerId.hashCode()
		result = 31 * result + jobStatus.hashCode()
		result = 31 * result + hasLocation.hashCode()
		result = 31 * result + point.hashCode()
		result = 31 * result + recordedAtEpochMs.hashCode()
		result = 31 * result + sequenceNumber.hashCode()
		result = 31 * result + accuracyMeters.hashCode()
		result = 31 * result + speedMps.hashCode()
		result = 31 * result + bearingDegrees.hashCode()
		result = 31 * result + stale.hashCode()
		result = 31 * result + serverTimeEpochMs.hashCode()
		result = 31 * result + unknownFields.hashCode()
		return result
	}

	/**
	 * Prints resolved values, so unset optionals appear as 0.0 and an unset point appears as a
	 * default GeoPoint.
	 */
	override fun toString(): String = buildString {
		append("WatchDriverLocationResponse")
		append("{")
		append("jobId")
		append("=")
		append(jobId.toString())
		append(", ")
		append("workerId")
		append("=")
		append(workerId.toString())
		append(", ")
		append("jobStatus")
		append("=")
		append(jobStatus.toString())
		append(", ")
		append("hasLocation")
		append("=")
		append(hasLocation.toString())
		append(", ")
		append("point")
		append("=")
		append(point.toString())
		append(", ")
		append("recordedAtEpochMs")
		append("=")
		append(recordedAtEpochMs.toString())
		append(", ")
		append("sequenceNumber")
		append("=")
		append(sequenceNumber.toString())
		append(", ")
		append("accuracyMeters")
		append("=")
		append(accuracyMeters.toString())
		append(", ")
		append("speedMps")
		append("=")
		append(speedMps.toString())
		append(", ")
		append("bearingDegrees")
		append("=")
		append(bearingDegrees.toString())
		append(", ")
		append("stale")
		append("=")
		append(stale.toString())
		append(", ")
		append("serverTimeEpochMs")
		append("=")
		append(serverTimeEpochMs.toString())
		append(", ")
		append("unknownFields")
		append("=")
		append(unknownFields.toString())
		append("}")
	}

	/**
	 * The defaults for the optional doubles pass null when the source field was unset, so copying
	 * without touching them keeps them unset rather than turning them into explicit zeros.
	 */
	fun copy(
		jobId: String = this.jobId,
		workerId: String = this.workerId,
		jobStatus: JobStatus = this.jobStatus,
		hasLocation: Boolean = this.hasLocation,
		point: GeoPoint = this.point,
		recordedAtEpochMs: Long = this.recordedAtEpochMs,
		sequenceNumber: Long = this.sequenceNumber,
		accuracyMeters: Double? = if (isAccuracyMetersSet) this.accuracyMeters else null,
		speedMps: Double? = if (isSpeedMpsSet) this.speedMps else null,
		bearingDegrees: Double? = if (isBearingDegreesSet) this.bearingDegrees else null,
		stale: Boolean = this.stale,
		serverTimeEpochMs: Long = this.serverTimeEpochMs,
		unknownFields: List<UnknownField> = this.unknownFields
	): WatchDriverLocationResponse = WatchDriverLocationResponse(
	    jobId = jobId,
	    workerId = workerId,
	    jobStatus = jobStatus,
	    hasLocation = hasLocation,
	    point = if (isPointSet || point !== this.point) point else null,
	    recordedAtEpochMs = recordedAtEpochMs,
	    sequenceNumber = sequenceNumber,
	    accuracyMeters = accuracyMeters,
	    speedMps = speedMps,
	    bearingDegrees = bearingDegrees,
	    stale = stale,
	    serverTimeEpochMs = serverTimeEpochMs,
	    unknownFields = unknownFields
	)

	/**
	 * True when there is no point, or when the point reports itself initialized.
	 */
	override val isInitialized: Boolean

	/**
	 * The value fields are assigned before requiredSize is computed, because the size terms read
	 * this.accuracyMeters and the others.
	 */
	init {
		this.point = point ?: GeoPoint()
		this.isPointSet = point != null
		this.accuracyMeters = accuracyMeters ?: 0.0
		this.isAccuracyMetersSet = accuracyMeters != null
		this.speedMps = speedMps ?: 0.0
		this.isSpeedMpsSet = speedMps != null
		this.bearingDegrees = bearingDegrees ?: 0.0
		this.isBearingDegreesSet = bearingDegrees != null
		// Point and the optional doubles test the constructor parameters for null rather than the
		// resolved fields, matching the is…Set flags; a set accuracy of 0.0 still adds the size of
		// field 8.
		this.requiredSize = (if (this.jobId == "") {
		    0
		} else {
		    DataSize.computeStringSize(1, this.jobId)
		}) + (if (this.workerId == "") {
		    0
		} else {
		    DataSize.computeStringSize(2, this.workerId)
		}) + (if (this.jobStatus == JobStatus.JobStatusUnspecified) {
		    0
		} else {
		    DataSize.computeEnumSize(3, this.jobStatus.number)
		}) + (if (!this.hasLocation) {
		    0
		} else {
		    DataSize.computeBoolSize(4, this.hasLocation)
		}) + (if (point == null) {
		    0
		} else {
		    DataSize.computeMessageSize(5, point)
		}) + (if (this.recordedAtEpochMs == 0L) {
		    0
		} else {
		    DataSize.computeInt64Size(6, this.recordedAtEpochMs)
		}) + (if (this.sequenceNumber == 0L) {
		    0
		} else {
		    DataSize.computeInt64Size(7, this.sequenceNumber)
		}) + (if (accuracyMeters == null) {
		    0
		} else {
		    DataSize.computeDoubleSize(8, this.accuracyMeters)
		}) + (if (speedMps == null) {
		    0
		} else {
		    DataSize.computeDoubleSize(9, this.speedMps)
		}) + (if (bearingDegrees == null) {
		    0
		} else {
		    DataSize.computeDoubleSize(10, this.bearingDegrees)
		}) + (if (!this.stale) {
		    0
		} else {
		    DataSize.computeBoolSize(11, this.stale)
		}) + (if (this.serverTimeEpochMs == 0L) {
		    0
		} else {
		    DataSize.computeInt64Size(12, this.serverTimeEpochMs)
		}) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
		this.isInitialized = point == null || point.isInitialized
	}

	/**
	 * Supplies construction and parsing; the stream and byte-array overloads defer to the default
	 * companion, which ends in the deserialize override below.
	 */
	companion object : DefaultMessageCompanion<WatchDriverLocationResponse> {
		override fun deserialize(stream: CodedInputStream): WatchDriverLocationResponse =
		        super.deserialize(stream)

		override fun deserialize(data: ByteArray): WatchDriverLocationResponse =
		        super.deserialize(data)

		override fun deserialize(data: ByteArray, extensionRegistry:
		        ExtensionRegistry<WatchDriverLocationResponse>): WatchDriverLocationResponse =
		        super.deserialize(data, extensionRegistry)

		override fun parse(stream: CodedInputStream): WatchDriverLocationResponse = super.parse(stream)

		override fun parse(stream: InputStream): WatchDriverLocationResponse = super.parse(stream)

		override fun stream(`value`: WatchDriverLocationResponse): InputStream =
		        super.stream(value)

		override val fullName: String
		get() = fullNameValue

		/**
		 * Same defaults and behaviour as createPartial: proto3 defaults for scalars and null,
		 * meaning unset, for the point and the optional doubles.
		 */
		operator fun invoke(
			jobId: String = "",
			workerId: String = "",
			jobStatus: JobStatus = JobStatus.JobStatusUnspecified,
			hasLocation: Boolean = false,
			point: GeoPoint? = null,
			recordedAtEpochMs: Long = 0L,
			sequenceNumber: Long = 0L,
			accuracyMeters: Double? = null,
			speedMps: Double? = null,
			bearingDegrees: Double? = null,
			stale: Boolean = false,
			serverTimeEpochMs: Long = 0L,
			unknownFields: List<UnknownField> = listOf()
		): WatchDriverLocationResponse = createPartial(
		    jobId = jobId,
		    workerId = workerId,
		    jobStatus = jobStatus,
		    hasLocation = hasLocation,
		    point = point,
		    recordedAtEpochMs = recordedAtEpochMs,
		    sequenceNumber = sequenceNumber,
		    accuracyMeters = accuracyMeters,
		    speedMps = speedMps,
		    bearingDegrees = bearingDegrees,
		    stale = stale,
		    serverTimeEpochMs = serverTimeEpochMs,
		    unknownFields = unknownFields
		)

		fun createPartial(
			jobId: String = "",
			workerId: String = "",
			jobStatus: JobStatus = JobStatus.JobStatusUnspecified,
			hasLocation: Boolean = false,
			point: GeoPoint? = null,
			recordedAtEpochMs: Long = 0L,
			sequenceNumber: Long = 0L,
			accuracyMeters: Double? = null,
			speedMps: Double? = null,
			bearingDegrees: Double? = null,
			stale: Boolean = false,
			serverTimeEpochMs: Long = 0L,
			unknownFields: List<UnknownField> = listOf()
		): WatchDriverLocationResponse = WatchDriverLocationResponse(
		    jobId = jobId,
		    workerId = workerId,
		    jobStatus = jobStatus,
		    hasLocation = hasLocation,
		    point = point,
		    recordedAtEpochMs = recordedAtEpochMs,
		    sequenceNumber = sequenceNumber,
		    accuracyMeters = accuracyMeters,
		    speedMps = speedMps,
		    bearingDegrees = bearingDegrees,
		    stale = stale,
		    serverTimeEpochMs = serverTimeEpochMs,
		    unknownFields = unknownFields
		)

		/**
		 * Each tag is (field number << 3) | wire type, for example 10 = 1<<3|2 for the
		 * length-delimited jobId, 24 = 3<<3|0 for the varint status and 65 = 8<<3|1 for the 64-bit
		 * accuracy double. Tag 0 ends the loop; when a field repeats, the later value overwrites
		 * the earlier one.
		 */
		override fun deserialize(stream: CodedInputStream,
		        extensionRegistry: ExtensionRegistry<WatchDriverLocationResponse>):
		        WatchDriverLocationResponse {
			var jobId = ""
			var workerId = ""
			var jobStatus: JobStatus = JobStatus.JobStatusUnspecified
			var hasLocation = false
			var point: GeoPoint? = null
			var recordedAtEpochMs = 0L
			var sequenceNumber = 0L
			var accuracyMeters: Double? = null
			var speedMps: Double? = null
			var bearingDegrees: Double? = null
			var stale = false
			var serverTimeEpochMs = 0L
			val unknownFields = mutableListOf<UnknownField>()
			val extensionBuilder = MessageExtensionsBuilder<WatchDriverLocationResponse>()
			while (true) {
				when (val tag = stream.readTag()) {
					0 -> {
						break
					}
					10 -> {
						jobId = stream.readString()
					}
					18 -> {
						workerId = stream.readString()
					}
					24 -> {
						jobStatus = JobStatus.getEnumForNumber(stream.readEnum())
					}
					32 -> {
						hasLocation = stream.readBool()
					}
					42 -> {
						// The nested point is parsed with an empty extension registry, whatever
						// registry was passed in for the outer message, and a second point field
						// replaces the first instead of merging with it.
						point = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
					}
					48 -> {
						recordedAtEpochMs = stream.readInt64()
					}
					56 -> {
						sequenceNumber = stream.readInt64()
					}
					65 -> {
						accuracyMeters = stream.readDouble()
					}
					73 -> {
						speedMps = stream.readDouble()
					}
					81 -> {
						bearingDegrees = stream.readDouble()
					}
					88 -> {
						stale = stream.readBool()
					}
					96 -> {
						serverTimeEpochMs = stream.readInt64()
					}
					else -> {
						// Any other tag goes through the passed registry and is added to
						// unknownFields or the extension builder; a false result stops reading
						// early.
						val fieldOrExtension = stream.readUnknownFieldOrExtension(tag,
						        extensionRegistry)
						val shouldContinue = fieldOrExtension.mergeUnknownFieldOrExtension(unknownFields,
						        extensionBuilder)
						if (!shouldContinue) {
							break
						}
					}
				}
			}
			// Optionals that never appeared stay null here, so the is…Set flags of the result show
			// which of these tags were actually present.
			return createPartial(
			    jobId = jobId,
			    workerId = workerId,
			    jobStatus = jobStatus,
			    hasLocation = hasLocation,
			    point = point,
			    recordedAtEpochMs = recordedAtEpochMs,
			    sequenceNumber = sequenceNumber,
			    accuracyMeters = accuracyMeters,
			    speedMps = speedMps,
			    bearingDegrees = bearingDegrees,
			    stale = stale,
			    serverTimeEpochMs = serverTimeEpochMs,
			    unknownFields = unknownFields
			)
		}

		/**
		 * Shared by the instance and companion fullName getters.
		 */
		private val fullNameValue = "aspan.job.v1.WatchDriverLocationResponse"
	}
}
