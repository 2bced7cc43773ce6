/*
 * Reply to a code request, carrying the resend cooldown in seconds.
 */
package ru.meltara.api.auth

data class RequestOtpDto(val cooldownSeconds: Int)
