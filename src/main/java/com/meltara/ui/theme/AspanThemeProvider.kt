// ComposeEnvironment, LocalComposeEnvironment and the ResourceEnvironment constructor are internal
// in this components-resources version (they were public behind InternalResourceApi before).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.meltara.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.intl.Locale
import com.meltara.ui.components.connectivity.ConnectivityBanner
import com.meltara.ui.components.connectivity.LocalConnectivityHostState
import com.meltara.ui.components.connectivity.rememberConnectivityHostState
import com.meltara.ui.components.feedback.FeedbackHost
import com.meltara.ui.components.feedback.FeedbackHostState
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.rememberFeedbackController
import com.meltara.ui.components.overlay.BackdropCaptureController
import com.meltara.ui.components.overlay.LocalOverlayHostState
import com.meltara.ui.components.overlay.OverlayHost
import com.meltara.ui.components.overlay.rememberOverlayHostState
import com.meltara.ui.layout.LocalScreenInsets
import com.meltara.ui.layout.systemBarsScreenInsets
import org.jetbrains.compose.resources.ComposeEnvironment
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.LocalComposeEnvironment
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ScriptQualifier
import org.jetbrains.compose.resources.ThemeQualifier

/**
 * True while the nearest enclosing [AspanTheme] resolved to a dark palette.
 */
val LocalAspanDarkTheme = staticCompositionLocalOf { false }

/**
 * Resource environment built from the current locale, the theme's resolved appearance
 * ([LocalAspanDarkTheme]) and the current density, so resources follow the app's appearance
 * rather than the system's.
 */
@OptIn(InternalResourceApi::class)
private val AspanComposeEnvironment = object : ComposeEnvironment {
    @Composable
    override fun rememberEnvironment(): ResourceEnvironment {
        val locale = Locale.current
        // This reads the theme's own flag rather than the system setting, so themed resources
        // follow the darkTheme argument passed to the nearest AspanTheme.
        val isDark = LocalAspanDarkTheme.current
        val density = LocalDensity.current
        // Keyed on the locale's parts, the resolved appearance and the density value, so the
        // environment is rebuilt only when one of these changes and is reused otherwise.
        return remember(locale.language, locale.script, locale.region, isDark, density.density) {
            ResourceEnvironment(
                LanguageQualifier(locale.language),
                ScriptQualifier(locale.script),
                RegionQualifier(locale.region),
                ThemeQualifier.selectByValue(isDark),
                DensityQualifier.selectByDensity(density.density),
            )
        }
    }
}

/**
 * The Aspan entry point. Wrap the application root in this to provide the Aspan tokens
 * (colors, typography, spacing, radius, elevation, motion) together with the feedback host,
 * the connectivity host and the overlay host.
 *
 * [darkTheme] has no default: the caller passes the resolved appearance in.
 *
 * [rippleEnabled] switches the press ripple feedback on or off for the whole tree.
 *
 * [contentCapture], when provided, wraps the themed content in its capture modifier. When
 * null (the default), no capture modifier is applied.
 *
 * The theme owns a single [SystemBarStyleHost], exposed via [LocalSystemBarStyleHost], and
 * applies its effective dark theme to the system bars.
 *
 * System-bar insets are resolved once ([systemBarsScreenInsets]) and exposed via
 * [LocalScreenInsets]. The themed content sees a bottom inset that also covers the measured
 * connectivity banner; the overlay host sees the system-bar insets only.
 *
 * The theme binds the resource environment to the current locale, the resolved appearance and
 * density, and creates the single feedback, connectivity and overlay host states.
 */
@OptIn(InternalResourceApi::class)
@Composable
fun AspanTheme(
    darkTheme: Boolean,
    rippleEnabled: Boolean = true,
    contentCapture: BackdropCaptureController? = null,
    content: @Composable () -> Unit,
) {
    // The chosen palette also sets the ripple color below.
    val colors = if (darkTheme) DarkAspanColors else LightAspanColors
    // Remembered without keys, so one instance lasts for this theme's lifetime and is shared by
    // the controller and FeedbackHost.
    val feedbackHostState = remember { FeedbackHostState() }
    val feedbackController = rememberFeedbackController(feedbackHostState)
    val connectivityHostState = rememberConnectivityHostState()
    val overlayHostState = rememberOverlayHostState()

    // Single system-bar style host for every surface in the app.
    val systemBarHost = remember { SystemBarStyleHost() }
    // Assigned on every composition, before effectiveDarkTheme is read below, so the host never
    // holds a stale theme value.
    systemBarHost.themeDarkTheme = darkTheme
    // Resolved once here and shared, so the content insets and the overlay insets start from the
    // same system-bar values.
    val systemInsets = systemBarsScreenInsets()
    val density = LocalDensity.current
    // This value is written by the banner's onSizeChanged further down, so it always lags one
    // measure behind the banner's current layout.
    val bannerHeight = connectivityHostState.measuredHeight
    CompositionLocalProvider(
        LocalAspanDarkTheme provides darkTheme,
        LocalComposeEnvironment provides AspanComposeEnvironment,
        LocalAspanColors provides colors,
        LocalAspanTypography provides DefaultAspanTypography,
        LocalAspanSpacing provides DefaultAspanSpacing,
        LocalAspanRadius provides DefaultAspanRadius,
        LocalAspanElevation provides DefaultAspanElevation,
        LocalAspanMotion provides DefaultAspanMotion,
        LocalIndication provides if (rippleEnabled) ripple(color = colors.primaryText) else NoIndication,
        LocalFeedbackController provides feedbackController,
        LocalConnectivityHostState provides connectivityHostState,
        LocalOverlayHostState provides overlayHostState,
        LocalSystemBarStyleHost provides systemBarHost,
    ) {
        ApplySystemBarStyle(systemBarHost.effectiveDarkTheme)
        // Uses the larger value, not the sum. For example, a 24dp system bottom with a 48dp banner
        // gives 48dp, and with no measured banner it stays 24dp.
        val screenInsets = systemInsets.copy(
            bottom = maxOf(systemInsets.bottom, bannerHeight),
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            CompositionLocalProvider(LocalScreenInsets provides screenInsets) {
                // Capture happens on the themed content only, never on the hosts composed
                // beside it below, so overlays never end up inside their own backdrop.
                val captureModifier = contentCapture?.captureModifier() ?: Modifier
                // While the connectivity banner is visible, the themed content consumes the
                // navigation-bar inset.
                val navigationConsumption =
                    if (connectivityHostState.visible) Modifier.consumeWindowInsets(WindowInsets.navigationBars)
                    else Modifier
                // The capture modifier comes before the inset consumption, so the captured layer
                // is the full-size content box.
                Box(modifier = Modifier.fillMaxSize().then(captureModifier).then(navigationConsumption)) {
                    content()
                }
            }
            // Overlay content gets the system-only insets; the connectivity banner is not
            // part of the overlay layer's geometry.
            CompositionLocalProvider(LocalScreenInsets provides systemInsets) {
                // Box children draw in order, so the overlay host sits above the content, and
                // feedback and the banner sit above the overlays.
                OverlayHost(state = overlayHostState)
            }
            FeedbackHost(
                state = feedbackHostState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
            // Drawn last, so the banner stays above everything else in this Box.
            ConnectivityBanner(
                connectivityHostState.kind,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { density.apply { connectivityHostState.measuredHeight = it.height.toDp() } },
            )
        }
    }
}
