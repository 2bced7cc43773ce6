/*
 * Declares lazily built StringResource values for com.meltara.ui as extension properties on
 * UiRes.string, and registers each of them by key in a map the caller supplies. Every property
 * pairs an id of the form "string:<key>" with the bare key and one ResourceItem. That item names
 * the packaged strings.commonMain.cvr file through the MD prefix and gives the byte offset and
 * size of the entry inside it. Nothing is read from the file here; the offset and size are used
 * later, when a StringResource is resolved into text. _collectCommonMainString2Resources reads
 * every property, so calling it forces every resource in this file to be built.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every ResourceItem path in this file. It must name the directory where
 * strings.commonMain.cvr is actually packaged for com.meltara.ui. If it changes without the packaged
 * location changing too, every string here points at a path that does not exist. The compiler
 * cannot catch that, so the break only shows when a string is read.
 */
private const val MD = "composeResources/com.meltara.ui/"

/**
 * lazy builds the StringResource on first access and caches it. The default lazy mode synchronizes
 * that first build, so concurrent first reads get the same instance. The opt-in is needed because
 * the StringResource and ResourceItem constructors used below belong to the experimental resource
 * API.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_load_error: StringResource by lazy {
      // The id, the key, the property name and the key used in the registration map below must all
      // agree. The item covers bytes 17019 through 17113, since offset 17019 plus size 95 is
      // 17114, and that end is exclusive.
      StringResource("string:earnings_load_error", "earnings_load_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17019, 95),
      ))
    }

/**
 * The qualifier set is empty, which means no locale or configuration variant exists for this
 * string. So this single item is the one chosen in every environment.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_month: StringResource by lazy {
      // The entry starts at 17115, one byte after earnings_load_error ends at 17114, and runs for
      // 42 bytes. Most neighbouring entries follow this pattern: next offset = offset + size + 1.
      StringResource("string:earnings_month", "earnings_month", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17115, 42),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_orders_count: StringResource by lazy {
      // The entry spans bytes 17158 through 17214, since 17158 + 57 = 17215. Byte 17216 then
      // starts earnings_recent_empty, not earnings_recent.
      StringResource("string:earnings_orders_count", "earnings_orders_count", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17158, 57),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_recent: StringResource by lazy {
      // Offset 17342 is higher than earnings_recent_empty's 17216, even though this property is
      // declared first. 17216 + 125 = 17341, so this record follows that one in the file.
      // Declaration order and file order need not match; only each offset and size pair has to be
      // right.
      StringResource("string:earnings_recent", "earnings_recent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17342, 67),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_recent_empty: StringResource by lazy {
      // The entry covers bytes 17216 through 17340, at 125 bytes. If this size were too small, the
      // resolved record would be cut short. If it were too large, it would run into
      // earnings_recent at 17342.
      StringResource("string:earnings_recent_empty", "earnings_recent_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17216, 125),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_stub_description: StringResource by lazy {
      // The entry is 181 bytes starting at 17410, directly after earnings_recent (17342 + 67 =
      // 17409). The size counts bytes in the file, so it need not equal the character length of
      // the displayed text.
      StringResource("string:earnings_stub_description", "earnings_stub_description", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17410, 181),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_today: StringResource by lazy {
      // The entry starts at 17592, right after earnings_stub_description's 17410 + 181 = 17591
      // end, and is 42 bytes long.
      StringResource("string:earnings_today", "earnings_today", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17592, 42),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.earnings_week: StringResource by lazy {
      // The entry covers bytes 17635 through 17679. A stale offset here would still compile, but
      // it would read a different part of the file.
      StringResource("string:earnings_week", "earnings_week", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17635, 45),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.edit: StringResource by lazy {
      // The id "string:edit" and the key "edit" differ only by the "string:" prefix. The map
      // registration below uses the bare key.
      StringResource("string:edit", "edit", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17718, 36),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.empty: StringResource by lazy {
      // The entry starts at 17755, just after edit's 17718 + 36 = 17754. It is 29 bytes, the same
      // size as the error entry that follows.
      StringResource("string:empty", "empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17755, 29),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.error: StringResource by lazy {
      // The entry spans 17785 through 17813 (17785 + 29 = 17814). The next entry,
      // feedback_account_suspended, starts at 17815.
      StringResource("string:error", "error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17785, 29),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_account_suspended: StringResource by lazy {
      // At 306 bytes, this is one of the largest entries here; it covers bytes 17815 through
      // 18120.
      StringResource("string:feedback_account_suspended", "feedback_account_suspended", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17815, 306),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_active_jobs_exist: StringResource by lazy {
      // The entry starts at 18122, one byte after feedback_account_suspended's 17815 + 306 =
      // 18121, and spans 250 bytes.
      StringResource("string:feedback_active_jobs_exist", "feedback_active_jobs_exist", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18122, 250),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_already_exists: StringResource by lazy {
      // The entry covers bytes 18373 through 18455. Like every item in this file, it uses the same
      // MD-based path, so one wrong prefix breaks all of them at once.
      StringResource("string:feedback_already_exists", "feedback_already_exists", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18373, 83),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_cancelled: StringResource by lazy {
      // 18457 + 62 = 18519, so this entry ends just before feedback_concurrent_update begins at
      // 18520.
      StringResource("string:feedback_cancelled", "feedback_cancelled", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18457, 62),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_concurrent_update: StringResource by lazy {
      // The entry spans 246 bytes from 18520. The next entry begins at 18767, after 18520 + 246 =
      // 18766.
      StringResource("string:feedback_concurrent_update", "feedback_concurrent_update", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18520, 246),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_device_banned: StringResource by lazy {
      // The entry covers bytes 18767 through 18868, at 102 bytes.
      StringResource("string:feedback_device_banned", "feedback_device_banned", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18767, 102),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_failed_precondition: StringResource by lazy {
      // The entry starts at 18870, one byte after feedback_device_banned ends (18767 + 102 =
      // 18869).
      StringResource("string:feedback_failed_precondition", "feedback_failed_precondition", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18870, 112),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_field_locked: StringResource by lazy {
      // The entry is 293 bytes, from 18983 through 19275.
      StringResource("string:feedback_field_locked", "feedback_field_locked", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18983, 293),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_fill_phone: StringResource by lazy {
      // The entry starts at 19277, following feedback_field_locked's 18983 + 293 = 19276, and is
      // 83 bytes long.
      StringResource("string:feedback_fill_phone", "feedback_fill_phone", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19277, 83),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_fill_required: StringResource by lazy {
      // The entry spans 19361 through 19470 (19361 + 110 = 19471).
      StringResource("string:feedback_fill_required", "feedback_fill_required", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19361, 110),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_forbidden: StringResource by lazy {
      // The entry is 118 bytes at 19472. The next entry begins at 19591 because 19472 + 118 =
      // 19590.
      StringResource("string:feedback_forbidden", "feedback_forbidden", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19472, 118),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_invalid_input: StringResource by lazy {
      // The entry covers bytes 19591 through 19688.
      StringResource("string:feedback_invalid_input", "feedback_invalid_input", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19591, 98),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_location_permission: StringResource by lazy {
      // The entry starts at 19690, right after feedback_invalid_input's 19591 + 98 = 19689, and
      // spans 100 bytes.
      StringResource("string:feedback_location_permission", "feedback_location_permission", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19690, 100),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_location_unavailable: StringResource by lazy {
      // The entry is 129 bytes from 19791, ending before 19920.
      StringResource("string:feedback_location_unavailable", "feedback_location_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19791, 129),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_not_found: StringResource by lazy {
      // The entry spans 19921 through 19990, at 70 bytes.
      StringResource("string:feedback_not_found", "feedback_not_found", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19921, 70),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_notifications_required: StringResource by lazy {
      // The entry starts at 19992 (19921 + 70 = 19991) and is 111 bytes long.
      StringResource("string:feedback_notifications_required", "feedback_notifications_required", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19992, 111),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_offline: StringResource by lazy {
      // The entry covers bytes 20104 through 20195.
      StringResource("string:feedback_offline", "feedback_offline", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20104, 92),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_otp_incomplete: StringResource by lazy {
      // The entry starts at 20197, after feedback_offline's 20104 + 92 = 20196, and spans 87
      // bytes.
      StringResource("string:feedback_otp_incomplete", "feedback_otp_incomplete", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20197, 87),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_otp_invalid: StringResource by lazy {
      // The entry spans 20285 through 20380 (20285 + 96 = 20381).
      StringResource("string:feedback_otp_invalid", "feedback_otp_invalid", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20285, 96),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_otp_sent: StringResource by lazy {
      // The entry is 61 bytes at 20382, ending at byte 20442.
      StringResource("string:feedback_otp_sent", "feedback_otp_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20382, 61),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_photo_pick_failed: StringResource by lazy {
      // The entry starts at 20444, one byte after feedback_otp_sent's 20382 + 61 = 20443, and
      // spans 142 bytes.
      StringResource("string:feedback_photo_pick_failed", "feedback_photo_pick_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20444, 142),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_photo_upload_failed: StringResource by lazy {
      // The entry covers bytes 20587 through 20734, at 148 bytes.
      StringResource("string:feedback_photo_upload_failed", "feedback_photo_upload_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20587, 148),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_profile_saved: StringResource by lazy {
      // The entry starts at 20736 (20587 + 148 = 20735) and is 74 bytes long.
      StringResource("string:feedback_profile_saved", "feedback_profile_saved", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20736, 74),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_rate_limited: StringResource by lazy {
      // The entry spans 20811 through 20943.
      StringResource("string:feedback_rate_limited", "feedback_rate_limited", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20811, 133),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_request_in_progress: StringResource by lazy {
      // The entry starts at 20945, right after feedback_rate_limited's 20811 + 133 = 20944, and
      // spans 140 bytes.
      StringResource("string:feedback_request_in_progress", "feedback_request_in_progress", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20945, 140),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_server: StringResource by lazy {
      // The entry covers bytes 21086 through 21220 (21086 + 135 = 21221).
      StringResource("string:feedback_server", "feedback_server", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21086, 135),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_session_expired: StringResource by lazy {
      // The entry is 124 bytes from 21222; the next entry begins at 21347.
      StringResource("string:feedback_session_expired", "feedback_session_expired", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21222, 124),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_timeout: StringResource by lazy {
      // The entry spans 21347 through 21466, at 120 bytes.
      StringResource("string:feedback_timeout", "feedback_timeout", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21347, 120),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_type_error: StringResource by lazy {
      // The entry starts at 21468, after feedback_timeout's 21347 + 120 = 21467, and is 43 bytes
      // long.
      StringResource("string:feedback_type_error", "feedback_type_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21468, 43),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_type_info: StringResource by lazy {
      // The entry covers bytes 21512 through 21565.
      StringResource("string:feedback_type_info", "feedback_type_info", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21512, 54),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_type_success: StringResource by lazy {
      // The entry starts at 21567 (21512 + 54 = 21566) and spans 45 bytes.
      StringResource("string:feedback_type_success", "feedback_type_success", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21567, 45),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_type_warning: StringResource by lazy {
      // The entry spans 21613 through 21665, at 53 bytes.
      StringResource("string:feedback_type_warning", "feedback_type_warning", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21613, 53),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_unavailable: StringResource by lazy {
      // The entry starts at 21667, one byte after feedback_type_warning's 21613 + 53 = 21666, and
      // is 92 bytes long.
      StringResource("string:feedback_unavailable", "feedback_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21667, 92),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_unknown: StringResource by lazy {
      // The entry covers bytes 21760 through 21899 (21760 + 140 = 21900).
      StringResource("string:feedback_unknown", "feedback_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21760, 140),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_worker_onboarding: StringResource by lazy {
      // The entry is 158 bytes from 21901. It ends at 22058, and the next byte in use is 22060,
      // which starts feedback_worker_recheck_go_online.
      StringResource("string:feedback_worker_onboarding", "feedback_worker_onboarding", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21901, 158),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_worker_recheck: StringResource by lazy {
      // Offset 22282 comes after feedback_worker_recheck_go_online, even though this property is
      // declared first. 22060 + 221 = 22281, so this 311-byte record follows that one in the file.
      StringResource("string:feedback_worker_recheck", "feedback_worker_recheck", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22282, 311),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.feedback_worker_recheck_go_online: StringResource by lazy {
      // The entry starts at 22060, right after feedback_worker_onboarding (21901 + 158 = 22059),
      // and spans 221 bytes, ending at 22280.
      StringResource("string:feedback_worker_recheck_go_online", "feedback_worker_recheck_go_online", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22060, 221),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_catalog_unavailable: StringResource by lazy {
      // The entry starts at 22594, after feedback_worker_recheck's 22282 + 311 = 22593, and covers
      // 192 bytes.
      StringResource("string:geo_data_catalog_unavailable", "geo_data_catalog_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22594, 192),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_check_failed: StringResource by lazy {
      // The entry spans 22787 through 22895 (22787 + 109 = 22896).
      StringResource("string:geo_data_check_failed", "geo_data_check_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22787, 109),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_check_updates: StringResource by lazy {
      // The entry is 82 bytes from 22897, ending at byte 22978.
      StringResource("string:geo_data_check_updates", "geo_data_check_updates", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22897, 82),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_corrupted: StringResource by lazy {
      // The entry starts at 22980 (22897 + 82 = 22979) and spans 86 bytes.
      StringResource("string:geo_data_corrupted", "geo_data_corrupted", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22980, 86),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_dataset_name: StringResource by lazy {
      // The entry covers bytes 23067 through 23155, at 89 bytes.
      StringResource("string:geo_data_dataset_name", "geo_data_dataset_name", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23067, 89),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_addresses: StringResource by lazy {
      // The entry starts at 23157, one byte after geo_data_dataset_name's 23067 + 89 = 23156, and
      // is 57 bytes long.
      StringResource("string:geo_data_diag_component_addresses", "geo_data_diag_component_addresses", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23157, 57),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_boundary: StringResource by lazy {
      // The entry spans 23215 through 23274 (23215 + 60 = 23275).
      StringResource("string:geo_data_diag_component_boundary", "geo_data_diag_component_boundary", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23215, 60),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_glyphs: StringResource by lazy {
      // The entry is 54 bytes from 23276; the next entry begins at 23331.
      StringResource("string:geo_data_diag_component_glyphs", "geo_data_diag_component_glyphs", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23276, 54),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_map_tiles: StringResource by lazy {
      // The entry covers bytes 23331 through 23387.
      StringResource("string:geo_data_diag_component_map_tiles", "geo_data_diag_component_map_tiles", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23331, 57),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_poi: StringResource by lazy {
      // The entry starts at 23389 (23331 + 57 = 23388). At 39 bytes, it is among the shorter
      // entries here.
      StringResource("string:geo_data_diag_component_poi", "geo_data_diag_component_poi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23389, 39),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_routing: StringResource by lazy {
      // The entry spans 23429 through 23491, at 63 bytes.
      StringResource("string:geo_data_diag_component_routing", "geo_data_diag_component_routing", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23429, 63),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_search: StringResource by lazy {
      // The entry starts at 23493, after geo_data_diag_component_routing's 23429 + 63 = 23492, and
      // spans 54 bytes.
      StringResource("string:geo_data_diag_component_search", "geo_data_diag_component_search", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23493, 54),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_component_styles: StringResource by lazy {
      // The entry covers bytes 23548 through 23601 (23548 + 54 = 23602).
      StringResource("string:geo_data_diag_component_styles", "geo_data_diag_component_styles", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23548, 54),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_dataset: StringResource by lazy {
      // The entry is 41 bytes at 23603, ending at byte 23643.
      StringResource("string:geo_data_diag_dataset", "geo_data_diag_dataset", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23603, 41),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_last_error: StringResource by lazy {
      // The entry starts at 23645 (23603 + 41 = 23644) and spans 76 bytes.
      StringResource("string:geo_data_diag_last_error", "geo_data_diag_last_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23645, 76),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_schema: StringResource by lazy {
      // The entry covers bytes 23722 through 23757, at 36 bytes.
      StringResource("string:geo_data_diag_schema", "geo_data_diag_schema", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23722, 36),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_search_rows: StringResource by lazy {
      // The entry starts at 23759, one byte after geo_data_diag_schema's 23722 + 36 = 23758, and
      // is 65 bytes long.
      StringResource("string:geo_data_diag_search_rows", "geo_data_diag_search_rows", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23759, 65),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_status_corrupted: StringResource by lazy {
      // The entry spans 23825 through 23870 (23825 + 46 = 23871).
      StringResource("string:geo_data_diag_status_corrupted", "geo_data_diag_status_corrupted", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23825, 46),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_status_installing: StringResource by lazy {
      // The entry is 55 bytes from 23872; the next entry begins at 23928.
      StringResource("string:geo_data_diag_status_installing", "geo_data_diag_status_installing", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23872, 55),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_status_missing: StringResource by lazy {
      // The entry covers bytes 23928 through 23975.
      StringResource("string:geo_data_diag_status_missing", "geo_data_diag_status_missing", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23928, 48),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_status_not_installed: StringResource by lazy {
      // The entry starts at 23977 (23928 + 48 = 23976) and spans 62 bytes.
      StringResource("string:geo_data_diag_status_not_installed", "geo_data_diag_status_not_installed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23977, 62),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diag_status_ready: StringResource by lazy {
      // The entry spans 24040 through 24081. 24040 + 42 = 24082, so the next record, at 24083, is
      // geo_data_diagnostics_hide.
      StringResource("string:geo_data_diag_status_ready", "geo_data_diag_status_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24040, 42),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diagnostics: StringResource by lazy {
      // Offset 24251 places this entry after both the _hide and _show entries, even though it is
      // declared before them. 24165 + 85 = 24250, so it begins right after
      // geo_data_diagnostics_show.
      StringResource("string:geo_data_diagnostics", "geo_data_diagnostics", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24251, 60),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diagnostics_hide: StringResource by lazy {
      // The entry starts at 24083, directly after geo_data_diag_status_ready, and spans 81 bytes,
      // ending at 24163.
      StringResource("string:geo_data_diagnostics_hide", "geo_data_diagnostics_hide", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24083, 81),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_diagnostics_show: StringResource by lazy {
      // The entry starts at 24165 (24083 + 81 = 24164) and covers 85 bytes, through 24249.
      StringResource("string:geo_data_diagnostics_show", "geo_data_diagnostics_show", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24165, 85),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_download_continue: StringResource by lazy {
      // The entry starts at 24312, after geo_data_diagnostics' 24251 + 60 = 24311, and spans 142
      // bytes.
      StringResource("string:geo_data_download_continue", "geo_data_download_continue", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24312, 142),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_download_progress: StringResource by lazy {
      // The entry covers bytes 24455 through 24496 (24455 + 42 = 24497).
      StringResource("string:geo_data_download_progress", "geo_data_download_progress", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24455, 42),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_download_ready: StringResource by lazy {
      // The entry is 63 bytes from 24498, ending at byte 24560.
      StringResource("string:geo_data_download_ready", "geo_data_download_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24498, 63),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_download_title: StringResource by lazy {
      // The entry starts at 24562 (24498 + 63 = 24561) and spans 103 bytes.
      StringResource("string:geo_data_download_title", "geo_data_download_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24562, 103),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_download_update_title: StringResource by lazy {
      // The entry covers bytes 24666 through 24743, at 78 bytes.
      StringResource("string:geo_data_download_update_title", "geo_data_download_update_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24666, 78),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_map_not_ready: StringResource by lazy {
      // The entry starts at 24745, one byte after geo_data_download_update_title's 24666 + 78 =
      // 24744, and is 70 bytes long.
      StringResource("string:geo_data_map_not_ready", "geo_data_map_not_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24745, 70),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_map_ready: StringResource by lazy {
      // The entry spans 24816 through 24873 (24816 + 58 = 24874).
      StringResource("string:geo_data_map_ready", "geo_data_map_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24816, 58),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_menu: StringResource by lazy {
      // The entry is 53 bytes at 24875; the next entry begins at 24929.
      StringResource("string:geo_data_menu", "geo_data_menu", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24875, 53),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_no_network: StringResource by lazy {
      // The entry covers bytes 24929 through 25123, at 195 bytes.
      StringResource("string:geo_data_no_network", "geo_data_no_network", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24929, 195),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_corrupted: StringResource by lazy {
      // The entry starts at 25125 (24929 + 195 = 25124) and spans 60 bytes.
      StringResource("string:geo_data_phase_corrupted", "geo_data_phase_corrupted", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25125, 60),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_failed: StringResource by lazy {
      // The entry spans 25186 through 25230, at 45 bytes.
      StringResource("string:geo_data_phase_failed", "geo_data_phase_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25186, 45),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_installed: StringResource by lazy {
      // The entry starts at 25232, after geo_data_phase_failed's 25186 + 45 = 25231, and is 76
      // bytes long.
      StringResource("string:geo_data_phase_installed", "geo_data_phase_installed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25232, 76),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_installing: StringResource by lazy {
      // The entry covers bytes 25309 through 25369 (25309 + 61 = 25370).
      StringResource("string:geo_data_phase_installing", "geo_data_phase_installing", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25309, 61),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_not_installed: StringResource by lazy {
      // The entry is 72 bytes from 25371, ending at byte 25442.
      StringResource("string:geo_data_phase_not_installed", "geo_data_phase_not_installed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25371, 72),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_ready: StringResource by lazy {
      // The entry starts at 25444 (25371 + 72 = 25443) and spans 44 bytes.
      StringResource("string:geo_data_phase_ready", "geo_data_phase_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25444, 44),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_updating: StringResource by lazy {
      // The entry covers bytes 25489 through 25551, at 63 bytes.
      StringResource("string:geo_data_phase_updating", "geo_data_phase_updating", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25489, 63),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_phase_validating: StringResource by lazy {
      // The entry starts at 25553, one byte after geo_data_phase_updating's 25489 + 63 = 25552.
      // 25553 + 61 = 25614, so the next record, geo_data_repair_failed, starts at 25615.
      StringResource("string:geo_data_phase_validating", "geo_data_phase_validating", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25553, 61),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_repair: StringResource by lazy {
      // Offset 25738 follows geo_data_repair_failed, even though this property is declared
      // earlier. 25615 + 122 = 25737, so this 55-byte entry comes right after that record.
      StringResource("string:geo_data_repair", "geo_data_repair", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25738, 55),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_repair_failed: StringResource by lazy {
      // The entry starts at 25615, directly after geo_data_phase_validating, and spans 122 bytes,
      // through 25736.
      StringResource("string:geo_data_repair_failed", "geo_data_repair_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25615, 122),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_search_not_ready: StringResource by lazy {
      // The entry starts at 25794, after geo_data_repair's 25738 + 55 = 25793, and covers 81
      // bytes.
      StringResource("string:geo_data_search_not_ready", "geo_data_search_not_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25794, 81),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_search_ready: StringResource by lazy {
      // The entry spans 25876 through 25932. 25876 + 57 = 25933, so the next record, at 25934, is
      // geo_data_size_mb.
      StringResource("string:geo_data_search_ready", "geo_data_search_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25876, 57),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_size: StringResource by lazy {
      // Offset 25971 puts this entry after geo_data_size_mb, even though it is declared first.
      // 25934 + 36 = 25970, so this 37-byte entry follows that record.
      StringResource("string:geo_data_size", "geo_data_size", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25971, 37),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_size_mb: StringResource by lazy {
      // The entry starts at 25934, directly after geo_data_search_ready, and spans 36 bytes,
      // through 25969.
      StringResource("string:geo_data_size_mb", "geo_data_size_mb", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25934, 36),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_status: StringResource by lazy {
      // The entry starts at 26009, after geo_data_size's 25971 + 37 = 26008, and covers 39 bytes.
      StringResource("string:geo_data_status", "geo_data_status", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26009, 39),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_title: StringResource by lazy {
      // The entry spans 26049 through 26102 (26049 + 54 = 26103).
      StringResource("string:geo_data_title", "geo_data_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26049, 54),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_up_to_date: StringResource by lazy {
      // The entry is 99 bytes from 26104, ending at byte 26202.
      StringResource("string:geo_data_up_to_date", "geo_data_up_to_date", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26104, 99),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_update: StringResource by lazy {
      // The entry is 47 bytes at offset 26606, so it covers 26606 through 26652. As with every
      // item, the offset is only meaningful relative to the packaged file's current contents.
      StringResource("string:geo_data_update", "geo_data_update", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26606, 47),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi, because applying that marker to a declaration passes
 * the opt-in requirement on to its users.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each put stores a property under its bare key, without the "string:" prefix, and replaces any
  // entry the caller's map already holds for that key. Reading the property here also triggers its
  // lazy build. The map is neither cleared nor returned, so the caller owns it and may fill it
  // from other sources too.
  map.put("earnings_load_error", UiRes.string.earnings_load_error)
  map.put("earnings_month", UiRes.string.earnings_month)
  map.put("earnings_orders_count", UiRes.string.earnings_orders_count)
  map.put("earnings_recent", UiRes.string.earnings_recent)
  map.put("earnings_recent_empty", UiRes.string.earnings_recent_empty)
  map.put("earnings_stub_description", UiRes.string.earnings_stub_description)
  map.put("earnings_today", UiRes.string.earnings_today)
  map.put("earnings_week", UiRes.string.earnings_week)
  // The string literal key must match the property's own key. A mismatch would register the
  // resource under a name that lookups by its real key never find, and the compiler cannot detect
  // that.
  map.put("edit", UiRes.string.edit)
  map.put("empty", UiRes.string.empty)
  map.put("error", UiRes.string.error)
  map.put("feedback_account_suspended", UiRes.string.feedback_account_suspended)
  map.put("feedback_active_jobs_exist", UiRes.string.feedback_active_jobs_exist)
  map.put("feedback_already_exists", UiRes.string.feedback_already_exists)
  map.put("feedback_cancelled", UiRes.string.feedback_cancelled)
  map.put("feedback_concurrent_update", UiRes.string.feedback_concurrent_update)
  map.put("feedback_device_banned", UiRes.string.feedback_device_banned)
  map.put("feedback_failed_precondition", UiRes.string.feedback_failed_precondition)
  map.put("feedback_field_locked", UiRes.string.feedback_field_locked)
  map.put("feedback_fill_phone", UiRes.string.feedback_fill_phone)
  map.put("feedback_fill_required", UiRes.string.feedback_fill_required)
  map.put("feedback_forbidden", UiRes.string.feedback_forbidden)
  map.put("feedback_invalid_input", UiRes.string.feedback_invalid_input)
  map.put("feedback_location_permission", UiRes.string.feedback_location_permission)
  map.put("feedback_location_unavailable", UiRes.string.feedback_location_unavailable)
  map.put("feedback_not_found", UiRes.string.feedback_not_found)
  map.put("feedback_notifications_required", UiRes.string.feedback_notifications_required)
  // Registration order follows declaration order rather than file offset order. A map keyed by
  // string does not depend on insertion order for lookups, so the order here has no effect on the
  // result.
  map.put("feedback_offline", UiRes.string.feedback_offline)
  map.put("feedback_otp_incomplete", UiRes.string.feedback_otp_incomplete)
  map.put("feedback_otp_invalid", UiRes.string.feedback_otp_invalid)
  map.put("feedback_otp_sent", UiRes.string.feedback_otp_sent)
  map.put("feedback_photo_pick_failed", UiRes.string.feedback_photo_pick_failed)
  map.put("feedback_photo_upload_failed", UiRes.string.feedback_photo_upload_failed)
  map.put("feedback_profile_saved", UiRes.string.feedback_profile_saved)
  map.put("feedback_rate_limited", UiRes.string.feedback_rate_limited)
  map.put("feedback_request_in_progress", UiRes.string.feedback_request_in_progress)
  map.put("feedback_server", UiRes.string.feedback_server)
  map.put("feedback_session_expired", UiRes.string.feedback_session_expired)
  map.put("feedback_timeout", UiRes.string.feedback_timeout)
  map.put("feedback_type_error", UiRes.string.feedback_type_error)
  map.put("feedback_type_info", UiRes.string.feedback_type_info)
  map.put("feedback_type_success", UiRes.string.feedback_type_success)
  map.put("feedback_type_warning", UiRes.string.feedback_type_warning)
  map.put("feedback_unavailable", UiRes.string.feedback_unavailable)
  map.put("feedback_unknown", UiRes.string.feedback_unknown)
  map.put("feedback_worker_onboarding", UiRes.string.feedback_worker_onboarding)
  map.put("feedback_worker_recheck", UiRes.string.feedback_worker_recheck)
  // This entry is registered after feedback_worker_recheck, although its record sits earlier in
  // the file. Only the key-to-property pairing matters here.
  map.put("feedback_worker_recheck_go_online", UiRes.string.feedback_worker_recheck_go_online)
  map.put("geo_data_catalog_unavailable", UiRes.string.geo_data_catalog_unavailable)
  map.put("geo_data_check_failed", UiRes.string.geo_data_check_failed)
  map.put("geo_data_check_updates", UiRes.string.geo_data_check_updates)
  map.put("geo_data_corrupted", UiRes.string.geo_data_corrupted)
  map.put("geo_data_dataset_name", UiRes.string.geo_data_dataset_name)
  map.put("geo_data_diag_component_addresses", UiRes.string.geo_data_diag_component_addresses)
  map.put("geo_data_diag_component_boundary", UiRes.string.geo_data_diag_component_boundary)
  map.put("geo_data_diag_component_glyphs", UiRes.string.geo_data_diag_component_glyphs)
  map.put("geo_data_diag_component_map_tiles", UiRes.string.geo_data_diag_component_map_tiles)
  map.put("geo_data_diag_component_poi", UiRes.string.geo_data_diag_component_poi)
  map.put("geo_data_diag_component_routing", UiRes.string.geo_data_diag_component_routing)
  map.put("geo_data_diag_component_search", UiRes.string.geo_data_diag_component_search)
  map.put("geo_data_diag_component_styles", UiRes.string.geo_data_diag_component_styles)
  map.put("geo_data_diag_dataset", UiRes.string.geo_data_diag_dataset)
  map.put("geo_data_diag_last_error", UiRes.string.geo_data_diag_last_error)
  map.put("geo_data_diag_schema", UiRes.string.geo_data_diag_schema)
  map.put("geo_data_diag_search_rows", UiRes.string.geo_data_diag_search_rows)
  map.put("geo_data_diag_status_corrupted", UiRes.string.geo_data_diag_status_corrupted)
  map.put("geo_data_diag_status_installing", UiRes.string.geo_data_diag_status_installing)
  map.put("geo_data_diag_status_missing", UiRes.string.geo_data_diag_status_missing)
  map.put("geo_data_diag_status_not_installed", UiRes.string.geo_data_diag_status_not_installed)
  map.put("geo_data_diag_status_ready", UiRes.string.geo_data_diag_status_ready)
  // Each call evaluates its property, so the first run of this function builds every
  // StringResource in the file. Later runs return the cached instances from lazy.
  map.put("geo_data_diagnostics", UiRes.string.geo_data_diagnostics)
  map.put("geo_data_diagnostics_hide", UiRes.string.geo_data_diagnostics_hide)
  map.put("geo_data_diagnostics_show", UiRes.string.geo_data_diagnostics_show)
  map.put("geo_data_download_continue", UiRes.string.geo_data_download_continue)
  map.put("geo_data_download_progress", UiRes.string.geo_data_download_progress)
  map.put("geo_data_download_ready", UiRes.string.geo_data_download_ready)
  map.put("geo_data_download_title", UiRes.string.geo_data_download_title)
  map.put("geo_data_download_update_title", UiRes.string.geo_data_download_update_title)
  map.put("geo_data_map_not_ready", UiRes.string.geo_data_map_not_ready)
  map.put("geo_data_map_ready", UiRes.string.geo_data_map_ready)
  map.put("geo_data_menu", UiRes.string.geo_data_menu)
  map.put("geo_data_no_network", UiRes.string.geo_data_no_network)
  map.put("geo_data_phase_corrupted", UiRes.string.geo_data_phase_corrupted)
  map.put("geo_data_phase_failed", UiRes.string.geo_data_phase_failed)
  map.put("geo_data_phase_installed", UiRes.string.geo_data_phase_installed)
  map.put("geo_data_phase_installing", UiRes.string.geo_data_phase_installing)
  map.put("geo_data_phase_not_installed", UiRes.string.geo_data_phase_not_installed)
  map.put("geo_data_phase_ready", UiRes.string.geo_data_phase_ready)
  map.put("geo_data_phase_updating", UiRes.string.geo_data_phase_updating)
  map.put("geo_data_phase_validating", UiRes.string.geo_data_phase_validating)
  // Like geo_data_size and geo_data_size_mb below, this key is registered before its _failed
  // sibling, in declaration order.
  map.put("geo_data_repair", UiRes.string.geo_data_repair)
  map.put("geo_data_repair_failed", UiRes.string.geo_data_repair_failed)
  map.put("geo_data_search_not_ready", UiRes.string.geo_data_search_not_ready)
  map.put("geo_data_search_ready", UiRes.string.geo_data_search_ready)
  map.put("geo_data_size", UiRes.string.geo_data_size)
  map.put("geo_data_size_mb", UiRes.string.geo_data_size_mb)
  map.put("geo_data_status", UiRes.string.geo_data_status)
  map.put("geo_data_title", UiRes.string.geo_data_title)
  map.put("geo_data_up_to_date", UiRes.string.geo_data_up_to_date)
  // After this last put, the caller's map holds the 100 keys declared in this file, all distinct.
  // Its total size grows by fewer than 100 only if some of these keys were already present.
  map.put("geo_data_update", UiRes.string.geo_data_update)
}
