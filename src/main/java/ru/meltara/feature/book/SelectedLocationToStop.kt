/*
 * Maps a selected location onto a route stop for booking.
 */
package ru.meltara.feature.book

import ru.meltara.domain.model.PlaceId
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.Stop

/**
 * A null or blank override falls back to the location's own comment, or to an empty string if that
 * is null.
 */
fun SelectedLocation.toStop(commentOverride: String? = null): Stop =
    Stop(
        point = point,
        address = displayAddress,
        comment = commentOverride?.takeIf(String::isNotBlank) ?: comment.orEmpty(),
        placeId = PlaceId.canonicalize(placeId),
    )
