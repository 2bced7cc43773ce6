/*
 * Checks the generated message classes on the protobuf wire format. Each class has serialize and a
 * companion deserialize and compares by value, so a round trip is checked with assertEquals. The
 * first test builds messages covering each field kind and expects them back unchanged, plus one
 * exact encoded size. The second writes raw wire bytes with protobuf's CodedOutputStream, using
 * fields GeoPoint doesn't know. It expects them kept, counted and written back byte for byte, also
 * when GeoPoint is nested in Stop.
 */
package ru.meltara.client

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.meltara.client.identity.v1.RequestOtpResponse
import ru.meltara.client.identity.v1.UploadAccountMediaChunk
import ru.meltara.client.job.v1.AssignedDriver
import ru.meltara.client.job.v1.Job
import ru.meltara.client.job.v1.JobStatus
import ru.meltara.client.job.v1.JobType
import ru.meltara.client.job.v1.ListJobsResponse
import ru.meltara.client.job.v1.PackageDetails
import ru.meltara.client.job.v1.PackageSize
import ru.meltara.client.type.v1.GeoPoint
import ru.meltara.client.type.v1.Money
import ru.meltara.client.type.v1.Stop
import ru.meltara.client.worker.v1.Capability
import ru.meltara.client.worker.v1.DriverRequirements
import ru.meltara.client.worker.v1.Worker
import ru.meltara.client.worker.v1.WorkerStatus

class MessageRoundTripTest {
    @Test
    fun everyFieldKindSurvivesSerializeAndDeserialize() {
        // A negative longitude checks that the sign of a double survives.
        val stop = Stop(point = GeoPoint(43.6, -47.1), address = "ул. Ленина, 1", comment = "подъезд 2")
        val job = Job(
            jobId = "job-1",
            type = JobType.JobTypeCourierP2p,
            status = JobStatus.JobStatusArrived,
            pickup = stop,
            dropoff = Stop(point = GeoPoint(44.0, 46.9)),
            fare = Money(amountMinor = 35_000, currency = "RUB"),
            createdAtEpochMs = 1_700_000_000_000,
            details = PackageDetails(receiverName = "Айша", size = PackageSize.PackageSizeL),
            tripDistanceMeters = 0,
            routeIsApproximate = true,
            assignedDriver = AssignedDriver(workerId = "w-1", displayName = "Арслан"),
        )
        // Nested and repeated messages, strings, int64, doubles, enums, bools, optional zeroes.
        val jobs = ListJobsResponse(jobsList = listOf(job, Job(jobId = "job-2")))
        assertEquals(jobs, ListJobsResponse.deserialize(jobs.serialize()))
        // A packed repeated enum, including a number this schema doesn't name.
        val worker = Worker(
            workerId = "w-1",
            capabilitiesList = listOf(Capability.CapabilityTaxi, Capability.CapabilityCourier, Capability.getEnumForNumber(99)),
            status = WorkerStatus.WorkerStatusOnline,
        )
        assertEquals(worker, Worker.deserialize(worker.serialize()))
        // An empty string is still an element of the repeated field, so the list keeps all three
        // entries.
        val requirements = DriverRequirements(requiredDocumentsList = listOf("passport", "license", ""))
        assertEquals(requirements, DriverRequirements.deserialize(requirements.serialize()))
        // it.toByte() wraps, giving bytes 0..255 then 0..43, and 300 bytes need a two-byte length
        // prefix.
        val chunk = UploadAccountMediaChunk(contentType = "image/jpeg", data = ByteArray(300) { it.toByte() })
        assertEquals(chunk, UploadAccountMediaChunk.deserialize(chunk.serialize()))
        // A negative int32 takes ten bytes on the wire.
        val otp = RequestOtpResponse(cooldownSeconds = -1)
        // 11 bytes is one tag byte plus ten varint bytes, because an int32 of -1 is sign-extended
        // to 64 bits on the wire.
        assertEquals(11, otp.serialize().size)
        assertEquals(otp, RequestOtpResponse.deserialize(otp.serialize()))
    }

    @Test
    fun unknownFieldsAreKeptAndWrittenBack() {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        // Field 1 is the one GeoPoint reads as latitude, as the assertion below shows.
        output.writeDouble(1, 43.6)
        // Fields 50 to 53 are outside GeoPoint's schema and cover the varint, fixed32, fixed64 and
        // length-delimited wire types in turn.
        output.writeUInt64(50, 7)
        output.writeFixed32(51, 8)
        output.writeFixed64(52, 9)
        output.writeString(53, "новое поле")
        // Wire type 3 starts a group and 4 ends it, so the int32 field 1 in between belongs to the
        // group and not to the latitude.
        output.writeTag(54, 3)
        output.writeInt32(1, 10)
        output.writeTag(54, 4)
        output.flush()
        val point = GeoPoint.deserialize(bytes.toByteArray())
        assertEquals(43.6, point.latitude, 0.0)
        // Five unknown fields: the four scalars plus the whole group counted as one.
        assertEquals(5, point.unknownFields.size)
        // Byte equality means the known field is written first and the unknown fields follow in
        // their original order and encoding.
        assertArrayEquals(bytes.toByteArray(), point.serialize())
        // Inside an enclosing message too.
        val stop = Stop(point = point, address = "x")
        // The unknown fields must also survive when GeoPoint travels as a submessage of Stop.
        assertEquals(point.unknownFields, Stop.deserialize(stop.serialize()).point.unknownFields)
    }
}
