/*
 * Converts driver profile, vehicle, document, verification and requirement data between API
 * transfer objects and domain models, mostly in both directions. Enum fields cross the boundary as
 * constant names: outgoing mappers write `name` and incoming ones call `valueOf`. So any string
 * the domain enum does not declare, including one with different letter case, makes the incoming
 * mapper throw IllegalArgumentException instead of returning a value.
 */
package ru.meltara.data.mapper

import ru.meltara.api.driver.DocumentDto
import ru.meltara.api.driver.DriverProfileDto
import ru.meltara.api.driver.DriverRequirementsDto
import ru.meltara.api.driver.RejectionReasonDto
import ru.meltara.api.driver.VehicleDto
import ru.meltara.api.driver.VerificationDto
import ru.meltara.domain.model.DocumentKind
import ru.meltara.domain.model.DocumentSlot
import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.DriverRequirements
import ru.meltara.domain.model.PersonalDataField
import ru.meltara.domain.model.RejectionReason
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.VehicleDataField
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.VerificationStatus

fun DriverProfileDto.toDomain(): DriverProfile = DriverProfile(
    firstName = firstName, lastName = lastName, photoUri = photoUri
)

fun DriverProfile.toDto(): DriverProfileDto = DriverProfileDto(
    firstName = firstName, lastName = lastName, photoUri = photoUri
)

/**
 * Round-trips with Vehicle.toDto because the type is written as the enum constant name; the other
 * fields pass through unchanged.
 */
fun VehicleDto.toDomain(): Vehicle = Vehicle(
    type = VehicleType.valueOf(type), brand = brand, model = model,
    year = year, color = color, licensePlate = licensePlate, photoUri = photoUri
)

fun Vehicle.toDto(): VehicleDto = VehicleDto(
    type = type.name, brand = brand, model = model, year = year,
    color = color, licensePlate = licensePlate, photoUri = photoUri
)

fun DocumentDto.toDomain(): DocumentSlot =
    DocumentSlot(kind = DocumentKind.valueOf(kind), uri = uri)

fun DocumentSlot.toDto(): DocumentDto =
    DocumentDto(kind = kind.name, uri = uri)

/**
 * Each rejection reason is rebuilt from its field and message in list order, and an empty list
 * stays empty.
 */
fun VerificationDto.toDomain(): Verification = Verification(
    status = VerificationStatus.valueOf(status),
    reasons = reasons.map { RejectionReason(it.field, it.message) },
    complianceLockActive = complianceLockActive
)

fun Verification.toDto(): VerificationDto = VerificationDto(
    status = status.name,
    reasons = reasons.map { RejectionReasonDto(it.field, it.message) },
    complianceLockActive = complianceLockActive
)

/**
 * Converting through toSet collapses duplicate names, so a list naming the same document twice
 * yields one requirement. One unknown name in any of the three lists fails the whole conversion.
 */
fun DriverRequirementsDto.toDomain(): DriverRequirements = DriverRequirements(
    requiredPersonalData = requiredPersonalData.map { PersonalDataField.valueOf(it) }.toSet(),
    requiredVehicleData = requiredVehicleData.map { VehicleDataField.valueOf(it) }.toSet(),
    requiredDocuments = requiredDocuments.map { DocumentKind.valueOf(it) }.toSet()
)
