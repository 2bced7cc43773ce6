/*
 * Translates cancellation reasons between the domain enum and the API enum. Each when is used as
 * an expression with no else branch, so the compiler requires a branch for every constant. Adding
 * a constant to either type stops the build until it is mapped here. The mapping is one to one
 * except for the API's Unspecified, which has no domain counterpart and is read as Other.
 */
package ru.meltara.data.mapper

import ru.meltara.api.job.CancelReasonCodeDto
import ru.meltara.domain.model.CancelReasonCode

/**
 * Each domain reason maps to the API constant with the same name. Nothing in the domain can
 * produce Unspecified.
 */
internal fun CancelReasonCode.toDto(): CancelReasonCodeDto =
    when (this) {
        CancelReasonCode.ChangedMind -> CancelReasonCodeDto.ChangedMind
        CancelReasonCode.FoundOtherOption -> CancelReasonCodeDto.FoundOtherOption
        CancelReasonCode.NoLongerNeeded -> CancelReasonCodeDto.NoLongerNeeded
        CancelReasonCode.OrderingMistake -> CancelReasonCodeDto.OrderingMistake
        CancelReasonCode.EtaTooLong -> CancelReasonCodeDto.EtaTooLong
        CancelReasonCode.ArrivalTimeUnsuitable -> CancelReasonCodeDto.ArrivalTimeUnsuitable
        CancelReasonCode.FoundOtherExecutor -> CancelReasonCodeDto.FoundOtherExecutor
        CancelReasonCode.TooBusy -> CancelReasonCodeDto.TooBusy
        CancelReasonCode.VehicleProblem -> CancelReasonCodeDto.VehicleProblem
        CancelReasonCode.CannotContactCustomer -> CancelReasonCodeDto.CannotContactCustomer
        CancelReasonCode.WrongAddress -> CancelReasonCodeDto.WrongAddress
        CancelReasonCode.CannotComplete -> CancelReasonCodeDto.CannotComplete
        CancelReasonCode.CustomerNoShow -> CancelReasonCodeDto.CustomerNoShow
        CancelReasonCode.SenderNoShow -> CancelReasonCodeDto.SenderNoShow
        CancelReasonCode.RecipientNoShow -> CancelReasonCodeDto.RecipientNoShow
        CancelReasonCode.WorkerCanceledScheduled -> CancelReasonCodeDto.WorkerCanceledScheduled
        CancelReasonCode.Other -> CancelReasonCodeDto.Other
    }

/**
 * Every API constant maps to its same-named domain reason, except for the shared branch below.
 */
internal fun CancelReasonCodeDto.toDomain(): CancelReasonCode =
    when (this) {
        CancelReasonCodeDto.ChangedMind -> CancelReasonCode.ChangedMind
        CancelReasonCodeDto.FoundOtherOption -> CancelReasonCode.FoundOtherOption
        CancelReasonCodeDto.NoLongerNeeded -> CancelReasonCode.NoLongerNeeded
        CancelReasonCodeDto.OrderingMistake -> CancelReasonCode.OrderingMistake
        CancelReasonCodeDto.EtaTooLong -> CancelReasonCode.EtaTooLong
        CancelReasonCodeDto.ArrivalTimeUnsuitable -> CancelReasonCode.ArrivalTimeUnsuitable
        CancelReasonCodeDto.FoundOtherExecutor -> CancelReasonCode.FoundOtherExecutor
        CancelReasonCodeDto.TooBusy -> CancelReasonCode.TooBusy
        CancelReasonCodeDto.VehicleProblem -> CancelReasonCode.VehicleProblem
        CancelReasonCodeDto.CannotContactCustomer -> CancelReasonCode.CannotContactCustomer
        CancelReasonCodeDto.WrongAddress -> CancelReasonCode.WrongAddress
        CancelReasonCodeDto.CannotComplete -> CancelReasonCode.CannotComplete
        CancelReasonCodeDto.CustomerNoShow -> CancelReasonCode.CustomerNoShow
        CancelReasonCodeDto.SenderNoShow -> CancelReasonCode.SenderNoShow
        CancelReasonCodeDto.RecipientNoShow -> CancelReasonCode.RecipientNoShow
        CancelReasonCodeDto.WorkerCanceledScheduled -> CancelReasonCode.WorkerCanceledScheduled
        CancelReasonCodeDto.Other, CancelReasonCodeDto.Unspecified -> CancelReasonCode.Other
    }
