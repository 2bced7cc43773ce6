/*
 * Models the package size enum as a sealed interface: one object for each known number from 0 to
 * 3, plus Unrecognized, which keeps any other wire number. In the companion, getEnumForNumber
 * never fails and wraps unknown numbers, while getEnumForNumberOrNull returns null for them.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

public sealed interface PackageSize : Enum {
  public override val number: Int

  public data object PackageSizeUnspecified : PackageSize {
    public override val number: Int = 0
  }

  public data object PackageSizeS : PackageSize {
    public override val number: Int = 1
  }

  public data object PackageSizeM : PackageSize {
    public override val number: Int = 2
  }

  public data object PackageSizeL : PackageSize {
    public override val number: Int = 3
  }

  /**
   * Holds a number outside 0 to 3 so that it round-trips. Being a data class, two Unrecognized
   * values with the same number are equal.
   */
  public data class Unrecognized(
    public override val number: Int,
  ) : PackageSize

  public companion object : EnumCompanion<PackageSize> {
    public override fun getEnumForNumber(num: Int): PackageSize = when (num) {
      0 -> PackageSizeUnspecified
      1 -> PackageSizeS
      2 -> PackageSizeM
      3 -> PackageSizeL
      else -> Unrecognized(num)
    }

    public override fun getEnumForNumberOrNull(num: Int): PackageSize? = when (num) {
      0 -> PackageSizeUnspecified
      1 -> PackageSizeS
      2 -> PackageSizeM
      3 -> PackageSizeL
      else -> null
    }
  }
}
