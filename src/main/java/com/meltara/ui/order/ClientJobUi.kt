/*
 * Renders a client job header from a ClientJobPresentation and builds plain strings from it: the
 * headline, the subtitle, and a combined status line. It also formats fares given in minor units
 * and epoch times as UTC clock text, and classifies a pickup ETA against the current time. The
 * current time comes from a state that refreshes every 30 seconds. ProvideTickingNowEpochMs shares
 * one such time through LocalNowEpochMs, and currentNowEpochMs starts its own ticker when no
 * provider is present.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.delay
import kotlin.time.Clock
import org.jetbrains.compose.resources.stringResource

@Composable
fun ClientJobDetailsHeader(
    presentation: ClientJobPresentation,
    showSubtitle: Boolean = true,
    showHeadline: Boolean = true,
    modifier: Modifier = Modifier,
    price: String? = null,
) {
    // The subtitle is only resolved when showSubtitle is set, and a blank subtitle becomes null,
    // so the price row neither draws an empty text nor adds the start padding for it.
    val subtitle = if (showSubtitle) clientJobSubtitleText(presentation)?.takeIf(String::isNotBlank) else null
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        if (showHeadline) {
            Text(
                text = stringResource(presentation.headlineRes),
                style = AspanTheme.typography.headline,
                color = AspanTheme.colors.primaryText,
            )
        }
        // With a non-blank price, the subtitle shares a row with the price, takes the remaining
        // width and wraps to at most two lines. Without a price, ClientJobHeadlineSubtitle draws
        // the subtitle alone, and that path does not filter blank text.
        if (!price.isNullOrBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                subtitle?.let { sub ->
                    Text(
                        text = sub,
                        style = AspanTheme.typography.subtitle,
                        color = AspanTheme.colors.secondaryText,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                }
                OrderPriceText(
                    price = price,
                    modifier = if (subtitle != null) Modifier.padding(start = AspanTheme.spacing.sm) else Modifier,
                )
            }
        } else if (showSubtitle) {
            ClientJobHeadlineSubtitle(presentation)
        }
    }
}

@Composable
private fun ClientJobHeadlineSubtitle(presentation: ClientJobPresentation) {
    // Uses the same precedence as clientJobSubtitleText. If neither source is set, nothing is
    // drawn.
    when {
        presentation.subtitleText != null -> {
            Text(
                text = presentation.subtitleText,
                style = AspanTheme.typography.subtitle,
                color = AspanTheme.colors.secondaryText,
            )
        }
        presentation.subtitleRes != null -> {
            val text =
                if (presentation.subtitleMinutes != null) {
                    stringResource(presentation.subtitleRes, presentation.subtitleMinutes)
                } else {
                    stringResource(presentation.subtitleRes)
                }
            Text(
                text = text,
                style = AspanTheme.typography.subtitle,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}

@Composable
fun clientJobHeadlineText(presentation: ClientJobPresentation): String = stringResource(presentation.headlineRes)

/**
 * subtitleText takes priority over subtitleRes. subtitleMinutes is used only as the format
 * argument of the resource, and null is returned when neither is set.
 */
@Composable
fun clientJobSubtitleText(presentation: ClientJobPresentation): String? =
    when {
        presentation.subtitleText != null -> presentation.subtitleText
        presentation.subtitleRes != null ->
            if (presentation.subtitleMinutes != null) {
                stringResource(presentation.subtitleRes, presentation.subtitleMinutes)
            } else {
                stringResource(presentation.subtitleRes)
            }
        else -> null
    }

@Composable
fun clientJobStatusLine(presentation: ClientJobPresentation): String {
    val headline = clientJobHeadlineText(presentation)
    val subtitle = clientJobSubtitleText(presentation)
    return when {
        // For example, headline "Driver assigned" and subtitle "5 min" give "Driver assigned · 5
        // min".
        subtitle != null -> "$headline · $subtitle"
        else -> headline
    }
}

/**
 * Splits minor units by 100. For example, 12345 gives "123.45 ₽", 1205 gives "12.05 ₽" through the
 * padding, and 12300 gives "123 ₽". A null amount returns the fallback unchanged.
 */
