/*
 * Declares a source that streams connectivity status values for observers to collect.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow

import ru.meltara.domain.model.ConnectivityStatus

interface ConnectivityRepository {
    fun observe(): Flow<ConnectivityStatus>
}
