/*
 * Maps enum wire numbers to the device platform of a push token; each singleton reports its fixed
 * number. The companion decodes 0–2 to singletons, and any other number becomes Unrecognized or,
 * in the OrNull variant, null.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

public sealed interface PushPlatform : Enum {
  public data object PushPlatformUnspecified : PushPlatform {
    override val number: Int
      get() = 0
  }

  public data object PushPlatformAndroid : PushPlatform {
    override val number: Int
      get() = 1
  }

  public data object PushPlatformIos : PushPlatform {
    override val number: Int
      get() = 2
  }

  /**
   * Carries any number outside 0–2, e.g. 3, so its value stays available.
   */
  public data class Unrecognized(
    public override val number: Int,
  ) : PushPlatform

  public companion object : EnumCompanion<PushPlatform> {
    override fun getEnumForNumber(number: Int): PushPlatform = when (number) {
      0 -> PushPlatformUnspecified
      1 -> PushPlatformAndroid
      2 -> PushPlatformIos
      else -> Unrecognized(number)
    }

    /**
     * Returns null for unknown numbers, e.g. 3, instead of Unrecognized(3).
     */
    override fun getEnumForNumberOrNull(number: Int): PushPlatform? = when (number) {
      0 -> PushPlatformUnspecified
      1 -> PushPlatformAndroid
      2 -> PushPlatformIos
      else -> null
    }
  }
}
