/*
 * Carries the cooldown, in seconds, reported after a one-time code request.
 */
package ru.meltara.domain.model

data class RequestOtpResult(
    val cooldownSeconds: Int
)
