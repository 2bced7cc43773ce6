package com.meltara.ui.map

/** How a programmatic command should be executed. */
internal enum class CameraCommandMode {
    /**
     * Default mode of CameraCommand.
     */
    Set,
    Animate,
    FitBounds,
}
