package ru.meltara.domain.model

/**
 * К какой из трёх моделей причин отмены относится этот сценарий заявки.
 */
enum class CustomerCancelReasonSet {
    BeforeAssignment,
    AfterAssignment,
    /**
     * Each value picks one of three reason models; a when covers all three.
     */
    RejectDriver,
}
