/*
 * Names who cancelled a job: customer, driver, system or unspecified.
 */
package ru.meltara.api.job

enum class CancelActorDto {
    Unspecified,
    Customer,
    Driver,
    System,
}
