package org.maplibre.nativeffi.map

/**
 * Operating mode of the map.
 */
@JvmInline
public value class MapMode(public val nativeValue: Int) {
    public companion object {
        /**
         * Continuously updates based on viewport state changes.
         */
        public val CONTINUOUS: MapMode = MapMode(0)

        /**
         * One-shot rendering of a single view.
         */
        public val STATIC: MapMode = MapMode(1)

        /**
         * Tile-oriented rendering.
         */
        public val TILE: MapMode = MapMode(2)

        /**
         * toInt keeps the bit pattern, so values above Int.MAX_VALUE become negative; for example,
         * 4294967295u becomes -1.
         */
        internal fun fromNative(nativeValue: UInt): MapMode = fromNative(nativeValue.toInt())

        /**
         * Unknown values are kept rather than rejected, so isKnown can flag them.
         */
        internal fun fromNative(nativeValue: Int): MapMode = MapMode(nativeValue)
    }

    /**
     * True only for the native values 0, 1 and 2.
     */
    internal val isKnown: Boolean
        get() = this == CONTINUOUS || this == STATIC || this == TILE
}
