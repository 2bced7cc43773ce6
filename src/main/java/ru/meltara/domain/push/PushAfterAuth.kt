package ru.meltara.domain.push

/**
 * Callback invoked once the user has been authenticated.
 */
fun interface PushAfterAuth {
    fun onAuthenticated()
}
