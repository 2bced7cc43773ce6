/*
 * Shows a collapsible progress banner while the geo dataset is updated or installed.
 * BindGeoDatasetDownloadBanner collects the manager's status flow as Compose state and passes each
 * snapshot to the stateless GeoDatasetDownloadBanner, so every new status recomposes the banner.
 * The banner chooses a title from the phase and map readiness. It shows a size line built by
 * formatDownloadDetail and formatMb. It then shows either a determinate bar with a percentage or
 * an indeterminate bar with a label, depending on whether the snapshot carries a progress
 * fraction.
 */
package ru.meltara.maps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.geo_data_download_continue
import com.meltara.ui.geo_data_download_progress
import com.meltara.ui.geo_data_download_title
import com.meltara.ui.geo_data_download_update_title
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/** Показывает баннер по состоянию [GeoDataManager]; без менеджера ничего не выводит. */
@Composable
fun BindGeoDatasetDownloadBanner(manager: GeoDataManager? = GeoData.getOrNull()) {
    if (manager == null) return
    // Each value the status flow emits recomposes the banner with the latest snapshot.
    val snapshot by manager.status.collectAsState()
    GeoDatasetDownloadBanner(snapshot = snapshot)
}

/** Полоса прогресса геоданных (обновление / установка): заголовок, объём и проценты. */
@Composable
fun GeoDatasetDownloadBanner(
    snapshot: GeoDatasetSnapshot,
    modifier: Modifier = Modifier,
) {
    val snap = snapshot
    // Only these two phases show the banner; any other phase plays the exit animation, which
    // collapses it toward the top edge.
    val active = snap.phase == GeoDatasetPhase.Updating || snap.phase == GeoDatasetPhase.Installing

    AnimatedVisibility(
        visible = active,
        modifier = modifier.fillMaxWidth(),
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
    ) {
        val progress = snap.progress
        // The update title is used only for an Updating phase after the map is ready; Installing,
        // or Updating before the map is ready, gets the generic title.
        val updateTitle = snap.mapReady && snap.phase == GeoDatasetPhase.Updating
        val title = when {
            updateTitle -> stringResource(UiRes.string.geo_data_download_update_title)
            else -> stringResource(UiRes.string.geo_data_download_title)
        }
        // The formatted size line is cached and rebuilt only when one of these keyed snapshot
        // fields changes.
        val detail = remember(
            snap.availableBytes,
            snap.downloadedBytes,
            snap.progress,
            snap.progressLabel,
        ) {
            formatDownloadDetail(snap)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AspanTheme.colors.surface)
                .padding(horizontal = AspanTheme.spacing.lg, vertical = AspanTheme.spacing.sm),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        ) {
            Text(
                text = title,
                color = AspanTheme.colors.primaryText,
                style = AspanTheme.typography.bodySmall,
            )
            // When formatDownloadDetail returns null, for example with no byte counts and no
            // label, the size line is left out entirely.
            detail?.let {
                Text(
                    text = it,
                    color = AspanTheme.colors.secondaryText,
                    style = AspanTheme.typography.caption,
                )
            }
            // A known fraction drives a filled bar and a percentage; a null fraction falls through
            // to the indeterminate branch.
            if (progress != null) {
                LinearProgressIndicator(
                    progress = {
                        progress.coerceIn(0f, 1f)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    color = AspanTheme.colors.brand,
                    trackColor = AspanTheme.colors.divider,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(
                            UiRes.string.geo_data_download_progress,
                            (progress * 100f).toInt().coerceIn(0, 100),
                        ),
                        color = AspanTheme.colors.secondaryText,
                        style = AspanTheme.typography.caption,
                    )
                    Spacer(Modifier.width(AspanTheme.spacing.sm))
                    Text(
                        text = stringResource(UiRes.string.geo_data_download_continue),
                        color = AspanTheme.colors.secondaryText,
                        style = AspanTheme.typography.caption,
                    )
                }
            } else {
                // With no progress argument, the indicator runs as an indeterminate animation.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    color = AspanTheme.colors.brand,
                    trackColor = AspanTheme.colors.divider,
                )
                Text(
                    text = snap.progressLabel ?: stringResource(UiRes.string.geo_data_download_continue),
                    color = AspanTheme.colors.secondaryText,
                    style = AspanTheme.typography.caption,
                )
            }
        }
    }
}

private fun formatDownloadDetail(snap: GeoDatasetSnapshot): String? {
    val dl = snap.downloadedBytes
    // A zero or negative total counts as unknown, so the detail never reads "x / 0.0 MB".
    val total = snap.availableBytes?.takeIf { it > 0 }
    return when {
        dl != null && total != null -> "${formatMb(dl)} / ${formatMb(total)}"
        // Without a usable total, a positive downloaded count is shown alone; otherwise the label
        // is returned, and that label may itself be null.
        dl != null && dl > 0 -> formatMb(dl)
        else -> snap.progressLabel
    }
}

private fun formatMb(bytes: Long): String {
    val mb = bytes / (1024.0 * 1024.0)
    // Truncates to one decimal place: 1,600,000 bytes is about 1.526 MB, which becomes 15 and then
    // 1.5. Because the value is a Double, whole values print as "2.0 MB".
    val rounded = (mb * 10).toInt() / 10.0
    return "$rounded MB"
}
