/*
 * Declares 100 text resources as StringResource objects and exposes each one as a public extension
 * property on UiRes.string. Each resource points at a byte range inside one shared file whose path
 * starts with MD. Each entry pairs a private lazy delegate, which builds the StringResource on
 * first read, with a public property whose getter reads through that delegate, so nothing is built
 * until the property is touched. _collectCommonMainString4Resources reads all 100 properties and
 * stores each under its key in a map the caller supplies, which forces every delegate to build.
 * For each entry the property name, key and map key are kept identical, and the id is that name
 * with a string: prefix; editing one of them without the others makes names and lookups disagree.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item below. Joined with the values/strings.commonMain.cvr suffix
 * that each entry appends, it gives composeResources/com.meltara.ui/values/strings.commonMain.cvr,
 * so changing this one value points all 100 resources at a different file at once.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * Kotlin's lazy uses synchronized mode by default, so this block runs once on the first read even
 * if threads race, and later reads return the cached instance. ResourceItem takes an offset and a
 * size, so this item covers bytes 34448 to 34683 (34448 + 236 - 1) of the shared file.
 */
private val more_support_description_delegate: Lazy<StringResource> = lazy {
      // The StringResource carries an id, a key and a set of items. Here the set holds a single
      // item whose qualifier set is empty, so no locale- or theme-specific variant exists here for
      // selection to choose between.
      org.jetbrains.compose.resources.StringResource(
  id = "string:more_support_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        34448,
        236
  ),
    ),
  key = "more_support_description"
)

}

/**
 * The getter hands off to the shared lazy value, so every read of
 * UiRes.string.more_support_description after the first returns the same StringResource object.
 */
public val UiRes.string.more_support_description: StringResource by more_support_description_delegate

/**
 * Bytes 34685 to 34769 (34685 + 85 - 1). This range starts two bytes past the previous end at
 * 34683, leaving one byte between them, a spacing most neighbouring entries here follow.
 */
private val more_support_email_action_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:more_support_email_action",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        34685,
        85
  ),
    ),
  key = "more_support_email_action"
)

}

public val UiRes.string.more_support_email_action: StringResource by more_support_email_action_delegate

/**
 * Bytes 34771 to 34820, 50 bytes long. If the file changes, both the offset and the size must be
 * changed together to match it.
 */
private val more_support_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:more_support_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        34771,
        50
  ),
    ),
  key = "more_support_title"
)

}

public val UiRes.string.more_support_title: StringResource by more_support_title_delegate

/**
 * Bytes 34867 to 34914 (34867 + 48 - 1).
 */
private val more_vehicle_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:more_vehicle",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        34867,
        48
  ),
    ),
  key = "more_vehicle"
)

}

public val UiRes.string.more_vehicle: StringResource by more_vehicle_delegate

/**
 * my_orders is declared before my_orders_active, yet its bytes (36673 to 36717) lie after
 * my_orders_upcoming's range (36614 to 36671). Declaration order here does not follow file order,
 * so do not derive an offset from an entry's position in this list.
 */
private val my_orders_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36673,
        45
  ),
    ),
  key = "my_orders"
)

}

public val UiRes.string.my_orders: StringResource by my_orders_delegate

/**
 * Bytes 35020 to 35083. In the file this range comes after my_orders_active_empty (34937 to
 * 35018), even though it is declared before that entry.
 */
private val my_orders_active_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_active",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35020,
        64
  ),
    ),
  key = "my_orders_active"
)

}

public val UiRes.string.my_orders_active: StringResource by my_orders_active_delegate

/**
 * Bytes 34937 to 35018, 82 bytes, which places it ahead of my_orders_active in the file.
 */
private val my_orders_active_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_active_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        34937,
        82
  ),
    ),
  key = "my_orders_active_empty"
)

}

public val UiRes.string.my_orders_active_empty: StringResource by my_orders_active_empty_delegate

/**
 * Bytes 35085 to 35142 (35085 + 58 - 1), two bytes past my_orders_active's end at 35083.
 */
private val my_orders_cancel_scheduled_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_cancel_scheduled",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35085,
        58
  ),
    ),
  key = "my_orders_cancel_scheduled"
)

}

public val UiRes.string.my_orders_cancel_scheduled: StringResource by my_orders_cancel_scheduled_delegate

/**
 * Bytes 35144 to 35204, 61 bytes.
 */
private val my_orders_current_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_current",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35144,
        61
  ),
    ),
  key = "my_orders_current"
)

}

public val UiRes.string.my_orders_current: StringResource by my_orders_current_delegate

/**
 * Bytes 35727 to 35795. It is declared before the canceled, completed, empty and offline history
 * entries, but its range comes after all four of them, the last of which ends at 35725.
 */
private val my_orders_history_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_history",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35727,
        69
  ),
    ),
  key = "my_orders_history"
)

}

public val UiRes.string.my_orders_history: StringResource by my_orders_history_delegate

/**
 * Bytes 35206 to 35267. It directly follows my_orders_current's range, with the usual one-byte
 * spacing.
 */
private val my_orders_history_canceled_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_history_canceled",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35206,
        62
  ),
    ),
  key = "my_orders_history_canceled"
)

}

public val UiRes.string.my_orders_history_canceled: StringResource by my_orders_history_canceled_delegate

/**
 * Bytes 35269 to 35335 (35269 + 67 - 1).
 */
