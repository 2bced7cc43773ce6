/*
 * Collects orders in a mutable list and turns them into a GetDriverOrdersResponse, copying the
 * list and throwing UninitializedMessageException when any order is uninitialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/** Ответ со списком заказов водителя */
class GetDriverOrdersResponseDSL internal constructor() {
    /** Список заказов */
    val ordersList: MutableList<DriverOrder> = mutableListOf()

    fun build(): GetDriverOrdersResponse = GetDriverOrdersResponse.createPartial(
        ordersList = ordersList.toList(),
    ).also {
        if (!it.isInitialized) throw UninitializedMessageException(it)
    }
}
