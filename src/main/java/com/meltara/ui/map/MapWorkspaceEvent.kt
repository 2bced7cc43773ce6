/*
 * Defines a sealed, closed set of map workspace events: camera idle, sheet anchor or height
 * changes, and user map interaction.
 */
package com.meltara.ui.map

import ru.meltara.maps.AspanMapCamera

sealed interface MapWorkspaceEvent {
    data class CameraIdle(
        val camera: AspanMapCamera,
    ) : MapWorkspaceEvent

    data class SheetAnchorChanged(
        val anchor: SheetAnchor,
    ) : MapWorkspaceEvent

    data class SheetHeightChanged(
        val heightPx: Int,
    ) : MapWorkspaceEvent

    /**
     * Carries no data, so one shared instance stands for every occurrence.
     */
    data object UserMapInteraction : MapWorkspaceEvent
}