private val my_orders_history_completed_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_history_completed",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35269,
        67
  ),
    ),
  key = "my_orders_history_completed"
)

}

public val UiRes.string.my_orders_history_completed: StringResource by my_orders_history_completed_delegate

/**
 * Bytes 35337 to 35495, 159 bytes.
 */
private val my_orders_history_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_history_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35337,
        159
  ),
    ),
  key = "my_orders_history_empty"
)

}

public val UiRes.string.my_orders_history_empty: StringResource by my_orders_history_empty_delegate

/**
 * Bytes 35497 to 35725. At 229 bytes it is the longest of the my_orders entries.
 */
private val my_orders_history_offline_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_history_offline",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35497,
        229
  ),
    ),
  key = "my_orders_history_offline"
)

}

public val UiRes.string.my_orders_history_offline: StringResource by my_orders_history_offline_delegate

/**
 * Bytes 35797 to 35945, starting two bytes past my_orders_history's end at 35795.
 */
private val my_orders_offline_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_offline_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35797,
        149
  ),
    ),
  key = "my_orders_offline_description"
)

}

public val UiRes.string.my_orders_offline_description: StringResource by my_orders_offline_description_delegate

/**
 * Bytes 35947 to 36032 (35947 + 86 - 1).
 */
private val my_orders_open_current_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_open_current",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        35947,
        86
  ),
    ),
  key = "my_orders_open_current"
)

}

public val UiRes.string.my_orders_open_current: StringResource by my_orders_open_current_delegate

/**
 * Bytes 36034 to 36162. It has the same 129-byte size as my_orders_reminder_30 but a different
 * offset, so the two read separate ranges.
 */
private val my_orders_reminder_10_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_reminder_10",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36034,
        129
  ),
    ),
  key = "my_orders_reminder_10"
)

}

public val UiRes.string.my_orders_reminder_10: StringResource by my_orders_reminder_10_delegate

/**
 * Bytes 36164 to 36292, two bytes past the end of my_orders_reminder_10's range.
 */
private val my_orders_reminder_30_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_reminder_30",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36164,
        129
  ),
    ),
  key = "my_orders_reminder_30"
)

}

public val UiRes.string.my_orders_reminder_30: StringResource by my_orders_reminder_30_delegate

/**
 * Bytes 36294 to 36393, exactly 100 bytes.
 */
private val my_orders_scheduled_canceled_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_scheduled_canceled",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36294,
        100
  ),
    ),
  key = "my_orders_scheduled_canceled"
)

}

public val UiRes.string.my_orders_scheduled_canceled: StringResource by my_orders_scheduled_canceled_delegate

/**
 * Bytes 36395 to 36519 (36395 + 125 - 1).
 */
private val my_orders_scheduled_ready_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_scheduled_ready",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36395,
        125
  ),
    ),
  key = "my_orders_scheduled_ready"
)

}

public val UiRes.string.my_orders_scheduled_ready: StringResource by my_orders_scheduled_ready_delegate

/**
 * Bytes 36614 to 36671. In the file it follows my_orders_upcoming_empty (36521 to 36612), the
 * reverse of the declaration order.
 */
private val my_orders_upcoming_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_upcoming",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36614,
        58
  ),
    ),
  key = "my_orders_upcoming"
)

}

public val UiRes.string.my_orders_upcoming: StringResource by my_orders_upcoming_delegate

/**
 * Bytes 36521 to 36612, 92 bytes.
 */
private val my_orders_upcoming_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:my_orders_upcoming_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36521,
        92
  ),
    ),
  key = "my_orders_upcoming_empty"
)

}

public val UiRes.string.my_orders_upcoming_empty: StringResource by my_orders_upcoming_empty_delegate

/**
 * Bytes 36719 to 36746. At 28 bytes this is the smallest range declared here.
 */
private val next_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:next",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36719,
        28
  ),
    ),
  key = "next"
)

}

/**
 * Callers reach it as UiRes.string.next, and the key it is stored under below is the bare string
 * next.
 */
public val UiRes.string.next: StringResource by next_delegate

/**
 * Bytes 36748 to 36819, starting two bytes past next's end at 36746.
 */
private val nogai_map_installing_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_installing",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36748,
        72
  ),
    ),
  key = "nogai_map_installing"
)

}

public val UiRes.string.nogai_map_installing: StringResource by nogai_map_installing_delegate

/**
 * Bytes 36821 to 36932 (36821 + 112 - 1).
 */
private val nogai_map_load_error_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_load_error",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36821,
        112
  ),
    ),
  key = "nogai_map_load_error"
)

}

public val UiRes.string.nogai_map_load_error: StringResource by nogai_map_load_error_delegate

/**
 * Bytes 36934 to 36998, 65 bytes.
 */
private val nogai_map_loading_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_loading",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        36934,
        65
  ),
    ),
  key = "nogai_map_loading"
)

}

public val UiRes.string.nogai_map_loading: StringResource by nogai_map_loading_delegate

/**
 * Bytes 37000 to 37064. It has the same 65-byte size as nogai_map_loading, at its own offset.
 */
private val nogai_map_marker_test_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_marker_test",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37000,
        65
  ),
    ),
  key = "nogai_map_marker_test"
)

}

public val UiRes.string.nogai_map_marker_test: StringResource by nogai_map_marker_test_delegate

/**
 * Bytes 37066 to 37147 (37066 + 82 - 1).
 */
