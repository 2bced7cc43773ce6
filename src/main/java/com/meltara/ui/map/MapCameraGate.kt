/*
 * Gates camera commands for a bound map controller. Submit runs each new command once, keyed by
 * its positive nonce, and marks the camera as programmatically driven. It also opens a time window
 * during which camera-idle events are dropped. A user gesture switches authority to the user, and
 * onCameraIdle passes the camera through only after the window has ended. Dispose clears the
 * controller, authority and window, and bind must come before submit for commands to reach the
 * map.
 */
package com.meltara.ui.map

import kotlin.ranges.coerceAtLeast
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration

import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapController
import ru.meltara.maps.DefaultBoundsPaddingDp

/**
 * Политика выполнения команд камеры: отсекает повторы по nonce
 * и подавляет camera idle на время после программного перемещения.
 */
class MapCameraGate(
    private val suppressDurationMs: Long = DefaultSuppressMs,
    private val timeSource: TimeSource = TimeSource.Monotonic,
) {
    private var controller: AspanMapController? = null
    private var bottomPaddingPx: Int = 0
    private var lastExecutedNonce: Long = 0L
    private var authority: CameraAuthority = CameraAuthority.None
    private var suppressUntil: TimeMark? = null

    fun getBottomPaddingPxValue(): Int = bottomPaddingPx

    internal fun authority(): CameraAuthority = authority

    internal fun lastExecutedNonce(): Long = lastExecutedNonce

    fun bind(controller: AspanMapController?) {
        this.controller = controller
    }

    fun setBottomPaddingPx(px: Int) {
        // Negative padding is clamped to 0.
        bottomPaddingPx = px.coerceAtLeast(0)
    }

    fun submit(command: CameraCommand?) {
        if (command == null) return
        // A nonce of 0 or below is never executed, and 0 also equals the initial
        // lastExecutedNonce.
        if (command.nonce <= 0L) return
        // Only a repeat of the last executed nonce is rejected, so an older nonce submitted again
        // after a newer one runs again.
        if (command.nonce == lastExecutedNonce) return

        lastExecutedNonce = command.nonce
        authority = CameraAuthority.Programmatic
        // With the default 700 ms, a command at time T suppresses idle events until T plus 700 ms.
        suppressUntil = timeSource.markNow() + suppressDurationMs.toDuration(DurationUnit.MILLISECONDS)

        // State is updated before this check, so without a controller the nonce is still consumed
        // and the window still starts, but nothing moves.
        val map = controller ?: return
        when (command.mode) {
            CameraCommandMode.Set -> map.camera = command.target
            CameraCommandMode.Animate -> map.animateCamera(command.target)
            CameraCommandMode.FitBounds -> {
                // FitBounds with no fit points falls back to the single target point.
                val points = if (command.fitPoints.isEmpty()) {
                    listOf(command.target.target)
                } else {
                    command.fitPoints
                }
                val paddingDp = bottomPaddingPxToFitPaddingDp(bottomPaddingPx)
                map.fitBounds(points, paddingDp)
            }
        }
    }

    fun onUserGestureStart() {
        authority = CameraAuthority.UserGesture
    }

    fun shouldDeliverCameraIdle(): Boolean {
        val until = suppressUntil ?: return true
        // For a mark still in the future, elapsedNow is negative, so this becomes true once the
        // deadline is reached.
        return until.elapsedNow() >= Duration.ZERO
    }

    fun onCameraIdle(camera: AspanMapCamera): AspanMapCamera? {
        if (!shouldDeliverCameraIdle()) return null
        return camera
    }

    fun dispose() {
        controller = null
        authority = CameraAuthority.None
        suppressUntil = null
    }

    companion object {
        const val DefaultSuppressMs = 700L

        fun bottomPaddingPxToFitPaddingDp(bottomPaddingPx: Int): Float {
            if (bottomPaddingPx <= 0) return DefaultBoundsPaddingDp
            // Пока фиксированный отступ независимо от bottomPaddingPx.
            return DefaultBoundsPaddingDp
        }
    }
}
