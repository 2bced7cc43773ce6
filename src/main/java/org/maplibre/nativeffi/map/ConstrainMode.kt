package org.maplibre.nativeffi.map

/** How a map keeps visible content bound to the world. */
@JvmInline
value class ConstrainMode internal constructor(
    val nativeValue: Int,
) {
  /**
   * fromNative never validates, so callers use this to reject values outside 0..3 before passing
   * them on.
   */
  internal fun isKnown(): Boolean =
      this == NONE ||
          this == HEIGHT_ONLY ||
          this == WIDTH_AND_HEIGHT ||
          this == SCREEN

  companion object {
    /** Does not constrain the map viewport. */
    val NONE: ConstrainMode = ConstrainMode(0)

    /** Constrains only the vertical dimension. */
    val HEIGHT_ONLY: ConstrainMode = ConstrainMode(1)

    /** Constrains both horizontal and vertical dimensions. */
    val WIDTH_AND_HEIGHT: ConstrainMode =
        ConstrainMode(2)

    /** Constrains the map to the screen. */
    val SCREEN: ConstrainMode = ConstrainMode(3)

    /**
     * Any integer is wrapped unchecked, keeping unknown native modes representable.
     */
    internal fun fromNative(nativeValue: Int): ConstrainMode {
      return ConstrainMode(nativeValue)
    }
  }
}