private val nogai_map_menu_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_menu",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37066,
        82
  ),
    ),
  key = "nogai_map_menu"
)

}

public val UiRes.string.nogai_map_menu: StringResource by nogai_map_menu_delegate

/**
 * Bytes 37149 to 37223, 75 bytes.
 */
private val nogai_map_preparing_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_preparing",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37149,
        75
  ),
    ),
  key = "nogai_map_preparing"
)

}

public val UiRes.string.nogai_map_preparing: StringResource by nogai_map_preparing_delegate

/**
 * Bytes 37225 to 37266 (37225 + 42 - 1).
 */
private val nogai_map_progress_percent_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_progress_percent",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37225,
        42
  ),
    ),
  key = "nogai_map_progress_percent"
)

}

public val UiRes.string.nogai_map_progress_percent: StringResource by nogai_map_progress_percent_delegate

/**
 * Bytes 37268 to 37341, 74 bytes.
 */
private val nogai_map_search_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_search_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37268,
        74
  ),
    ),
  key = "nogai_map_search_empty"
)

}

public val UiRes.string.nogai_map_search_empty: StringResource by nogai_map_search_empty_delegate

/**
 * Bytes 37343 to 37435 (37343 + 93 - 1).
 */
private val nogai_map_search_hint_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_search_hint",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37343,
        93
  ),
    ),
  key = "nogai_map_search_hint"
)

}

public val UiRes.string.nogai_map_search_hint: StringResource by nogai_map_search_hint_delegate

/**
 * Bytes 37437 to 37552. The next range in the file, starting at 37554, belongs to
 * nogai_map_search_unavailable_reason, not to nogai_map_search_unavailable.
 */
private val nogai_map_search_no_location_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_search_no_location",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37437,
        116
  ),
    ),
  key = "nogai_map_search_no_location"
)

}

public val UiRes.string.nogai_map_search_no_location: StringResource by nogai_map_search_no_location_delegate

/**
 * Bytes 37642 to 37733. In the file it comes after its _reason sibling (37554 to 37640), although
 * it is declared first.
 */
private val nogai_map_search_unavailable_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_search_unavailable",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37642,
        92
  ),
    ),
  key = "nogai_map_search_unavailable"
)

}

public val UiRes.string.nogai_map_search_unavailable: StringResource by nogai_map_search_unavailable_delegate

/**
 * Bytes 37554 to 37640, 87 bytes. The declaration wraps onto a second line only for length and
 * behaves like the single-line ones.
 */
private val nogai_map_search_unavailable_reason_delegate: Lazy<StringResource> =
    lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_search_unavailable_reason",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37554,
        87
  ),
    ),
  key = "nogai_map_search_unavailable_reason"
)
}

/**
 * Also split over two lines. The by clause on the next line still binds the getter to the lazy
 * delegate above.
 */
public val UiRes.string.nogai_map_search_unavailable_reason: StringResource
  by nogai_map_search_unavailable_reason_delegate

/**
 * Bytes 37735 to 37828, two bytes past nogai_map_search_unavailable's end at 37733.
 */
private val nogai_map_status_corrupted_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_status_corrupted",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37735,
        94
  ),
    ),
  key = "nogai_map_status_corrupted"
)

}

public val UiRes.string.nogai_map_status_corrupted: StringResource by nogai_map_status_corrupted_delegate

/**
 * Bytes 37830 to 37932 (37830 + 103 - 1).
 */
private val nogai_map_status_failed_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_status_failed",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37830,
        103
  ),
    ),
  key = "nogai_map_status_failed"
)

}

public val UiRes.string.nogai_map_status_failed: StringResource by nogai_map_status_failed_delegate

/**
 * Bytes 37934 to 37996, 63 bytes.
 */
private val nogai_map_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:nogai_map_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37934,
        63
  ),
    ),
  key = "nogai_map_title"
)

}

public val UiRes.string.nogai_map_title: StringResource by nogai_map_title_delegate

/**
 * Bytes 37998 to 38066 (37998 + 69 - 1).
 */
private val notification_channel_live_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:notification_channel_live",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        37998,
        69
  ),
    ),
  key = "notification_channel_live"
)

}

public val UiRes.string.notification_channel_live: StringResource by notification_channel_live_delegate

/**
 * Bytes 38068 to 38118, 51 bytes.
 */
private val notification_channel_orders_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:notification_channel_orders",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38068,
        51
  ),
    ),
  key = "notification_channel_orders"
)

}

public val UiRes.string.notification_channel_orders: StringResource by notification_channel_orders_delegate

/**
 * Bytes 38120 to 38169 (38120 + 50 - 1).
 */
private val notification_channel_shift_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:notification_channel_shift",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38120,
        50
  ),
    ),
  key = "notification_channel_shift"
)

}

public val UiRes.string.notification_channel_shift: StringResource by notification_channel_shift_delegate

/**
 * Bytes 38171 to 38229, 59 bytes.
 */
private val notification_channel_system_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:notification_channel_system",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38171,
        59
  ),
    ),
  key = "notification_channel_system"
)

}

public val UiRes.string.notification_channel_system: StringResource by notification_channel_system_delegate

/**
 * Bytes 38231 to 38307 (38231 + 77 - 1).
 */
private val order_completion_continue_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_completion_continue",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38231,
        77
  ),
    ),
  key = "order_completion_continue"
)

}

