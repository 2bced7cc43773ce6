/*
 * Maps enum wire numbers to the client app a push token belongs to; each singleton reports its
 * fixed number. The companion decodes 0–2 to singletons, while any other number becomes
 * Unrecognized from getEnumForNumber or null from getEnumForNumberOrNull.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Принадлежность пуш-токена конкретному клиентскому приложению.
 */
public sealed interface PushAppId : Enum {
  public data object PushAppIdUnspecified : PushAppId {
    override val number: Int
      get() = 0
  }

  public data object PushAppIdYol : PushAppId {
    override val number: Int
      get() = 1
  }

  public data object PushAppIdYoldas : PushAppId {
    override val number: Int
      get() = 2
  }

  /**
   * Keeps a number outside 0–2, e.g. 7, so decoding does not lose it.
   */
  public data class Unrecognized(
    public override val number: Int,
  ) : PushAppId

  public companion object : EnumCompanion<PushAppId> {
    override fun getEnumForNumber(number: Int): PushAppId = when (number) {
      0 -> PushAppIdUnspecified
      1 -> PushAppIdYol
      2 -> PushAppIdYoldas
      else -> Unrecognized(number)
    }

    /**
     * Same mapping, but an unknown number such as 7 yields null rather than Unrecognized(7).
     */
    override fun getEnumForNumberOrNull(number: Int): PushAppId? = when (number) {
      0 -> PushAppIdUnspecified
      1 -> PushAppIdYol
      2 -> PushAppIdYoldas
      else -> null
    }
  }
}
