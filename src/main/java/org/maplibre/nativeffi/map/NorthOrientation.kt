package org.maplibre.nativeffi.map

/**
 * The direction that appears toward the top of a north-oriented rendered map.
 */
@JvmInline
value class NorthOrientation private constructor(
    val nativeValue: Int,
) {
    /**
     * fromNative wraps any integer, so values other than the four constants can exist. This tells
     * them apart.
     */
    internal val isKnown: Boolean
        get() = nativeValue == UP.nativeValue || nativeValue == RIGHT.nativeValue ||
            nativeValue == DOWN.nativeValue || nativeValue == LEFT.nativeValue

    companion object {
        /**
         * Values above Int.MAX_VALUE wrap to negative. For example, 4294967295u becomes -1, which
         * isKnown reports as false.
         */
        internal fun fromNative(nativeValue: UInt): NorthOrientation = fromNative(nativeValue.toInt())

        internal fun fromNative(nativeValue: Int): NorthOrientation = NorthOrientation(nativeValue)

        /** Keeps geographic north upward. */
        val UP: NorthOrientation = NorthOrientation(0)

        /** Rotates the map so geographic north points toward the right edge. */
        val RIGHT: NorthOrientation = NorthOrientation(1)

        /** Rotates the map so geographic north points toward the bottom edge. */
        val DOWN: NorthOrientation = NorthOrientation(2)

        /** Rotates the map so geographic north points toward the left edge. */
        val LEFT: NorthOrientation = NorthOrientation(3)
    }
}
