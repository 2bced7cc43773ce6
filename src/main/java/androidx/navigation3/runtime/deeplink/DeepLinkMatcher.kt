/*
 * Gates deep link matching behind filters: match checks them in list order, returns null at the
 * first rejection, and only then asks the subclass's matchRequest for a result.
 */
package androidx.navigation3.runtime.deeplink

internal abstract class DeepLinkMatcher<T>(
    private val filters: List<Filter<*>> = emptyList()
) {
    open class MatchResult<T>(val key: T) : Comparable<MatchResult<T>> {
        /**
         * Base results carry no ranking, so any two compare equal.
         */
        override fun compareTo(other: MatchResult<T>): Int {
            return 0
        }
    }

    fun match(request: DeepLinkRequest): MatchResult<T>? {
        filters.forEach { filter ->
            if (!filter.filterRequest(request)) {
                return null
            }
        }
        return matchRequest(request)
    }

    protected abstract fun matchRequest(request: DeepLinkRequest): MatchResult<T>?

    abstract class Filter<K>(private val filter: K) {
        abstract fun filterRequest(request: DeepLinkRequest): Boolean
    }
}
