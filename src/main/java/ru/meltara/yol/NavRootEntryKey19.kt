/*
 * Maps any navigation entry content to the key from defaultContentKey.
 */
package ru.meltara.yol

import androidx.navigation3.runtime.defaultContentKey
import kotlin.jvm.functions.Function1

object NavRootEntryKey19 : Function1<Any, Any> {
    override fun invoke(it: Any): Any = defaultContentKey(it)
}
