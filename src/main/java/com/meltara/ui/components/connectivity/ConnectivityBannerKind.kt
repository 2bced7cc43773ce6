package com.meltara.ui.components.connectivity

/** Which connectivity banner (if any) is currently shown. */
enum class ConnectivityBannerKind {
    /**
     * No banner; the only value for which ConnectivityBanner hides.
     */
    None,

    /** The device has no network at all. */
    Offline,

    /** Network exists but the backend cannot be reached. */
    Unreachable,
}
