/*
 * Returns the metadata map given at construction, whatever argument is passed.
 */
package ru.meltara.yol

import kotlin.jvm.functions.Function1

class NavRootEntryMetadata2(
    private val metadata: Map<String, Any?>,
) : Function1<Any, Map<String, Any?>> {
    override fun invoke(it: Any): Map<String, Any?> = metadata
}