fun formatFareMinor(amountMinor: Long?, fallback: String): String {
    if (amountMinor == null) return fallback
    val wholeRubles = amountMinor / 100
    val minuteKopecks = (amountMinor % 100).toInt()
    return if (minuteKopecks == 0) {
        "$wholeRubles ₽"
    } else {
        "$wholeRubles.${minuteKopecks.toString().padStart(2, '0')} ₽"
    }
}

/**
 * The empty fallback lets callers test the result with isBlank instead of checking for null.
 */
fun formatFareMinorOrEmpty(amountMinor: Long?): String = formatFareMinor(amountMinor, "")

/** Epoch millis → UTC `HH:mm`. */
fun formatJobClock(epochMs: Long): String {
    // A non-positive timestamp is treated as unset and yields an empty string.
    if (epochMs <= 0L) return ""
    // Counts whole minutes since the epoch modulo 1440, and the added 1440 with a second modulo
    // keeps the value non-negative. For example, 3_723_000 ms is 62 minutes, which gives "01:02".
    val minutesInDay = ((epochMs / 60_000L) % (24 * 60) + 24 * 60) % (24 * 60)
    val hour = (minutesInDay / 60).toInt()
    val minute = (minutesInDay % 60).toInt()
    val h = hour.toString().padStart(2, '0')
    val m = minute.toString().padStart(2, '0')
    return "$h:$m"
}

internal fun pickupEtaRemainingMinutes(pickupEtaEpochMs: Long, nowEpochMs: Long): Int? {
    if (pickupEtaEpochMs <= 0L) return null
    val remainingMs = pickupEtaEpochMs - nowEpochMs
    if (remainingMs <= 0L) return null
    // Floors to whole minutes but never returns 0. For example, 59_000 ms left gives 1, and
    // 150_000 ms gives 2.
    return (remainingMs / 60_000L).toInt().coerceAtLeast(1)
}

/**
 * A future ETA gives Remaining. An ETA at most 90 s past gives Now, which also covers now equal to
 * the ETA. Anything later gives Expired. For example, 60_000 ms past gives Now and 120_000 ms past
 * gives Expired.
 */
internal fun driverPickupEtaDisplay(pickupEtaEpochMs: Long, nowEpochMs: Long): DriverPickupEtaDisplay? {
    if (pickupEtaEpochMs <= 0L) return null
    pickupEtaRemainingMinutes(pickupEtaEpochMs, nowEpochMs)?.let { minutes ->
        return DriverPickupEtaDisplay.Remaining(minutes)
    }
    val pastByMs = nowEpochMs - pickupEtaEpochMs
    if (pastByMs <= PickupEtaNowGraceMs) return DriverPickupEtaDisplay.Now
    return DriverPickupEtaDisplay.Expired
}

private const val PickupEtaNowGraceMs = 90_000L

/** System epoch time, refreshed every 30 s. */
@Composable
fun rememberNowEpochMs(tickKey: Long = 0L): Long {
    // Keyed on tickKey, so changing the key restarts from a fresh reading and relaunches the loop
    // below.
    val nowEpochMs =
        remember(tickKey) { androidx.compose.runtime.mutableLongStateOf(Clock.System.now().toEpochMilliseconds()) }
    // The loop runs until the effect leaves the composition or tickKey changes. Each write
    // recomposes the readers of the returned value.
    LaunchedEffect(tickKey) {
        while (true) {
            delay(30_000L)
            nowEpochMs.longValue = Clock.System.now().toEpochMilliseconds()
        }
    }
    return nowEpochMs.longValue
}

/**
 * A null default marks "no provider", which makes currentNowEpochMs fall back to a local ticker.
 */
val LocalNowEpochMs: androidx.compose.runtime.ProvidableCompositionLocal<Long?> =
    androidx.compose.runtime.compositionLocalOf { null }

/** Provides [LocalNowEpochMs], refreshed every 30 s. */
@Composable
fun ProvideTickingNowEpochMs(content: @Composable () -> Unit) {
    val nowEpochMs = rememberNowEpochMs()
    // The whole subtree reads one shared ticker instead of each caller running its own loop.
    CompositionLocalProvider(LocalNowEpochMs provides nowEpochMs, content = content)
}

@Composable
fun currentNowEpochMs(): Long = LocalNowEpochMs.current ?: rememberNowEpochMs()
