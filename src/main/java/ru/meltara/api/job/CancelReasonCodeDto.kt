/*
 * Enumerates job cancellation reasons, from Unspecified to Other; toRiderReasonString turns each
 * into an upper snake case string.
 */
package ru.meltara.api.job

enum class CancelReasonCodeDto {
    Unspecified,
    ChangedMind,
    FoundOtherOption,
    NoLongerNeeded,
    OrderingMistake,
    EtaTooLong,
    ArrivalTimeUnsuitable,
    FoundOtherExecutor,
    TooBusy,
    VehicleProblem,
    CannotContactCustomer,
    WrongAddress,
    CannotComplete,
    CustomerNoShow,
    SenderNoShow,
    RecipientNoShow,
    WorkerCanceledScheduled,
    Other,
}
