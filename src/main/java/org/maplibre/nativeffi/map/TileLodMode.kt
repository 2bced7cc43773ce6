/*
 * Wraps a raw native LOD mode integer, so values read back from native code survive even when they
 * are not named here. isKnown accepts only 0 and 1.
 */
package org.maplibre.nativeffi.map

/** Algorithm used to select tile level-of-detail. */
@JvmInline
public value class TileLodMode internal constructor(public val nativeValue: Int) {
  internal val isKnown: Boolean
    get() = when (nativeValue) {
      DEFAULT.nativeValue,
      DISTANCE.nativeValue,
      -> true
      else -> false
    }

  public companion object {
    public val DEFAULT: TileLodMode = TileLodMode(0)
    public val DISTANCE: TileLodMode = TileLodMode(1)

    /**
     * Values above Int.MAX_VALUE turn negative through toInt, so isKnown reports them as unknown.
     */
    internal fun fromNative(nativeValue: UInt): TileLodMode = fromNative(nativeValue.toInt())

    internal fun fromNative(nativeValue: Int): TileLodMode = TileLodMode(nativeValue)
  }
}