public val UiRes.string.order_completion_continue: StringResource by order_completion_continue_delegate

/**
 * Bytes 38309 to 38367, also 59 bytes.
 */
private val order_completion_earned_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_completion_earned",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38309,
        59
  ),
    ),
  key = "order_completion_earned"
)

}

public val UiRes.string.order_completion_earned: StringResource by order_completion_earned_delegate

/**
 * Bytes 38369 to 38443 (38369 + 75 - 1).
 */
private val order_completion_rate_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_completion_rate_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38369,
        75
  ),
    ),
  key = "order_completion_rate_title"
)

}

public val UiRes.string.order_completion_rate_title: StringResource by order_completion_rate_title_delegate

/**
 * Bytes 38445 to 38501, 57 bytes.
 */
private val order_completion_skip_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_completion_skip",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38445,
        57
  ),
    ),
  key = "order_completion_skip"
)

}

public val UiRes.string.order_completion_skip: StringResource by order_completion_skip_delegate

/**
 * Bytes 38503 to 38568 (38503 + 66 - 1).
 */
private val order_completion_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_completion_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38503,
        66
  ),
    ),
  key = "order_completion_title"
)

}

public val UiRes.string.order_completion_title: StringResource by order_completion_title_delegate

/**
 * Bytes 38570 to 38742, 173 bytes.
 */
private val order_map_coordinates_unavailable_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_map_coordinates_unavailable",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38570,
        173
  ),
    ),
  key = "order_map_coordinates_unavailable"
)

}

/**
 * Split across two lines like the other long names. It still resolves through the delegate
 * declared just above.
 */
public val UiRes.string.order_map_coordinates_unavailable: StringResource
  by order_map_coordinates_unavailable_delegate

/**
 * Bytes 38744 to 38808 (38744 + 65 - 1).
 */
private val order_map_placeholder_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_map_placeholder",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38744,
        65
  ),
    ),
  key = "order_map_placeholder"
)

}

public val UiRes.string.order_map_placeholder: StringResource by order_map_placeholder_delegate

/**
 * Bytes 38810 to 38860, 51 bytes.
 */
private val order_type_delivery_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_type_delivery",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38810,
        51
  ),
    ),
  key = "order_type_delivery"
)

}

public val UiRes.string.order_type_delivery: StringResource by order_type_delivery_delegate

/**
 * Bytes 38862 to 38907 (38862 + 46 - 1).
 */
private val order_type_package_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_type_package",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38862,
        46
  ),
    ),
  key = "order_type_package"
)

}

public val UiRes.string.order_type_package: StringResource by order_type_package_delegate

/**
 * Bytes 38909 to 38947, 39 bytes.
 */
private val order_type_taxi_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_type_taxi",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38909,
        39
  ),
    ),
  key = "order_type_taxi"
)

}

public val UiRes.string.order_type_taxi: StringResource by order_type_taxi_delegate

/**
 * Bytes 38949 to 38990 (38949 + 42 - 1).
 */
private val order_type_unknown_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:order_type_unknown",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38949,
        42
  ),
    ),
  key = "order_type_unknown"
)

}

public val UiRes.string.order_type_unknown: StringResource by order_type_unknown_delegate

/**
 * Bytes 45064 to 45093, the highest offset in this file. It lies far past orders_pickup's end at
 * 44129, even though orders is declared before every other orders_ entry.
 */
private val orders_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        45064,
        30
  ),
    ),
  key = "orders"
)

}

public val UiRes.string.orders: StringResource by orders_delegate

/**
 * Bytes 39778 to 39818. Though declared first among the accept entries, it comes after
 * orders_accepted (39722 to 39776) in the file.
 */
private val orders_accept_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39778,
        41
  ),
    ),
  key = "orders_accept"
)

}

public val UiRes.string.orders_accept: StringResource by orders_accept_delegate

/**
 * Bytes 38992 to 39105, two bytes past order_type_unknown's end at 38990.
 */
private val orders_accept_active_order_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_active_order",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        38992,
        114
  ),
    ),
  key = "orders_accept_active_order"
)

}

public val UiRes.string.orders_accept_active_order: StringResource by orders_accept_active_order_delegate

/**
 * Bytes 39107 to 39169 (39107 + 63 - 1).
 */
private val orders_accept_order_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_order",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39107,
        63
  ),
    ),
  key = "orders_accept_order"
)

}

public val UiRes.string.orders_accept_order: StringResource by orders_accept_order_delegate

/**
 * Bytes 39171 to 39249, 79 bytes.
 */
private val orders_accept_scheduled_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_scheduled",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39171,
        79
  ),
    ),
  key = "orders_accept_scheduled"
)

}

public val UiRes.string.orders_accept_scheduled: StringResource by orders_accept_scheduled_delegate

/**
 * Bytes 39443 to 39521. In the file it follows orders_accept_taken_description (39251 to 39441),
 * the reverse of the declaration order.
 */
private val orders_accept_taken_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_taken",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39443,
        79
  ),
    ),
  key = "orders_accept_taken"
)

}

public val UiRes.string.orders_accept_taken: StringResource by orders_accept_taken_delegate

/**
 * Bytes 39251 to 39441, 191 bytes.
 */
private val orders_accept_taken_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_taken_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39251,
        191
  ),
    ),
  key = "orders_accept_taken_description"
)

}

public val UiRes.string.orders_accept_taken_description: StringResource
  by orders_accept_taken_description_delegate

