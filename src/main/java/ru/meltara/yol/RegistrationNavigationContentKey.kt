/*
 * Derives a content key for any navigation key via defaultContentKey.
 */
package ru.meltara.yol

import androidx.navigation3.runtime.defaultContentKey

object RegistrationNavigationContentKey : (Any) -> Any {
    override fun invoke(key: Any): Any = defaultContentKey(key)
}
