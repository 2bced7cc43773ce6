/*
 * Ignores the key and always returns the metadata map given at construction.
 */
package ru.meltara.yol

class NavigationRootMetadata42(private val metadata: Map<Any, Any>) : (Any) -> Map<Any, Any> {
    override fun invoke(key: Any): Map<Any, Any> = metadata
}