/**
 * Bytes 39523 to 39615 (39523 + 93 - 1).
 */
private val orders_accept_unavailable_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accept_unavailable",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39523,
        93
  ),
    ),
  key = "orders_accept_unavailable"
)

}

public val UiRes.string.orders_accept_unavailable: StringResource by orders_accept_unavailable_delegate

/**
 * Bytes 39722 to 39776, placed after orders_accepted_upcoming (39617 to 39720) in the file.
 */
private val orders_accepted_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accepted",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39722,
        55
  ),
    ),
  key = "orders_accepted"
)

}

public val UiRes.string.orders_accepted: StringResource by orders_accepted_delegate

/**
 * Bytes 39617 to 39720, 104 bytes.
 */
private val orders_accepted_upcoming_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_accepted_upcoming",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39617,
        104
  ),
    ),
  key = "orders_accepted_upcoming"
)

}

public val UiRes.string.orders_accepted_upcoming: StringResource by orders_accepted_upcoming_delegate

/**
 * Bytes 39820 to 39857, two bytes past orders_accept's end at 39818.
 */
private val orders_destination_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_destination",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39820,
        38
  ),
    ),
  key = "orders_destination"
)

}

public val UiRes.string.orders_destination: StringResource by orders_destination_delegate

/**
 * Bytes 39904 to 39949. orders_details_title (39859 to 39902) comes before it in the file.
 */
private val orders_details_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_details",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39904,
        46
  ),
    ),
  key = "orders_details"
)

}

public val UiRes.string.orders_details: StringResource by orders_details_delegate

/**
 * Bytes 39859 to 39902 (39859 + 44 - 1).
 */
private val orders_details_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_details_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39859,
        44
  ),
    ),
  key = "orders_details_title"
)

}

public val UiRes.string.orders_details_title: StringResource by orders_details_title_delegate

/**
 * Bytes 39951 to 40017, 67 bytes.
 */
private val orders_dispatch_now_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_dispatch_now",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        39951,
        67
  ),
    ),
  key = "orders_dispatch_now"
)

}

public val UiRes.string.orders_dispatch_now: StringResource by orders_dispatch_now_delegate

/**
 * Bytes 40019 to 40069 (40019 + 51 - 1).
 */
private val orders_distance_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_distance",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40019,
        51
  ),
    ),
  key = "orders_distance"
)

}

public val UiRes.string.orders_distance: StringResource by orders_distance_delegate

/**
 * Bytes 40071 to 40125, 55 bytes.
 */
private val orders_duration_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_duration",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40071,
        55
  ),
    ),
  key = "orders_duration"
)

}

public val UiRes.string.orders_duration: StringResource by orders_duration_delegate

/**
 * Bytes 40590 to 40649. The description and both locating entries (40127 to 40588) come before it
 * in the file.
 */
private val orders_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40590,
        60
  ),
    ),
  key = "orders_empty"
)

}

public val UiRes.string.orders_empty: StringResource by orders_empty_delegate

/**
 * Bytes 40127 to 40322, 196 bytes.
 */
private val orders_empty_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_empty_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40127,
        196
  ),
    ),
  key = "orders_empty_description"
)

}

public val UiRes.string.orders_empty_description: StringResource by orders_empty_description_delegate

/**
 * Bytes 40324 to 40492 (40324 + 169 - 1).
 */
private val orders_empty_locating_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_empty_locating_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40324,
        169
  ),
    ),
  key = "orders_empty_locating_description"
)
}

public val UiRes.string.orders_empty_locating_description: StringResource
  by orders_empty_locating_description_delegate

/**
 * Bytes 40494 to 40588, 95 bytes.
 */
private val orders_empty_locating_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_empty_locating_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40494,
        95
  ),
    ),
  key = "orders_empty_locating_title"
)

}

public val UiRes.string.orders_empty_locating_title: StringResource by orders_empty_locating_title_delegate

/**
 * Bytes 40884 to 40982. Its description and show_all siblings (40651 to 40882) come before it in
 * the file.
 */
private val orders_filter_empty_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_filter_empty",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40884,
        99
  ),
    ),
  key = "orders_filter_empty"
)

}

public val UiRes.string.orders_filter_empty: StringResource by orders_filter_empty_delegate

/**
 * Bytes 40651 to 40817 (40651 + 167 - 1).
 */
private val orders_filter_empty_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_filter_empty_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40651,
        167
  ),
    ),
  key = "orders_filter_empty_description"
)
}

public val UiRes.string.orders_filter_empty_description: StringResource
  by orders_filter_empty_description_delegate

/**
 * Bytes 40819 to 40882, 64 bytes.
 */
private val orders_filter_empty_show_all_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_filter_empty_show_all",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40819,
        64
  ),
    ),
  key = "orders_filter_empty_show_all"
)

}

public val UiRes.string.orders_filter_empty_show_all: StringResource by orders_filter_empty_show_all_delegate

/**
 * Bytes 40984 to 41040 (40984 + 57 - 1).
 */
private val orders_go_offline_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_go_offline",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        40984,
        57
  ),
    ),
  key = "orders_go_offline"
)

}

public val UiRes.string.orders_go_offline: StringResource by orders_go_offline_delegate

/**
 * Bytes 41042 to 41085, 44 bytes.
 */
private val orders_go_online_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_go_online",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41042,
        44
  ),
    ),
  key = "orders_go_online"
)

}

