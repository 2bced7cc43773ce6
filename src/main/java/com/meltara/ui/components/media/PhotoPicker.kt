/*
 * Byte-size and pixel-dimension limits for worker photos: 8 MiB and 2048.
 */
package com.meltara.ui.components.media

internal const val WorkerPhotoMaxBytes = 8 * 1024 * 1024

internal const val WorkerPhotoMaxDimensionPx = 2048
