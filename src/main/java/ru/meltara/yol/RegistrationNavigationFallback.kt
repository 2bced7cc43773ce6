/*
 * Throws IllegalStateException naming the key, for keys without a known screen.
 */
package ru.meltara.yol

object RegistrationNavigationFallback : (Any) -> Nothing {
    override fun invoke(key: Any): Nothing = error("Unknown screen $key")
}
