package org.maplibre.nativeffi.log

/** Log event category as stable ABI data. */
@JvmInline
value class LogEvent internal constructor(
    val nativeValue: Int,
) {
  /**
   * Values are fixed ABI numbers, so an existing constant must never be renumbered; new categories
   * take the next unused integer.
   */
  companion object {
    /** Generic event not tied to a more specific category. */
    val GENERAL: LogEvent = LogEvent(0)

    /** Startup or initialization work. */
    val SETUP: LogEvent = LogEvent(1)

    /** Shader compilation, linking, or validation work. */
    val SHADER: LogEvent = LogEvent(2)

    /** Style parsing or style-document processing work. */
    val PARSE_STYLE: LogEvent = LogEvent(3)

    /** Tile parsing or tile-document processing work. */
    val PARSE_TILE: LogEvent = LogEvent(4)

    /** General rendering work. */
    val RENDER: LogEvent = LogEvent(5)

    /** Style runtime work after or outside of initial parsing. */
    val STYLE: LogEvent = LogEvent(6)

    /** Database or persistent-cache related work. */
    val DATABASE: LogEvent = LogEvent(7)

    /** HTTP request activity. */
    val HTTP_REQUEST: LogEvent = LogEvent(8)

    /** Sprite loading or processing work. */
    val SPRITE: LogEvent = LogEvent(9)

    /** Image loading or processing work. */
    val IMAGE: LogEvent = LogEvent(10)

    /** OpenGL-specific work. */
    val OPENGL: LogEvent = LogEvent(11)

    /** JNI/Android platform bridge work. */
    val JNI: LogEvent = LogEvent(12)

    /** Android application or platform work. */
    val ANDROID: LogEvent = LogEvent(13)

    /** Crash reporting or crash-adjacent work. */
    val CRASH: LogEvent = LogEvent(14)

    /** Glyph loading or processing work. */
    val GLYPH: LogEvent = LogEvent(15)

    /** Timing or performance instrumentation. */
    val TIMING: LogEvent = LogEvent(16)

    /**
     * Performs no range check, so a native category newer than this list still round-trips as its
     * raw number instead of failing. Compare against the constants rather than assuming one
     * matches.
     */
    internal fun fromNative(nativeValue: Int): LogEvent {
      return LogEvent(nativeValue)
    }
  }
}
