/*
 * Exception with the fixed message "Invalid OTP" and no cause or extra data.
 */
package ru.meltara.domain.model

class InvalidOtpException : Exception("Invalid OTP")