public val UiRes.string.orders_go_online: StringResource by orders_go_online_delegate

/**
 * Bytes 41193 to 41285. orders_load_error_description (41087 to 41191) comes before it in the
 * file.
 */
private val orders_load_error_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_load_error",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41193,
        93
  ),
    ),
  key = "orders_load_error"
)

}

public val UiRes.string.orders_load_error: StringResource by orders_load_error_delegate

/**
 * Bytes 41087 to 41191 (41087 + 105 - 1).
 */
private val orders_load_error_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_load_error_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41087,
        105
  ),
    ),
  key = "orders_load_error_description"
)

}

public val UiRes.string.orders_load_error_description: StringResource by orders_load_error_description_delegate

/**
 * Bytes 41287 to 41604, 318 bytes.
 */
private val orders_location_permission_message_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_permission_message",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41287,
        318
  ),
    ),
  key = "orders_location_permission_message"
)
}

public val UiRes.string.orders_location_permission_message: StringResource
  by orders_location_permission_message_delegate

/**
 * Bytes 41606 to 41697 (41606 + 92 - 1).
 */
private val orders_location_permission_open_settings_delegate: Lazy<StringResource> =
    lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_permission_open_settings",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41606,
        92
  ),
    ),
  key = "orders_location_permission_open_settings"
)
}

public val UiRes.string.orders_location_permission_open_settings: StringResource
  by orders_location_permission_open_settings_delegate

/**
 * Bytes 41699 to 41790, 92 bytes, the same size as the open_settings entry before it.
 */
private val orders_location_permission_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_permission_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41699,
        92
  ),
    ),
  key = "orders_location_permission_title"
)

}

public val UiRes.string.orders_location_permission_title: StringResource
  by orders_location_permission_title_delegate

/**
 * Bytes 41792 to 41935 (41792 + 144 - 1).
 */
private val orders_location_reconnecting_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_reconnecting",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41792,
        144
  ),
    ),
  key = "orders_location_reconnecting"
)

}

public val UiRes.string.orders_location_reconnecting: StringResource by orders_location_reconnecting_delegate

/**
 * Bytes 41937 to 42238, 302 bytes.
 */
private val orders_location_restricted_message_delegate: Lazy<StringResource> =
    lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_restricted_message",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        41937,
        302
  ),
    ),
  key = "orders_location_restricted_message"
)
}

public val UiRes.string.orders_location_restricted_message: StringResource
  by orders_location_restricted_message_delegate

/**
 * Bytes 42240 to 42335 (42240 + 96 - 1).
 */
private val orders_location_restricted_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_restricted_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        42240,
        96
  ),
    ),
  key = "orders_location_restricted_title"
)

}

public val UiRes.string.orders_location_restricted_title: StringResource
  by orders_location_restricted_title_delegate

/**
 * Bytes 42337 to 42792. At 456 bytes this is the largest range declared here.
 */
private val orders_location_services_message_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_services_message",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        42337,
        456
  ),
    ),
  key = "orders_location_services_message"
)
}

public val UiRes.string.orders_location_services_message: StringResource
  by orders_location_services_message_delegate

/**
 * Bytes 42794 to 42883, 90 bytes.
 */
private val orders_location_services_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_services_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        42794,
        90
  ),
    ),
  key = "orders_location_services_title"
)

}

public val UiRes.string.orders_location_services_title: StringResource by orders_location_services_title_delegate

/**
 * Bytes 42885 to 42992 (42885 + 108 - 1).
 */
private val orders_location_share_failed_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_share_failed",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        42885,
        108
  ),
    ),
  key = "orders_location_share_failed"
)

}

public val UiRes.string.orders_location_share_failed: StringResource by orders_location_share_failed_delegate

/**
 * Bytes 42994 to 43039, 46 bytes.
 */
private val orders_location_share_progress_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_share_progress",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        42994,
        46
  ),
    ),
  key = "orders_location_share_progress"
)

}

public val UiRes.string.orders_location_share_progress: StringResource by orders_location_share_progress_delegate

/**
 * Bytes 43041 to 43135 (43041 + 95 - 1).
 */
private val orders_location_sharing_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_location_sharing",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43041,
        95
  ),
    ),
  key = "orders_location_sharing"
)

}

public val UiRes.string.orders_location_sharing: StringResource by orders_location_sharing_delegate

/**
 * Bytes 43137 to 43222, 86 bytes.
 */
private val orders_notifications_open_settings_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_notifications_open_settings",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43137,
        86
  ),
    ),
  key = "orders_notifications_open_settings"
)

}

public val UiRes.string.orders_notifications_open_settings: StringResource
  by orders_notifications_open_settings_delegate

/**
 * Bytes 43224 to 43572, 349 bytes.
 */
private val orders_notifications_required_message_delegate: Lazy<StringResource> =
    lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_notifications_required_message",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43224,
        349
  ),
    ),
  key = "orders_notifications_required_message"
)
}

public val UiRes.string.orders_notifications_required_message: StringResource
  by orders_notifications_required_message_delegate

/**
 * Bytes 43574 to 43660 (43574 + 87 - 1).
 */
private val orders_notifications_required_title_delegate: Lazy<StringResource> =
    lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_notifications_required_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43574,
        87
  ),
    ),
  key = "orders_notifications_required_title"
)
}

