/*
 * Selection state: either the primary segment or a nested segment chosen by index.
 */
package com.meltara.ui.components.tabs

sealed interface NestedSegmentSelection {
    data object Primary : NestedSegmentSelection
    data class Nested(val index: Int) : NestedSegmentSelection
}
