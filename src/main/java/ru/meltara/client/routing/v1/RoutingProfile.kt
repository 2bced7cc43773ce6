/*
 * Models the routing profile enum as a sealed interface whose objects carry the wire numbers 0 to
 * 3. Unrecognized keeps any other number so that it is not lost.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

public sealed interface RoutingProfile : Enum {
  public data object RoutingProfileUnspecified : RoutingProfile {
    override val number: Int = 0
  }

  public data object RoutingProfileAuto : RoutingProfile {
    override val number: Int = 1
  }

  public data object RoutingProfilePedestrian : RoutingProfile {
    override val number: Int = 2
  }

  public data object RoutingProfileBicycle : RoutingProfile {
    override val number: Int = 3
  }

  /**
   * Being a data class, two Unrecognized values are equal when their numbers match.
   */
  public data class Unrecognized(
    override val number: Int,
  ) : RoutingProfile

  public companion object : EnumCompanion<RoutingProfile> {
    /**
     * Never returns null: for example, 7 maps to Unrecognized(7).
     */
    override fun getEnumForNumber(num: Int): RoutingProfile = when (num) {
        0 -> RoutingProfileUnspecified
        1 -> RoutingProfileAuto
        2 -> RoutingProfilePedestrian
        3 -> RoutingProfileBicycle
        else -> Unrecognized(num)
    }

    /**
     * Returns null instead of Unrecognized for numbers outside 0 to 3.
     */
    override fun getEnumForNumberOrNull(num: Int): RoutingProfile? = when (num) {
        0 -> RoutingProfileUnspecified
        1 -> RoutingProfileAuto
        2 -> RoutingProfilePedestrian
        3 -> RoutingProfileBicycle
        else -> null
    }
  }
}
