/*
 * Adds experimental platform-specific debug overlay flags and a camera projection to DebugOverlays
 * and RenderOptions. Each property reads from, or writes to, their platform field.
 */
package org.maplibre.compose.map

@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public var DebugOverlays.Builder.tileTimestamps: Boolean
    get() = platform.tileTimestamps
    set(value) {
        // Replaces platform with a copy that has only this flag changed, so the other platform
        // settings are kept.
        platform = platform.copy(tileTimestamps = value)
    }

@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public val DebugOverlays.tileTimestamps: Boolean get() = platform.tileTimestamps

@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public var DebugOverlays.Builder.tileParseStatus: Boolean
    get() = platform.tileParseStatus
    set(value) {
        // Replaces platform with a copy in the same way, so tileTimestamps and the other settings
        // survive.
        platform = platform.copy(tileParseStatus = value)
    }

@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public val DebugOverlays.tileParseStatus: Boolean get() = platform.tileParseStatus

/**
 * Declares the camera projection.
 */
@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public var RenderOptions.Builder.cameraProjection: CameraProjection
    get() = platform.cameraProjection
    set(value) {
        // Replaces platform with a copy, so the debug flags set on it are preserved.
        platform = platform.copy(cameraProjection = value)
    }

/**
 * Camera projection.
 */
@OptIn(ExperimentalMaplibreComposeApi::class)
@ExperimentalPlatformRenderApi
public val RenderOptions.cameraProjection: CameraProjection get() = platform.cameraProjection
