package ru.meltara.feature.yoljobs.list

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.job.clientJobEtaOrSecondaryText
import com.meltara.ui.job.clientJobPrimaryStatusText
import com.meltara.ui.job.formatFareOrEmpty
import com.meltara.ui.job.toOrderTypeUi
import com.meltara.ui.order.OrderCard
import com.meltara.ui.order.compactSharedSettlementAddresses
import com.meltara.ui.order.formatJobDateTime
import com.meltara.ui.theme.AspanMotion
import com.meltara.ui.yol_order_price_unknown
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.ClientJob

/**
 * One order row of the list. It is keyed by job id in the list, so [motion] animates a row that
 * moves, appears or leaves when the filter or the jobs change.
 */
@Composable
internal fun LazyItemScope.YolJobsListContentItem(
    job: ClientJob,
    motion: AspanMotion,
    viewModel: YolJobsListViewModel,
) {
    // An empty formatted fare reads as the localized unknown-price text, as on the home card.
    val price = job.fare.formatFareOrEmpty().ifEmpty { stringResource(UiRes.string.yol_order_price_unknown) }
    val (pickup, dropoff) =
        compactSharedSettlementAddresses(
            job.pickup.address,
            job.dropoff.address,
        )
    OrderCard(
        statusText = clientJobPrimaryStatusText(job),
        pickupAddress = pickup,
        dropoffAddress = dropoff,
        priceText = price,
        dateText = formatJobDateTime(job.createdAtEpochMs),
        onClick = { viewModel.onOpenJob(job.id) },
        modifier = Modifier
            .fillMaxWidth()
            .animateItem(
                fadeInSpec = tween(motion.normalMs, easing = motion.easeOut),
                placementSpec = tween(motion.normalMs, easing = motion.easeInOut),
                fadeOutSpec = tween(motion.fastMs, easing = motion.easeIn),
            ),
        orderType = job.type.toOrderTypeUi(job.kind),
        etaOrSecondaryText = clientJobEtaOrSecondaryText(job),
        pickupComment = job.pickup.comment,
        dropoffComment = job.dropoff.comment,
    )
}
