package ru.meltara.data.repository

import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlin [Flow] over [AddressRepositoryImpl.observeAutoSync]. Each signal from the underlying
 * mutation flow triggers one repository reconcile; each outcome (success or failure) is emitted
 * downstream.
 */
class ObserveAutoSyncFlow internal constructor(
    private val flow: Flow<Unit>,
    private val repository: AddressRepositoryImpl,
) : Flow<Result<Unit>> {

    override suspend fun collect(collector: FlowCollector<Result<Unit>>) {
        // Each reconcile runs inside the upstream collect, so the next signal is not handled until
        // this outcome has been emitted.
        flow.collect { collector.emit(repository.sync()) }
    }
}