public val UiRes.string.orders_notifications_required_title: StringResource
  by orders_notifications_required_title_delegate

/**
 * Bytes 43662 to 43726, 65 bytes.
 */
private val orders_offer_rejected_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_offer_rejected",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43662,
        65
  ),
    ),
  key = "orders_offer_rejected"
)

}

public val UiRes.string.orders_offer_rejected: StringResource by orders_offer_rejected_delegate

/**
 * Bytes 44012 to 44049. The offline description and title (43728 to 44010) come before it in the
 * file.
 */
private val orders_offline_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_offline",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        44012,
        38
  ),
    ),
  key = "orders_offline"
)

}

public val UiRes.string.orders_offline: StringResource by orders_offline_delegate

/**
 * Bytes 43728 to 43945 (43728 + 218 - 1).
 */
private val orders_offline_description_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_offline_description",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43728,
        218
  ),
    ),
  key = "orders_offline_description"
)

}

public val UiRes.string.orders_offline_description: StringResource by orders_offline_description_delegate

/**
 * Bytes 43947 to 44010, 64 bytes.
 */
private val orders_offline_title_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_offline_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        43947,
        64
  ),
    ),
  key = "orders_offline_title"
)

}

public val UiRes.string.orders_offline_title: StringResource by orders_offline_title_delegate

/**
 * Bytes 44051 to 44091 (44051 + 41 - 1).
 */
private val orders_online_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_online",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        44051,
        41
  ),
    ),
  key = "orders_online"
)

}

public val UiRes.string.orders_online: StringResource by orders_online_delegate

/**
 * Bytes 44093 to 44129, the last declared range. Adding an entry means adding a delegate, a
 * property and a matching put in the function below.
 */
private val orders_pickup_delegate: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:orders_pickup",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(
    setOf(),
    "${MD}values/strings.commonMain.cvr",
        44093,
        37
  ),
    ),
  key = "orders_pickup"
)

}

public val UiRes.string.orders_pickup: StringResource by orders_pickup_delegate

/**
 * Callers must opt in to InternalResourceApi, and internal visibility limits calls to this module.
 * The function makes 100 MutableMap.put calls, one per resource, each keyed by the bare resource
 * name. put replaces any value already held under that key: an empty map ends with 100 entries,
 * while a map that already holds more_vehicle has that value overwritten by the one declared here.
 * Reading each property here forces its lazy delegate to build, so after one call every
 * StringResource in this file exists. The function returns nothing and keeps no reference to the
 * map.
 */
