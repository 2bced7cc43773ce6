/*
 * Adds a signal that fires each time the connectivity status changes to Online.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

import ru.meltara.domain.model.ConnectivityStatus

/**
 * Because duplicates are dropped before filtering, a run of repeated Online statuses emits only
 * once, until a different status arrives.
 */
fun ConnectivityRepository.observeBecameOnline(): Flow<Unit> =
    observe()
        .distinctUntilChanged()
        .filter { status -> status == ConnectivityStatus.Online }
        .map { Unit }
