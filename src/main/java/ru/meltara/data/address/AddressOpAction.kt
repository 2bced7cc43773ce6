package ru.meltara.data.address

/**
 * Виды адрес-мутаций:
 * - [Upsert] — «создать или заменить поля по clientId».
 * - [Delete] — удалить по [PendingOp.entityId].
 */
object AddressOpAction {
    /**
     * Plain strings so they can be written into PendingOp.action as is.
     */
    const val Upsert = "UPSERT"
    const val Delete = "DELETE"
}
