package ru.meltara.data.network

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device has a network that reaches the internet, as the system reports it; says
 * nothing about the backend itself.
 */
interface NetworkStatusProvider {
    /** Emits the current state first, then each change. */
    fun observe(): Flow<Boolean>
}
