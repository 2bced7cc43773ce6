/*
 * Closed set of package size values keyed by wire number. Unrecognized carries any other number,
 * so decoded data survives a round trip.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

public sealed interface PackageSize : Enum {
  public data object PackageSizeUnspecified : PackageSize {
    override val number: Int = 0
  }

  public data object PackageSizeS : PackageSize {
    override val number: Int = 1
  }

  public data object PackageSizeM : PackageSize {
    override val number: Int = 2
  }

  public data object PackageSizeL : PackageSize {
    override val number: Int = 3
  }

  public data class Unrecognized(
    override val number: Int
  ) : PackageSize

  public companion object : EnumCompanion<PackageSize> {
    /**
     * Never fails: every number outside 0 to 3, including negative numbers, becomes
     * Unrecognized(num).
     */
    public override fun getEnumForNumber(num: Int): PackageSize = when(num) {
      0 -> PackageSizeUnspecified
      1 -> PackageSizeS
      2 -> PackageSizeM
      3 -> PackageSizeL
      else -> Unrecognized(num)
    }

    /**
     * Returns null for numbers outside 0 to 3, for callers that must reject unknown values.
     */
    public override fun getEnumForNumberOrNull(num: Int): PackageSize? = when(num) {
      0 -> PackageSizeUnspecified
      1 -> PackageSizeS
      2 -> PackageSizeM
      3 -> PackageSizeL
      else -> null
    }
  }
}
