/*
 * Enumerates the parties a cancellation can be attributed to, plus Unspecified.
 */
package ru.meltara.domain.model

enum class JobCancelActor {
    Unspecified,
    Customer,
    Driver,
    System,
}