@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // Keys carry no string: prefix, unlike each resource's id, so a lookup with
  // string:more_support_description returns null from a plain map.
  map.put("more_support_description", UiRes.string.more_support_description)
  map.put("more_support_email_action", UiRes.string.more_support_email_action)
  map.put("more_support_title", UiRes.string.more_support_title)
  map.put("more_vehicle", UiRes.string.more_vehicle)
  map.put("my_orders", UiRes.string.my_orders)
  map.put("my_orders_active", UiRes.string.my_orders_active)
  map.put("my_orders_active_empty", UiRes.string.my_orders_active_empty)
  map.put("my_orders_cancel_scheduled", UiRes.string.my_orders_cancel_scheduled)
  map.put("my_orders_current", UiRes.string.my_orders_current)
  map.put("my_orders_history", UiRes.string.my_orders_history)
  map.put("my_orders_history_canceled", UiRes.string.my_orders_history_canceled)
  map.put("my_orders_history_completed", UiRes.string.my_orders_history_completed)
  map.put("my_orders_history_empty", UiRes.string.my_orders_history_empty)
  map.put("my_orders_history_offline", UiRes.string.my_orders_history_offline)
  map.put("my_orders_offline_description", UiRes.string.my_orders_offline_description)
  map.put("my_orders_open_current", UiRes.string.my_orders_open_current)
  map.put("my_orders_reminder_10", UiRes.string.my_orders_reminder_10)
  map.put("my_orders_reminder_30", UiRes.string.my_orders_reminder_30)
  map.put("my_orders_scheduled_canceled", UiRes.string.my_orders_scheduled_canceled)
  map.put("my_orders_scheduled_ready", UiRes.string.my_orders_scheduled_ready)
  map.put("my_orders_upcoming", UiRes.string.my_orders_upcoming)
  map.put("my_orders_upcoming_empty", UiRes.string.my_orders_upcoming_empty)
  map.put("next", UiRes.string.next)
  map.put("nogai_map_installing", UiRes.string.nogai_map_installing)
  map.put("nogai_map_load_error", UiRes.string.nogai_map_load_error)
  map.put("nogai_map_loading", UiRes.string.nogai_map_loading)
  map.put("nogai_map_marker_test", UiRes.string.nogai_map_marker_test)
  map.put("nogai_map_menu", UiRes.string.nogai_map_menu)
  map.put("nogai_map_preparing", UiRes.string.nogai_map_preparing)
  map.put("nogai_map_progress_percent", UiRes.string.nogai_map_progress_percent)
  map.put("nogai_map_search_empty", UiRes.string.nogai_map_search_empty)
  map.put("nogai_map_search_hint", UiRes.string.nogai_map_search_hint)
  map.put("nogai_map_search_no_location", UiRes.string.nogai_map_search_no_location)
  map.put("nogai_map_search_unavailable", UiRes.string.nogai_map_search_unavailable)
  map.put("nogai_map_search_unavailable_reason", UiRes.string.nogai_map_search_unavailable_reason)
  map.put("nogai_map_status_corrupted", UiRes.string.nogai_map_status_corrupted)
  map.put("nogai_map_status_failed", UiRes.string.nogai_map_status_failed)
  map.put("nogai_map_title", UiRes.string.nogai_map_title)
  map.put("notification_channel_live", UiRes.string.notification_channel_live)
  map.put("notification_channel_orders", UiRes.string.notification_channel_orders)
  map.put("notification_channel_shift", UiRes.string.notification_channel_shift)
  map.put("notification_channel_system", UiRes.string.notification_channel_system)
  map.put("order_completion_continue", UiRes.string.order_completion_continue)
  map.put("order_completion_earned", UiRes.string.order_completion_earned)
  map.put("order_completion_rate_title", UiRes.string.order_completion_rate_title)
  map.put("order_completion_skip", UiRes.string.order_completion_skip)
  map.put("order_completion_title", UiRes.string.order_completion_title)
  map.put("order_map_coordinates_unavailable", UiRes.string.order_map_coordinates_unavailable)
  map.put("order_map_placeholder", UiRes.string.order_map_placeholder)
  map.put("order_type_delivery", UiRes.string.order_type_delivery)
  map.put("order_type_package", UiRes.string.order_type_package)
  map.put("order_type_taxi", UiRes.string.order_type_taxi)
  map.put("order_type_unknown", UiRes.string.order_type_unknown)
  map.put("orders", UiRes.string.orders)
  map.put("orders_accept", UiRes.string.orders_accept)
  map.put("orders_accept_active_order", UiRes.string.orders_accept_active_order)
  map.put("orders_accept_order", UiRes.string.orders_accept_order)
  map.put("orders_accept_scheduled", UiRes.string.orders_accept_scheduled)
  map.put("orders_accept_taken", UiRes.string.orders_accept_taken)
  map.put("orders_accept_taken_description", UiRes.string.orders_accept_taken_description)
  map.put("orders_accept_unavailable", UiRes.string.orders_accept_unavailable)
  map.put("orders_accepted", UiRes.string.orders_accepted)
  map.put("orders_accepted_upcoming", UiRes.string.orders_accepted_upcoming)
  map.put("orders_destination", UiRes.string.orders_destination)
  map.put("orders_details", UiRes.string.orders_details)
  map.put("orders_details_title", UiRes.string.orders_details_title)
  map.put("orders_dispatch_now", UiRes.string.orders_dispatch_now)
  map.put("orders_distance", UiRes.string.orders_distance)
  map.put("orders_duration", UiRes.string.orders_duration)
  map.put("orders_empty", UiRes.string.orders_empty)
  map.put("orders_empty_description", UiRes.string.orders_empty_description)
  map.put("orders_empty_locating_description", UiRes.string.orders_empty_locating_description)
  map.put("orders_empty_locating_title", UiRes.string.orders_empty_locating_title)
  map.put("orders_filter_empty", UiRes.string.orders_filter_empty)
  map.put("orders_filter_empty_description", UiRes.string.orders_filter_empty_description)
  map.put("orders_filter_empty_show_all", UiRes.string.orders_filter_empty_show_all)
  map.put("orders_go_offline", UiRes.string.orders_go_offline)
  map.put("orders_go_online", UiRes.string.orders_go_online)
  map.put("orders_load_error", UiRes.string.orders_load_error)
  map.put("orders_load_error_description", UiRes.string.orders_load_error_description)
  map.put("orders_location_permission_message", UiRes.string.orders_location_permission_message)
  // Wrapped only for line length; it is the same key-to-property pairing as the single-line puts.
  map.put("orders_location_permission_open_settings",
      UiRes.string.orders_location_permission_open_settings)
  map.put("orders_location_permission_title", UiRes.string.orders_location_permission_title)
  map.put("orders_location_reconnecting", UiRes.string.orders_location_reconnecting)
  map.put("orders_location_restricted_message", UiRes.string.orders_location_restricted_message)
  map.put("orders_location_restricted_title", UiRes.string.orders_location_restricted_title)
  map.put("orders_location_services_message", UiRes.string.orders_location_services_message)
  map.put("orders_location_services_title", UiRes.string.orders_location_services_title)
  map.put("orders_location_share_failed", UiRes.string.orders_location_share_failed)
  map.put("orders_location_share_progress", UiRes.string.orders_location_share_progress)
  map.put("orders_location_sharing", UiRes.string.orders_location_sharing)
  map.put("orders_notifications_open_settings", UiRes.string.orders_notifications_open_settings)
  // Also wrapped for length. The key and the property name still match character for character.
  map.put("orders_notifications_required_message",
      UiRes.string.orders_notifications_required_message)
  map.put("orders_notifications_required_title", UiRes.string.orders_notifications_required_title)
  map.put("orders_offer_rejected", UiRes.string.orders_offer_rejected)
  map.put("orders_offline", UiRes.string.orders_offline)
  map.put("orders_offline_description", UiRes.string.orders_offline_description)
  map.put("orders_offline_title", UiRes.string.orders_offline_title)
  map.put("orders_online", UiRes.string.orders_online)
  // Last put. Put order matters only for maps that keep insertion order, such as the LinkedHashMap
  // that mutableMapOf returns.
  map.put("orders_pickup", UiRes.string.orders_pickup)
}
