package ru.meltara.api.routing

/** Routing mode a route is built for. */
enum class RoutingProfileDto {
    Auto,
    Pedestrian,
    Bicycle,
}
