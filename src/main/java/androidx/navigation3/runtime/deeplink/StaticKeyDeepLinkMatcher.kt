/*
 * Matches any request that passes its filters, always yielding a result that holds the fixed key.
 */
package androidx.navigation3.runtime.deeplink

internal class StaticKeyDeepLinkMatcher<T>(
    val key: T,
    filters: List<DeepLinkMatcher.Filter<Any>>
) : DeepLinkMatcher<T>(filters) {
    override fun matchRequest(request: DeepLinkRequest): MatchResult<T> {
        return MatchResult(key)
    }
}
