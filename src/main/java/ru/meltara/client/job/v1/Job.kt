/*
 * Defines an immutable protobuf message for a job, with its size calculation, binary encoding,
 * decoding, equality and copy support. Construction goes through the companion's invoke or
 * createPartial, which pass nullable values to the private constructor; a null there means
 * "unset". The constructor turns each null into a default value plus an isXSet flag. serialize and
 * requiredSize use the same presence rules, so the computed size matches the bytes written.
 * deserialize reads tags until the stream ends, collects unrecognised fields into unknownFields,
 * and builds the result through createPartial.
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
import ru.meltara.client.type.v1.Money
import ru.meltara.client.type.v1.Stop

/**
 * The constructor is private so callers go through the companion. Message-typed and optional
 * scalar parameters are nullable only here, to record presence; the public properties of the same
 * names are non-null. The package message arrives as details because the property name is a
 * keyword that needs backticks.
 */
public class Job private constructor(
  public val jobId: String,
  public val type: JobType,
  public val status: JobStatus,
  pickup: Stop?,
  dropoff: Stop?,
  fare: Money?,
  public val workerId: String,
  public val scheduledAtEpochMs: Long,
  public val createdAtEpochMs: Long,
  public val updatedAtEpochMs: Long,
  details: PackageDetails?,
  public val cancelReason: String,
  public val pickupEtaEpochMs: Long,
  public val cancelActor: CancelActor,
  public val cancelReasonCode: CancelReasonCode,
  public val canceledAtEpochMs: Long,
  tripDistanceMeters: Long?,
  tripDurationSeconds: Long?,
  routeIsApproximate: Boolean?,
  public val partnerId: String,
  assignedDriver: AssignedDriver?,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Presence is fixed at construction from the nullable parameter. This flag, not the getter
   * value, decides whether field 4 is written or sized.
   */
  public val isPickupSet: Boolean = pickup != null

  /**
   * An unset pickup reads as a fresh Stop(), so callers never see null but must check isPickupSet
   * to tell "absent" from "empty".
   */
  public val pickup: Stop = pickup ?: Stop()

  public val isDropoffSet: Boolean = dropoff != null

  public val dropoff: Stop = dropoff ?: Stop()

  public val isFareSet: Boolean = fare != null

  public val fare: Money = fare ?: Money()

  public val isPackageSet: Boolean = details != null

  public val `package`: PackageDetails = details ?: PackageDetails()

  /**
   * The optional int64 fields 17 and 18 and the bool field 19 carry explicit presence. A set value
   * of 0 or false is therefore still encoded, unlike the plain scalars such as scheduledAtEpochMs.
   */
  public val isTripDistanceMetersSet: Boolean = tripDistanceMeters != null

  /**
   * When unset this reads as 0, the same as an explicit 0, so only isTripDistanceMetersSet
   * separates the two.
   */
  public val tripDistanceMeters: Long = tripDistanceMeters ?: 0

  public val isTripDurationSecondsSet: Boolean = tripDurationSeconds != null

  public val tripDurationSeconds: Long = tripDurationSeconds ?: 0

  public val isRouteIsApproximateSet: Boolean = routeIsApproximate != null

  public val routeIsApproximate: Boolean = routeIsApproximate ?: false

  public val isAssignedDriverSet: Boolean = assignedDriver != null

  public val assignedDriver: AssignedDriver = assignedDriver ?: AssignedDriver()

  /**
   * The instance's name simply forwards to the companion's constant, so every Job reports the same
   * protobuf type name.
   */
  override val fullName: String = Job.fullName

  /**
   * Computed eagerly, once per instance. Inside this initializer, bare names such as pickup refer
   * to the nullable constructor parameters, which shadow the properties, so null checks test
   * presence directly. The block must stay below the property declarations it reads through this,
   * or those reads would run before the fields are initialized.
   */
  override val requiredSize: Int = run {
    // Empty strings are skipped, matching serialize. For example, jobId "abc" costs 1 tag byte, 1
    // length byte and 3 data bytes, so 5 bytes; "" costs 0.
    val computedJobIdFieldSize =
        if (jobId == "") 0 else DataSize.computeStringSize(1, jobId)
    val computedTypeFieldSize =
        if (type == JobType.JobTypeUnspecified) 0 else DataSize.computeEnumSize(2, type.number)
    val computedStatusFieldSize =
        if (status == JobStatus.JobStatusUnspecified) 0 else DataSize.computeEnumSize(3, status.number)
    val computedPickupFieldSize =
        if (pickup != null) DataSize.computeMessageSize(4, pickup) else 0
    val computedDropoffFieldSize =
        if (dropoff != null) DataSize.computeMessageSize(5, dropoff) else 0
    val computedFareFieldSize =
        if (fare != null) DataSize.computeMessageSize(6, fare) else 0
    val computedWorkerIdFieldSize =
        if (workerId == "") 0 else DataSize.computeStringSize(7, workerId)
    val computedScheduledAtEpochMsFieldSize =
        if (scheduledAtEpochMs == 0L) 0 else DataSize.computeInt64Size(8, scheduledAtEpochMs)
    val computedCreatedAtEpochMsFieldSize =
        if (createdAtEpochMs == 0L) 0 else DataSize.computeInt64Size(9, createdAtEpochMs)
    val computedUpdatedAtEpochMsFieldSize =
        if (updatedAtEpochMs == 0L) 0 else DataSize.computeInt64Size(10, updatedAtEpochMs)
    val computedPackageFieldSize =
        if (details != null) DataSize.computeMessageSize(11, details) else 0
    val computedCancelReasonFieldSize =
        if (cancelReason == "") 0 else DataSize.computeStringSize(12, cancelReason)
    val computedPickupEtaEpochMsFieldSize =
        if (pickupEtaEpochMs == 0L) 0 else DataSize.computeInt64Size(13, pickupEtaEpochMs)
    val computedCancelActorFieldSize =
        if (cancelActor == CancelActor.CancelActorUnspecified) 0 else DataSize.computeEnumSize(14, cancelActor.number)
    val computedCancelReasonCodeFieldSize =
        if (cancelReasonCode == CancelReasonCode.CancelReasonUnspecified) 0 else DataSize.computeEnumSize(15, cancelReasonCode.number)
    val computedCanceledAtEpochMsFieldSize =
        if (canceledAtEpochMs == 0L) 0 else DataSize.computeInt64Size(16, canceledAtEpochMs)
    // this.tripDistanceMeters is used because the parameter is a nullable Long while
    // computeInt64Size needs the non-null property. The tag for field 17 is 136, which is over
    // 127, so the tag alone takes 2 varint bytes.
    val computedTripDistanceMetersFieldSize =
        if (tripDistanceMeters != null) DataSize.computeInt64Size(17, this.tripDistanceMeters) else 0
    val computedTripDurationSecondsFieldSize =
        if (tripDurationSeconds != null) DataSize.computeInt64Size(18, this.tripDurationSeconds) else 0
    val computedRouteIsApproximateFieldSize =
        if (routeIsApproximate != null) DataSize.computeBoolSize(19, this.routeIsApproximate) else 0
    val computedPartnerIdFieldSize =
        if (partnerId == "") 0 else DataSize.computeStringSize(20, partnerId)
    val computedAssignedDriverFieldSize =
        if (assignedDriver != null) DataSize.computeMessageSize(21, assignedDriver) else 0
  
    // The total is the sum of every field's encoded size plus the unknown fields, in the same
    // order serialize writes them. Each term is 0 exactly when serialize skips that field.
    computedJobIdFieldSize +
    computedTypeFieldSize +
    computedStatusFieldSize +
    computedPickupFieldSize +
    computedDropoffFieldSize +
    computedFareFieldSize +
    computedWorkerIdFieldSize +
    computedScheduledAtEpochMsFieldSize +
    computedCreatedAtEpochMsFieldSize +
    computedUpdatedAtEpochMsFieldSize +
    computedPackageFieldSize +
    computedCancelReasonFieldSize +
    computedPickupEtaEpochMsFieldSize +
    computedCancelActorFieldSize +
    computedCancelReasonCodeFieldSize +
    computedCanceledAtEpochMsFieldSize +
    computedTripDistanceMetersFieldSize +
    computedTripDurationSecondsFieldSize +
    computedRouteIsApproximateFieldSize +
    computedPartnerIdFieldSize +
    computedAssignedDriverFieldSize +
    DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * Elvis binds tighter than &&, so each line reads as (x?.isInitialized ?: true) and the five are
   * ANDed. An unset nested message counts as initialized, and only present ones are asked.
   */
  override val isInitialized: Boolean =
    pickup?.isInitialized ?: true &&
    dropoff?.isInitialized ?: true &&
    fare?.isInitialized ?: true &&
    details?.isInitialized ?: true &&
    assignedDriver?.isInitialized ?: true

  /**
   * The message parameters default to the getters and the optional scalars to null when unset. A
   * field that was unset stays unset in the copy unless a value is passed for it.
   */
  public fun copy(
    jobId: String = this.jobId,
    type: JobType = this.type,
    status: JobStatus = this.status,
    pickup: Stop = this.pickup,
    dropoff: Stop = this.dropoff,
    fare: Money = this.fare,
    workerId: String = this.workerId,
    scheduledAtEpochMs: Long = this.scheduledAtEpochMs,
    createdAtEpochMs: Long = this.createdAtEpochMs,
    updatedAtEpochMs: Long = this.updatedAtEpochMs,
    `package`: PackageDetails = this.`package`,
    cancelReason: String = this.cancelReason,
    pickupEtaEpochMs: Long = this.pickupEtaEpochMs,
    cancelActor: CancelActor = this.cancelActor,
    cancelReasonCode: CancelReasonCode = this.cancelReasonCode,
    canceledAtEpochMs: Long = this.canceledAtEpochMs,
    tripDistanceMeters: Long? = if (isTripDistanceMetersSet) this.tripDistanceMeters else null,
    tripDurationSeconds: Long? = if (isTripDurationSecondsSet) this.tripDurationSeconds else null,
    routeIsApproximate: Boolean? = if (isRouteIsApproximateSet) this.routeIsApproximate else null,
    partnerId: String = this.partnerId,
    assignedDriver: AssignedDriver = this.assignedDriver,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): Job = Job(
    jobId = jobId,
    type = type,
    status = status,
    pickup = if (isPickupSet || pickup !== this.pickup) pickup else null,
    dropoff = if (isDropoffSet || dropoff !== this.dropoff) dropoff else null,
    fare = if (isFareSet || fare !== this.fare) fare else null,
    workerId = workerId,
    scheduledAtEpochMs = scheduledAtEpochMs,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    details = if (isPackageSet || `package` !== this.`package`) `package` else null,
    cancelReason = cancelReason,
    pickupEtaEpochMs = pickupEtaEpochMs,
    cancelActor = cancelActor,
    cancelReasonCode = cancelReasonCode,
    canceledAtEpochMs = canceledAtEpochMs,
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
    partnerId = partnerId,
    assignedDriver = if (isAssignedDriverSet || assignedDriver !== this.assignedDriver) assignedDriver else null,
    unknownFields = unknownFields,
  )

  /**
   * Fields are written in ascending field number, 1 to 21, followed by any preserved unknown
   * fields. Plain scalars and enums are skipped at their default (empty string, 0, the Unspecified
   * constant). Message and optional fields are written whenever their isXSet flag is true, even if
   * their content is empty or zero.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (jobId != "") {
      stream.writeString(1, jobId)
    }
    if (type != JobType.JobTypeUnspecified) {
      stream.writeEnum(2, type.number)
    }
    if (status != JobStatus.JobStatusUnspecified) {
      stream.writeEnum(3, status.number)
    }
    // Presence, not content, decides here, so a pickup set to an empty Stop() is still emitted as
    // a zero-length message.
    if (isPickupSet) {
      stream.writeMessage(4, pickup)
    }
    if (isDropoffSet) {
      stream.writeMessage(5, dropoff)
    }
    if (isFareSet) {
      stream.writeMessage(6, fare)
    }
    if (workerId != "") {
      stream.writeString(7, workerId)
    }
    if (scheduledAtEpochMs != 0L) {
      stream.writeInt64(8, scheduledAtEpochMs)
    }
    if (createdAtEpochMs != 0L) {
      stream.writeInt64(9, createdAtEpochMs)
    }
    if (updatedAtEpochMs != 0L) {
      stream.writeInt64(10, updatedAtEpochMs)
    }
    if (isPackageSet) {
      stream.writeMessage(11, `package`)
    }
    if (cancelReason != "") {
      stream.writeString(12, cancelReason)
    }
    if (pickupEtaEpochMs != 0L) {
      stream.writeInt64(13, pickupEtaEpochMs)
    }
    if (cancelActor != CancelActor.CancelActorUnspecified) {
      stream.writeEnum(14, cancelActor.number)
    }
    if (cancelReasonCode != CancelReasonCode.CancelReasonUnspecified) {
      stream.writeEnum(15, cancelReasonCode.number)
    }
    if (canceledAtEpochMs != 0L) {
      stream.writeInt64(16, canceledAtEpochMs)
    }
    // A set tripDistanceMeters of 0 is still written. This lets a reader distinguish "zero metres"
    // from "not reported".
    if (isTripDistanceMetersSet) {
      stream.writeInt64(17, tripDistanceMeters)
    }
    if (isTripDurationSecondsSet) {
      stream.writeInt64(18, tripDurationSeconds)
    }
    if (isRouteIsApproximateSet) {
      stream.writeBool(19, routeIsApproximate)
    }
    if (partnerId != "") {
      stream.writeString(20, partnerId)
    }
    if (isAssignedDriverSet) {
      stream.writeMessage(21, assignedDriver)
    }
    // Unknown fields go last, so bytes this code did not recognise are carried through a decode
    // and re-encode round trip.
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Compares the non-null getters field by field, in declaration order, returning at the first
   * difference. The isXSet flags are not compared. So an unset tripDistanceMeters and one set to 0
   * both compare as 0L here.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true

    if (other !is Job) return false

    if (jobId != other.jobId) return false
    if (type != other.type) return false
    if (status != other.status) return false
    if (pickup != other.pickup) return false
    if (dropoff != other.dropoff) return false
    if (fare != other.fare) return false
    if (workerId != other.workerId) return false
    if (scheduledAtEpochMs != other.scheduledAtEpochMs) return false
    if (createdAtEpochMs != other.createdAtEpochMs) return false
    if (updatedAtEpochMs != other.updatedAtEpochMs) return false
    if (`package` != other.`package`) return false
    if (cancelReason != other.cancelReason) return false
    if (pickupEtaEpochMs != other.pickupEtaEpochMs) return false
    if (cancelActor != other.cancelActor) return false
    if (cancelReasonCode != other.cancelReasonCode) return false
    if (canceledAtEpochMs != other.canceledAtEpochMs) return false
    // These are the non-null property values, so null never appears in the comparison even for
    // optional fields.
    if (tripDistanceMeters != other.tripDistanceMeters) return false
    if (tripDurationSeconds != other.tripDurationSeconds) return false
    if (routeIsApproximate != other.routeIsApproximate) return false
    if (partnerId != other.partnerId) return false
    if (assignedDriver != other.assignedDriver) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Standard 31-multiplier fold over the same values equals compares, in the same order. Objects
   * that are equal therefore get equal hash codes. Overflow simply wraps, as Int arithmetic does.
   */
  override fun hashCode(): Int {
    var result = jobId.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + pickup.hashCode()
    result = 31 * result + dropoff.hashCode()
    result = 31 * result + fare.hashCode()
    result = 31 * result + workerId.hashCode()
    result = 31 * result + scheduledAtEpochMs.hashCode()
    result = 31 * result + createdAtEpochMs.hashCode()
    result = 31 * result + updatedAtEpochMs.hashCode()
    result = 31 * result + `package`.hashCode()
    result = 31 * result + cancelReason.hashCode()
    result = 31 * result + pickupEtaEpochMs.hashCode()
    result = 31 * result + cancelActor.hashCode()
    result = 31 * result + cancelReasonCode.hashCode()
    result = 31 * result + canceledAtEpochMs.hashCode()
    result = 31 * result + tripDistanceMeters.hashCode()
    result = 31 * result + tripDurationSeconds.hashCode()
    result = 31 * result + routeIsApproximate.hashCode()
    result = 31 * result + partnerId.hashCode()
    result = 31 * result + assignedDriver.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  /**
   * Prints getter values, so unset message fields show their default instance and unset optionals
   * show 0 or false, with no sign of absence.
   */
  override fun toString(): String = buildString {
    append("Job")
    append('{')
    append("jobId").append('=').append(jobId.toString())
    append(", ").append("type").append('=').append(type.toString())
    append(", ").append("status").append('=').append(status.toString())
    append(", ").append("pickup").append('=').append(pickup.toString())
    append(", ").append("dropoff").append('=').append(dropoff.toString())
    append(", ").append("fare").append('=').append(fare.toString())
    append(", ").append("workerId").append('=').append(workerId.toString())
    append(", ").append("scheduledAtEpochMs").append('=').append(scheduledAtEpochMs.toString())
    append(", ").append("createdAtEpochMs").append('=').append(createdAtEpochMs.toString())
    append(", ").append("updatedAtEpochMs").append('=').append(updatedAtEpochMs.toString())
    append(", ").append("package").append('=').append(`package`.toString())
    append(", ").append("cancelReason").append('=').append(cancelReason.toString())
    append(", ").append("pickupEtaEpochMs").append('=').append(pickupEtaEpochMs.toString())
    append(", ").append("cancelActor").append('=').append(cancelActor.toString())
    append(", ").append("cancelReasonCode").append('=').append(cancelReasonCode.toString())
    append(", ").append("canceledAtEpochMs").append('=').append(canceledAtEpochMs.toString())
    append(", ").append("tripDistanceMeters").append('=').append(tripDistanceMeters.toString())
    append(", ").append("tripDurationSeconds").append('=').append(tripDurationSeconds.toString())
    append(", ").append("routeIsApproximate").append('=').append(routeIsApproximate.toString())
    append(", ").append("partnerId").append('=').append(partnerId.toString())
    append(", ").append("assignedDriver").append('=').append(assignedDriver.toString())
    append(", ").append("unknownFields").append('=').append(unknownFields.toString())
    append('}')
  }

  /**
   * Serves as the factory and decoder for Job; deserialize is the entry point the stream reader
   * calls through this companion.
   */
  public companion object : DefaultMessageCompanion<Job> {
    /**
     * This is the protobuf type name, which is separate from the Kotlin package
     * ru.meltara.client.job.v1.
     */
    override val fullName: String = "aspan.job.v1.Job"

    /**
     * Leaving a message or optional parameter at null makes that field unset. Passing any non-null
     * value, even Stop() or 0, marks it set and causes it to be encoded.
     */
    public operator fun invoke(
      jobId: String = "",
      type: JobType = JobType.JobTypeUnspecified,
      status: JobStatus = JobStatus.JobStatusUnspecified,
      pickup: Stop? = null,
      dropoff: Stop? = null,
      fare: Money? = null,
      workerId: String = "",
      scheduledAtEpochMs: Long = 0,
      createdAtEpochMs: Long = 0,
      updatedAtEpochMs: Long = 0,
      details: PackageDetails? = null,
      cancelReason: String = "",
      pickupEtaEpochMs: Long = 0,
      cancelActor: CancelActor = CancelActor.CancelActorUnspecified,
      cancelReasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
      canceledAtEpochMs: Long = 0,
      tripDistanceMeters: Long? = null,
      tripDurationSeconds: Long? = null,
      routeIsApproximate: Boolean? = null,
      partnerId: String = "",
      assignedDriver: AssignedDriver? = null,
      unknownFields: List<UnknownField> = emptyList(),
    ): Job = Job(
      jobId = jobId,
      type = type,
      status = status,
      pickup = pickup,
      dropoff = dropoff,
      fare = fare,
      workerId = workerId,
      scheduledAtEpochMs = scheduledAtEpochMs,
      createdAtEpochMs = createdAtEpochMs,
      updatedAtEpochMs = updatedAtEpochMs,
      details = details,
      cancelReason = cancelReason,
      pickupEtaEpochMs = pickupEtaEpochMs,
      cancelActor = cancelActor,
      cancelReasonCode = cancelReasonCode,
      canceledAtEpochMs = canceledAtEpochMs,
      tripDistanceMeters = tripDistanceMeters,
      tripDurationSeconds = tripDurationSeconds,
      routeIsApproximate = routeIsApproximate,
      partnerId = partnerId,
      assignedDriver = assignedDriver,
      unknownFields = unknownFields,
    )

    /**
     * Takes the same parameters, with the same defaults, as invoke and builds the instance the
     * same way. It performs no isInitialized check, so deserialize can return messages whose
     * nested parts are incomplete.
     */
    public fun createPartial(jobId: String = "",
    type: JobType = JobType.JobTypeUnspecified,
    status: JobStatus = JobStatus.JobStatusUnspecified,
    pickup: Stop? = null,
    dropoff: Stop? = null,
    fare: Money? = null,
    workerId: String = "",
    scheduledAtEpochMs: Long = 0,
    createdAtEpochMs: Long = 0,
    updatedAtEpochMs: Long = 0,
    details: PackageDetails? = null,
    cancelReason: String = "",
    pickupEtaEpochMs: Long = 0,
    cancelActor: CancelActor = CancelActor.CancelActorUnspecified,
    cancelReasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
    canceledAtEpochMs: Long = 0,
    tripDistanceMeters: Long? = null,
    tripDurationSeconds: Long? = null,
    routeIsApproximate: Boolean? = null,
    partnerId: String = "",
    assignedDriver: AssignedDriver? = null,
    unknownFields: List<UnknownField> = emptyList(),
    ): Job = Job(
      jobId = jobId,
    type = type,
    status = status,
    pickup = pickup,
    dropoff = dropoff,
    fare = fare,
    workerId = workerId,
    scheduledAtEpochMs = scheduledAtEpochMs,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    details = details,
    cancelReason = cancelReason,
    pickupEtaEpochMs = pickupEtaEpochMs,
    cancelActor = cancelActor,
    cancelReasonCode = cancelReasonCode,
    canceledAtEpochMs = canceledAtEpochMs,
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
    partnerId = partnerId,
    assignedDriver = assignedDriver,
      unknownFields = unknownFields,
    )

    /**
     * Every field starts at its default or null. Each recognised tag overwrites the matching
     * local, so when a field repeats, the last occurrence wins; a repeated nested message replaces
     * the earlier one rather than merging with it.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Job>): Job {
      // unknownFields collects every tag not listed below, in the order read, and becomes the
      // result's unknownFields list.
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder = MessageExtensionsBuilder<Job>()
      var jobId: String = ""
      var type: JobType = JobType.JobTypeUnspecified
      var status: JobStatus = JobStatus.JobStatusUnspecified
      var pickup: Stop? = null
      var dropoff: Stop? = null
      var fare: Money? = null
      var workerId: String = ""
      var scheduledAtEpochMs: Long = 0
      var createdAtEpochMs: Long = 0
      var updatedAtEpochMs: Long = 0
      var details: PackageDetails? = null
      var cancelReason: String = ""
      var pickupEtaEpochMs: Long = 0
      var cancelActor: CancelActor = CancelActor.CancelActorUnspecified
      var cancelReasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified
      var canceledAtEpochMs: Long = 0
      var tripDistanceMeters: Long? = null
      var tripDurationSeconds: Long? = null
      var routeIsApproximate: Boolean? = null
      var partnerId: String = ""
      var assignedDriver: AssignedDriver? = null
      // Loops until readTag returns 0 or an unknown-field merge reports failure; either exit
      // leaves the locals as read so far.
      while (true) {
        val tag_ = stream.readTag()
        // Each case value is fieldNumber shifted left by 3, OR'ed with the wire type: 0 for
        // varints (enums, int64, bool), 2 for length-delimited strings and messages. For example,
        // 34 = 4·8+2 is pickup, and 136 = 17·8+0 is tripDistanceMeters. A known field number
        // arriving with a different wire type falls to the else branch.
        when (tag_) {
          // readTag yields 0 when no further tag is available, which ends decoding normally.
          0 -> break
          // Any tag not matched here, including unrecognised numbers, is handed to
          // readUnknownFieldOrExtension with the caller's registry. If the merge returns false,
          // the loop stops early.
          10 -> jobId = stream.readString()
          16 -> type = JobType.getEnumForNumber(stream.readEnum())
          24 -> status = JobStatus.getEnumForNumber(stream.readEnum())
          // Nested messages are decoded with an empty extension registry, so extensions inside
          // Stop, Money, PackageDetails and AssignedDriver are not resolved against the caller's
          // registry.
          34 -> pickup = stream.readMessage(Stop.Companion, ExtensionRegistry.empty())
          42 -> dropoff = stream.readMessage(Stop.Companion, ExtensionRegistry.empty())
          50 -> fare = stream.readMessage(Money.Companion, ExtensionRegistry.empty())
          58 -> workerId = stream.readString()
          64 -> scheduledAtEpochMs = stream.readInt64()
          72 -> createdAtEpochMs = stream.readInt64()
          80 -> updatedAtEpochMs = stream.readInt64()
          90 -> details = stream.readMessage(PackageDetails.Companion, ExtensionRegistry.empty())
          98 -> cancelReason = stream.readString()
          104 -> pickupEtaEpochMs = stream.readInt64()
          112 -> cancelActor = CancelActor.getEnumForNumber(stream.readEnum())
          120 -> cancelReasonCode = CancelReasonCode.getEnumForNumber(stream.readEnum())
          128 -> canceledAtEpochMs = stream.readInt64()
          // Assigning a value read from the stream, even 0, makes the local non-null, so the
          // result reports isTripDistanceMetersSet as true.
          136 -> tripDistanceMeters = stream.readInt64()
          144 -> tripDurationSeconds = stream.readInt64()
          152 -> routeIsApproximate = stream.readBool()
          162 -> partnerId = stream.readString()
          170 -> assignedDriver = stream.readMessage(AssignedDriver.Companion, ExtensionRegistry.empty())
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_, extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }

      // Nullable locals that were never assigned stay null and become unset fields; the collected
      // unknown fields are passed through unchanged.
      return Job.createPartial(
        jobId = jobId,
        type = type,
        status = status,
        pickup = pickup,
        dropoff = dropoff,
        fare = fare,
        workerId = workerId,
        scheduledAtEpochMs = scheduledAtEpochMs,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        details = details,
        cancelReason = cancelReason,
        pickupEtaEpochMs = pickupEtaEpochMs,
        cancelActor = cancelActor,
        cancelReasonCode = cancelReasonCode,
        canceledAtEpochMs = canceledAtEpochMs,
        tripDistanceMeters = tripDistanceMeters,
        tripDurationSeconds = tripDurationSeconds,
        routeIsApproximate = routeIsApproximate,
        partnerId = partnerId,
        assignedDriver = assignedDriver,
        unknownFields = unknownFields,
      )
    }
  }
}
