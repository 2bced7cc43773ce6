/*
 * Converts compose-side rendering and map option values into the descriptor and option types of
 * the native FFI layer, and defines pitch limits in degrees and the set of runtime events a map
 * session handles. Every raw handle address is wrapped with NativePointer.ofAddress. The
 * converters are private extension functions named toFfi, so the receiver type chooses which one
 * runs. The OpenGL converter routes a handle to its EGL or WGL variant by checking its subtype.
 */
package org.maplibre.compose.map

import kotlin.math.PI
import org.maplibre.compose.mlnffi.EglContextHandles
import org.maplibre.compose.mlnffi.OpenGlContextHandles
import org.maplibre.compose.mlnffi.VulkanContextHandles
import org.maplibre.compose.mlnffi.WglContextHandles
import org.maplibre.nativeffi.map.ProjectionModeOptions
import org.maplibre.nativeffi.map.TileOptions
import org.maplibre.nativeffi.render.EglContextDescriptor
import org.maplibre.nativeffi.render.NativePointer
import org.maplibre.nativeffi.render.OpenGLClientApi
import org.maplibre.nativeffi.render.OpenGLContextDescriptor
import org.maplibre.nativeffi.render.OpenGLContextOwnership
import org.maplibre.nativeffi.render.VulkanContextDescriptor
import org.maplibre.nativeffi.render.WglContextDescriptor
import org.maplibre.nativeffi.runtime.RuntimeEventMask

private const val MIN_PITCH_DEGREES = 0.0
private const val MAX_PITCH_DEGREES = 60.0

private const val FRAME_INTERVAL_SLACK = 0.1
// Runtime events the map session reacts to.
private val HANDLED_MAP_EVENTS: RuntimeEventMask =
    RuntimeEventMask.MAP_RENDER_UPDATE_AVAILABLE +
        RuntimeEventMask.MAP_STYLE_LOADED +
        RuntimeEventMask.MAP_IDLE +
        RuntimeEventMask.MAP_LOADING_FAILED +
        RuntimeEventMask.MAP_CAMERA_WILL_CHANGE +
        RuntimeEventMask.MAP_CAMERA_IS_CHANGING +
        RuntimeEventMask.MAP_CAMERA_DID_CHANGE +
        RuntimeEventMask.MAP_CAMERA_TRANSITION_FINISHED +
        RuntimeEventMask.MAP_RENDER_ERROR +
        RuntimeEventMask.MAP_RENDER_FRAME_FINISHED +
        RuntimeEventMask.MAP_STYLE_IMAGE_MISSING

/**
 * For a DEDICATED context the given shareContext is ignored and a null pointer is passed instead.
 * For any other ownership, the share address is wrapped like the other handles.
 */
private fun WglContextHandles.toFfi(): WglContextDescriptor =
    WglContextDescriptor(
        deviceContext = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(deviceContext),
        shareContext = if (ownership == OpenGLContextOwnership.DEDICATED)
            org.maplibre.nativeffi.render.NativePointer.NULL_POINTER
        else
            org.maplibre.nativeffi.render.NativePointer
                .ofAddress(shareContext),
        getProcAddress = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(getProcAddress),
        ownership = ownership,
    )

/**
 * Uses the same sharing rule as the WGL converter. In addition, a DEDICATED context whose client
 * API is UNSPECIFIED is given GLES. A context that is not dedicated passes clientApi through
 * unchanged, UNSPECIFIED included.
 */
private fun EglContextHandles.toFfi(): EglContextDescriptor =
    EglContextDescriptor(
        display = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(display),
        config = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(config),
        shareContext = if (ownership == OpenGLContextOwnership.DEDICATED)
            org.maplibre.nativeffi.render.NativePointer.NULL_POINTER
        else
            org.maplibre.nativeffi.render.NativePointer
                .ofAddress(shareContext),
        getProcAddress = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(getProcAddress),
        clientApi = if (ownership == OpenGLContextOwnership.DEDICATED)
            clientApi.takeUnless { it == OpenGLClientApi.UNSPECIFIED } ?: OpenGLClientApi.GLES
        else
            clientApi,
        ownership = ownership,
    )

/**
 * The when has no else branch, so a new handle subtype makes this expression fail to compile until
 * a branch for it is added.
 */
private fun OpenGlContextHandles.toFfi(): OpenGLContextDescriptor =
    when (this) {
        is EglContextHandles -> toFfi()
        is WglContextHandles -> toFfi()
    }

private fun TileLodMode.toFfi(): org.maplibre.nativeffi.map.TileLodMode =
    when (this) {
        TileLodMode.Default -> org.maplibre.nativeffi.map.TileLodMode.DEFAULT
        TileLodMode.Distance -> org.maplibre.nativeffi.map.TileLodMode.DISTANCE
    }

private fun TileLodOptions.toFfi(): TileOptions =
    TileOptions().apply {
        lodMode = mode
            .toFfi()
        lodMinRadius = minRadius
        lodScale = scale
        // Converts degrees to radians; for example, a threshold of 60 becomes 60 × π / 180, about
        // 1.047.
        lodPitchThreshold = pitchThreshold * PI / 180.0
        lodZoomShift = zoomShift
    }

private fun CameraProjection.toFfi(): ProjectionModeOptions =
    ProjectionModeOptions().apply {
        // this@toFfi names the CameraProjection receiver, because a plain this inside apply refers
        // to the ProjectionModeOptions being filled, which also has xSkew and ySkew.
        when (this@toFfi) {
            // Perspective sets only the flag and leaves the skews as a fresh ProjectionModeOptions
            // has them.
            CameraProjection.Perspective -> axonometric = false
            is CameraProjection.Axonometric -> {
                axonometric = true
                xSkew = this@toFfi.xSkew
                ySkew = this@toFfi.ySkew
            }
        }
    }

/**
 * Wraps each Vulkan handle address as a NativePointer. The queue family index is a plain index,
 * not an address, so it is passed through as is.
 */
private fun VulkanContextHandles.toFfi(): VulkanContextDescriptor =
    VulkanContextDescriptor(
        instance = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(instance),
        physicalDevice = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(physicalDevice),
        device = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(device),
        graphicsQueue = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(graphicsQueue),
        graphicsQueueFamilyIndex = graphicsQueueFamilyIndex,
        getInstanceProcAddr = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(getInstanceProcAddr),
        getDeviceProcAddr = org.maplibre.nativeffi.render.NativePointer
            .ofAddress(getDeviceProcAddr),
    )
