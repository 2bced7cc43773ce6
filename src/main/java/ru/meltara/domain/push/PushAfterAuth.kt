package ru.meltara.domain.push

/**
 * Callback invoked once the user has been authenticated.
 */
interface PushAfterAuth {
    fun onAuthenticated()
}
