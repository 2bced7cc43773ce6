package ru.meltara.domain.model

/**
 * Коды причин отмены и отклонения.
 */
enum class CancelReasonCode {
    // заказчик: до назначения
    ChangedMind,
    /**
     * The group comments mark who picks a code and when; CancelReasonSets decides which codes each
     * list offers.
     */
    FoundOtherOption,
    NoLongerNeeded,
    OrderingMistake,

    // заказчик: после назначения
    EtaTooLong,
    ArrivalTimeUnsuitable,
    FoundOtherExecutor,

    // исполнитель: отклонение и отмена
    TooBusy,
    VehicleProblem,
    CannotContactCustomer,
    WrongAddress,
    CannotComplete,

    // неявка участников и отмена запланированного заказа исполнителем
    CustomerNoShow,
    SenderNoShow,
    RecipientNoShow,
    WorkerCanceledScheduled,

    // общий fallback
    Other,
}
