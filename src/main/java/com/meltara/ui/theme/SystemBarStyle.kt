package com.meltara.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Holds the appearance the system bars follow: the theme's own, unless a screen pins an override
 * (a collapsing top bar over a dark header, for example). Both are snapshot state, so a change
 * recomposes [ApplySystemBarStyle].
 */
class SystemBarStyleHost {
    var themeDarkTheme: Boolean by mutableStateOf(false)

    private var darkThemeOverride: Boolean? by mutableStateOf(null)

    /** The override while one is set, otherwise the theme's appearance. */
    val effectiveDarkTheme: Boolean
        get() = darkThemeOverride ?: themeDarkTheme

    /** null releases the override. */
    fun setOverrideDarkTheme(darkTheme: Boolean?) {
        darkThemeOverride = darkTheme
    }
}

/**
 * null outside [AspanTheme]; callers then leave the bars alone.
 */
val LocalSystemBarStyleHost = staticCompositionLocalOf<SystemBarStyleHost?> { null }

/**
 * Light bars get dark icons and dark bars light ones, on the window of the activity that hosts
 * this composition. Nothing happens where no activity is found (previews, plain views).
 */
@Composable
fun ApplySystemBarStyle(darkTheme: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = view.context.findActivity()?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = !darkTheme
            isAppearanceLightNavigationBars = !darkTheme
        }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Press feedback that draws nothing, for themes with the ripple switched off.
 */
object NoIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        object : androidx.compose.ui.Modifier.Node() {}

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1
}
