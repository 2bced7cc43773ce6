/*
 * Selects the media kind passed to WorkerMediaApi.upload: profile or vehicle.
 */
package ru.meltara.api.driver

enum class WorkerMediaKindDto {
    Profile,
    Vehicle,
}
