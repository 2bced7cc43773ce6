/*
 * Turns domain job and order models into the strings and UI models that the shared order
 * composables display. The three status-text functions share one path: each builds a presentation
 * from the job and the value rememberNowEpochMs gives for its updatedAtEpochMs, then hands that to
 * a different formatter. The section composables resolve string resources first, inside
 * composition, and then pass the finished UI models to the same-named sections in
 * com.meltara.ui.order, which are imported under aliases so the names do not clash.
 */
package com.meltara.ui.job

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.UiRes
import com.meltara.ui.active_order_contact_customer
import com.meltara.ui.active_order_contact_passenger
import com.meltara.ui.active_order_contact_sender
import com.meltara.ui.order.JobTimelineAudience
import com.meltara.ui.order.OrderContactsUi
import com.meltara.ui.order.OrderContactsSection as OrderContactsSectionContent
import com.meltara.ui.order.PackageDetailsSection as PackageDetailsSectionContent
import com.meltara.ui.order.JobTimelineSection as JobTimelineSectionContent
import com.meltara.ui.order.clientJobHeadlineText
import com.meltara.ui.order.clientJobStatusLine
import com.meltara.ui.order.clientJobSubtitleText
import com.meltara.ui.order.rememberNowEpochMs
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.JobCancelDetails
import ru.meltara.domain.model.JobTimelineEvent
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.PackageDetails

/** Status line for the given job. */
@Composable
fun clientJobStatusText(job: ClientJob): String =
    clientJobStatusLine(job.toPresentation(rememberNowEpochMs(job.updatedAtEpochMs)))

/**
 * Same presentation as clientJobStatusText, but formatted by clientJobHeadlineText instead of the
 * full status line.
 */
@Composable
fun clientJobPrimaryStatusText(job: ClientJob): String =
    clientJobHeadlineText(job.toPresentation(rememberNowEpochMs(job.updatedAtEpochMs)))

/**
 * The subtitle formatter can return null, and orEmpty turns that into an empty string so callers
 * always get a String.
 */
@Composable
fun clientJobEtaOrSecondaryText(job: ClientJob): String =
    clientJobSubtitleText(job.toPresentation(rememberNowEpochMs(job.updatedAtEpochMs))).orEmpty()

@Composable
fun PackageDetailsSection(
    details: PackageDetails,
    modifier: Modifier = Modifier,
) {
    // The size label is resolved with stringResource here, because the mapping to the UI model
    // needs the finished text rather than the resource.
    PackageDetailsSectionContent(
        details = details.toPackageDetailsUi(stringResource(details.size.sizeLabelRes())),
        modifier = modifier,
    )
}

@Composable
fun OrderContactsSection(
    type: OrderType,
    customerPhone: String,
    packageDetails: PackageDetails?,
    modifier: Modifier = Modifier,
    customerName: String = "",
    showPackageSize: Boolean = true,
) {
    // Recipient name and phone are kept only for Package or Delivery orders and only when not
    // blank; otherwise they are null, so a Taxi order never shows a recipient. When packageDetails
    // is null, packageCargo is null too, and showPackageSize = false passes an empty size label.
    OrderContactsSectionContent(
        contacts = OrderContactsUi(
            customerRole = stringResource(type.customerRoleRes()),
            customerPhone = customerPhone,
            customerName = customerName,
            recipientName = packageDetails?.receiverName?.takeIf {
                (type == OrderType.Package || type == OrderType.Delivery) && it.isNotBlank()
            },
            recipientPhone = packageDetails?.receiverPhone?.takeIf {
                (type == OrderType.Package || type == OrderType.Delivery) && it.isNotBlank()
            },
        ),
        packageCargo = packageDetails?.toPackageCargoUi(
            sizeLabel = if (showPackageSize) stringResource(packageDetails.size.sizeLabelRes()) else "",
        ),
        modifier = modifier,
    )
}

@Composable
fun JobTimelineSection(
    events: List<JobTimelineEvent>,
    type: ClientJobType,
    audience: JobTimelineAudience? = JobTimelineAudience.Customer,
    cancelDetails: JobCancelDetails? = null,
    modifier: Modifier = Modifier,
    kind: ClientJobKind? = ClientJobKind.Unknown,
) {
    // A null audience or kind falls back to jobTimelineSteps' customer and unknown-kind defaults.
    JobTimelineSectionContent(
        steps = jobTimelineSteps(
            events,
            type,
            audience ?: JobTimelineAudience.Customer,
            cancelDetails,
            kind ?: ClientJobKind.Unknown,
        ),
        modifier = modifier,
    )
}

/**
 * The when is exhaustive, so adding an OrderType value forces a choice of role label here.
 */
private fun OrderType.customerRoleRes(): StringResource =
    when (this) {
        OrderType.Taxi -> UiRes.string.active_order_contact_passenger
        OrderType.Package -> UiRes.string.active_order_contact_sender
        // Delivery and Unspecified share the generic customer label.
        OrderType.Delivery, OrderType.Unspecified -> UiRes.string.active_order_contact_customer
    }
