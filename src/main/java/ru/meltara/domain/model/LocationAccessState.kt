/*
 * Possible states of device location access, each mapped to one step by LocationAccessAdvance.
 */
package ru.meltara.domain.model

enum class LocationAccessState {
    ServicesDisabled,
    NotDetermined,
    Denied,
    Restricted,
    Authorized,
}
