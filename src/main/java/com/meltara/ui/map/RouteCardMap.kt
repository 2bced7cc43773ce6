/*
 * Renders an order's route card in Compose. With no pickup, dropoff or intermediate stop it draws
 * a rounded placeholder of the given height with a message. Otherwise it builds map content from
 * every supplied point, keeps it across recompositions until one of its inputs changes, and hands
 * it to MapPreview in a column with an optional caption beneath.
 */
package com.meltara.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.UiRes
import com.meltara.ui.active_order_route_approximate
import com.meltara.ui.order_map_coordinates_unavailable
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme

import org.jetbrains.compose.resources.stringResource

import ru.meltara.domain.model.GeoPoint

/**
 * Map card.
 *
 * Shows a map preview with the route and markers built from the given points.
 * Without any point a placeholder text is shown instead. [routeIsApproximate]
 * is shown with a caption under the map.
 */
@Composable
public fun RouteCardMap(
    pickup: GeoPoint?,
    dropoff: GeoPoint?,
    modifier: Modifier = Modifier,
    routeGeoJson: String? = null,
    routeIsApproximate: Boolean = false,
    // Whether the approximate-route caption is shown under the map.
    showApproximateCaption: Boolean = true,
    executor: GeoPoint? = null,
    customer: GeoPoint? = null,
    deviceLocation: GeoPoint? = null,
    intermediateStops: List<Pair<String, GeoPoint>> = emptyList(),
    height: Dp = 220.dp,
) {
    // Only pickup, dropoff and intermediate stops count here, so a call that supplies just
    // executor, customer or deviceLocation still gets the placeholder.
    val hasAnyPoint = pickup != null || dropoff != null ||
        intermediateStops.isNotEmpty()
    if (!hasAnyPoint) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(AspanTheme.radius.md))
                .background(AspanTheme.colors.surface),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(UiRes.string.order_map_coordinates_unavailable),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
        }
        return
    }

    // The content is rebuilt only when one of these keys no longer equals its previous value, so a
    // new stop list with equal contents reuses the old content; height and showApproximateCaption
    // are not keys because routeCardMapContent does not take them.
    val content = remember(pickup, dropoff, routeGeoJson, routeIsApproximate, executor, customer, deviceLocation, intermediateStops) {
        routeCardMapContent(
            pickup = pickup,
            dropoff = dropoff,
            routeGeoJson = routeGeoJson,
            routeApproximate = routeIsApproximate,
            executor = executor,
            customer = customer,
            deviceLocation = deviceLocation,
            intermediateStops = intermediateStops,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        MapPreview(content = content, height = height)
        // The caption needs all three conditions. For example, routeIsApproximate = true with
        // routeGeoJson = null shows no caption, even though that flag still goes into the map
        // content.
        if (showApproximateCaption && routeIsApproximate && routeGeoJson != null) {
            Text(
                text = stringResource(UiRes.string.active_order_route_approximate),
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}
