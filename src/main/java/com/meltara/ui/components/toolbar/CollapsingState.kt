package com.meltara.ui.components.toolbar

/**
 * Whether a [CollapsingTopBar] title is in its compact form; built from a scroll position by
 * rememberCollapsingState.
 */
interface CollapsingState {
    val collapsed: Boolean
}

/**
 * How a [CollapsingTopBar] picks its title form: from the [CollapsingState] ([Automatic]) or
 * pinned compact ([Collapsed]) or large ([Expanded]).
 */
enum class CollapsingTitleMode {
    Automatic,
    Collapsed,
    Expanded,
}
