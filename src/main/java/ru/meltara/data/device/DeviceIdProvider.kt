/*
 * Abstraction for a string device identifier, with platform-specific implementations supplying the
 * value.
 */
package ru.meltara.data.device

interface DeviceIdProvider {
    fun deviceId(): String
}
