package com.meltara.ui.map

/** How a programmatic command should be executed. */
enum class CameraCommandMode {
    /**
     * Default mode of CameraCommand.
     */
    Set,
    Animate,
    FitBounds,
}
