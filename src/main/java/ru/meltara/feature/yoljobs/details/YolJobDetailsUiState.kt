/*
 * Immutable snapshot of the job details screen: loading or content state, whether an action is
 * running, the open dialog, the route and driver data.
 */
package ru.meltara.feature.yoljobs.details

import com.meltara.ui.components.error.ContentState
import ru.meltara.domain.model.GeoPoint

/**
 * Defaults describe the initial screen: Loading, with no dialog, route or photos.
 */
data class YolJobDetailsUiState(
    val screenState: ContentState<YolJobDetailsContent> = ContentState.Loading,
    val acting: Boolean = false,
    val actionFlow: YolJobActionFlow = YolJobActionFlow.None,
    val routeGeoJson: String? = null,
    val routeIsApproximate: Boolean = false,
    val driverPoint: GeoPoint? = null,
    val driverPhotoBytes: ByteArray? = null,
    val vehiclePhotoBytes: ByteArray? = null,
)
