package ru.meltara.yol

import kotlin.jvm.functions.Function1

/** Fallback for a destination without a matching entry. */
object NavRootUnknownScreen : Function1<Any, Nothing> {
    /**
     * Never returns: error throws IllegalStateException naming the unmatched destination.
     */
    override fun invoke(it: Any) =
        error("Unknown screen $it")
}
