package ru.meltara.auth

/** Error for when the auth API is not configured. */
object AuthNotConfigured : Exception("Auth API is not configured")
