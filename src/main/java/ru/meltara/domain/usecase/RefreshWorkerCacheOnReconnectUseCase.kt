/*
 * On each signal from observeBecameOnline, refreshes current orders, upcoming driver orders and
 * the shift in turn, then emits success.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltara.domain.repository.ActiveOrderRepository
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.DriverOrdersRepository
import ru.meltara.domain.repository.WorkerShiftRepository
import ru.meltara.domain.repository.observeBecameOnline

/**
 * При восстановлении сети — фоновое обновление списков заказов и смены.
 */
class RefreshWorkerCacheOnReconnectUseCase(
    private val connectivity: ConnectivityRepository,
    private val activeOrders: ActiveOrderRepository,
    private val driverOrders: DriverOrdersRepository,
    private val shift: WorkerShiftRepository
) {
    /**
     * Nothing runs until the flow is collected; one refresh happens per reconnect emission.
     */
    fun observe(): Flow<Result<Unit>> =
        connectivity.observeBecameOnline().map {
            // Return values are discarded, so every emitted item is Result.success once all three
            // calls return.
            activeOrders.listCurrent()
            driverOrders.listUpcoming()
            shift.get()
            Result.success(Unit)
        }
}
