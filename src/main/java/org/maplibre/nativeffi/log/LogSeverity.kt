package org.maplibre.nativeffi.log

import org.maplibre.nativeffi.internal.status.Status

/** Log severity as stable ABI data. Each known severity maps to a single-bit mask. */
@JvmInline
value class LogSeverity internal constructor(
    val nativeValue: Int,
) {
  /** Single-bit mask for this severity; unknown severities are rejected. */
  val nativeMask: Int
    get() {
      // fromNative accepts any integer, so this check is the only barrier.
      if (!isKnown()) {
        throw Status.invalidArgument("Unknown log severity cannot be used as an input: $nativeValue")
      }

      // Severity n sets bit n. INFO gives 0b10 (2), WARNING 4 and ERROR 8, so bit 0 is never
      // produced.
      return 1 shl nativeValue
    }

  internal fun isKnown(): Boolean =
      this == INFO || this == WARNING || this == ERROR

  companion object {
    /** Low-impact informational message. */
    val INFO: LogSeverity = LogSeverity(1)

    /** Warning severity. */
    val WARNING: LogSeverity = LogSeverity(2)

    /** Error severity. */
    val ERROR: LogSeverity = LogSeverity(3)

    internal fun fromNative(nativeValue: Int): LogSeverity {
      return LogSeverity(nativeValue)
    }
  }
}
