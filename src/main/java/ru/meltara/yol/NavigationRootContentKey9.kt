/*
 * Function object deriving a navigation key's content key through defaultContentKey.
 */
package ru.meltara.yol

import androidx.navigation3.runtime.defaultContentKey

object NavigationRootContentKey9 : (Any) -> Any {
    override fun invoke(key: Any): Any = defaultContentKey(key)
}
