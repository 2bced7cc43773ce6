package ru.meltara.domain.routing

/** Профиль построения пути. */
enum class RoutingProfile {
    /**
     * Auto is what RouteRequest uses when no profile is given.
     */
    Auto,
    Pedestrian,
    Bicycle,
}
