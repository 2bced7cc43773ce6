package androidx.navigation3.runtime.deeplink

internal open class UriMatchResult<T>(
    key: T,
    val arguments: Map<String, List<String>>
) : DeepLinkMatcher.MatchResult<T>(key) {
    protected var isExactPath: Boolean = false
    /**
     * Stays -1 unless the four-argument constructor sets it, so such results rank below any
     * counted match.
     */
    private var matchingPathArgumentCount: Int = -1

    constructor(
        key: T,
        arguments: Map<String, List<String>>,
        isExactPath: Boolean,
        matchingPathArgumentCount: Int
    ) : this(key, arguments) {
        this.isExactPath = isExactPath
        this.matchingPathArgumentCount = matchingPathArgumentCount
    }

    /**
     * The higher result wins. It checks exact path, then more matched path arguments, then
     * non-empty arguments, then argument count. A tie on all returns 0.
     */
    override fun compareTo(other: DeepLinkMatcher.MatchResult<T>): Int {
        if (other is UriMatchResult<*>) {
            // matches based on exact path
            if (this.isExactPath != other.isExactPath) {
                return if (this.isExactPath) {
                    return 1
                } else {
                    -1
                }
            }

            // matches based on most number of path arguments matched in uri
            val pathDifference = this.matchingPathArgumentCount - other.matchingPathArgumentCount
            if (pathDifference > 0) return 1 else if (pathDifference < 0) return -1

            // matches based on filled arguments as defined by uri query params
            if (this.arguments.isNotEmpty() && other.arguments.isEmpty()) {
                return 1
            } else if (this.arguments.isEmpty() && other.arguments.isNotEmpty()) {
                return -1
            }

            // matches based on number of arguments
            val argumentDifference = this.arguments.count() - other.arguments.count()
            if (argumentDifference > 0) return 1 else if (argumentDifference < 0) return -1

            return 0
        } else {
            // A result that is not a UriMatchResult always ranks below this one.
            return 1
        }
    }
}
