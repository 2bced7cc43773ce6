/*
 * Builds string resources for the Compose Multiplatform resource library and registers them by
 * key, all backed by a single packed file, values/strings.commonMain.cvr, under the
 * composeResources/com.meltara.ui/ directory. Each extension property on UiRes.string creates its
 * StringResource on first access. That resource's id is the key with a "string:" prefix, and its
 * one ResourceItem has no qualifiers and names a byte offset and length inside that file. The
 * collector function reads each of these properties and stores it in a caller's map under its bare
 * key, so calling it forces every lazy value here to be built. The file-level opt-in lets this
 * code use ResourceItem and the other InternalResourceApi members without opting in on each
 * declaration.
 */
@file:OptIn(InternalResourceApi::class)

package com.meltara.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix that every ResourceItem path below starts with; each path appends
 * values/strings.commonMain.cvr to it, so all entries read from the same single file.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * Fills the caller's mutable map with one key-to-resource pair per string key. Each key is the
 * same text as the property it reads and as the part of the resource id after "string:", so
 * map["retry"] ends up holding UiRes.string.retry. Reading a property here runs its lazy
 * initializer if that has not happened yet. put replaces an existing value under the same key
 * rather than failing, and nothing already in the map is removed. Because the function itself
 * carries InternalResourceApi, every caller must opt in to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString5Resources(map: MutableMap<String, StringResource>) {
  // Puts run in sorted key order, starting with the orders_ group; a LinkedHashMap passed in keeps
  // this order when iterated, while a HashMap does not.
  map.put("orders_price", UiRes.string.orders_price)
  map.put("orders_reject_offer", UiRes.string.orders_reject_offer)
  map.put("orders_route_distance", UiRes.string.orders_route_distance)
  map.put("orders_route_duration", UiRes.string.orders_route_duration)
  map.put("orders_scheduled_at", UiRes.string.orders_scheduled_at)
  map.put("orders_shift_connecting", UiRes.string.orders_shift_connecting)
  map.put("orders_shift_go_offline_message", UiRes.string.orders_shift_go_offline_message)
  map.put("orders_shift_go_offline_title", UiRes.string.orders_shift_go_offline_title)
  map.put("orders_shift_go_online_message", UiRes.string.orders_shift_go_online_message)
  map.put("orders_shift_go_online_title", UiRes.string.orders_shift_go_online_title)
  map.put("orders_shift_locating", UiRes.string.orders_shift_locating)
  map.put("phone_action_call", UiRes.string.phone_action_call)
  map.put("phone_action_copy", UiRes.string.phone_action_copy)
  map.put("push_notification_default_title", UiRes.string.push_notification_default_title)
  map.put("refresh", UiRes.string.refresh)
  map.put("retry", UiRes.string.retry)
  map.put("save", UiRes.string.save)
  map.put("search", UiRes.string.search)
  map.put("settings_appearance", UiRes.string.settings_appearance)
  map.put("settings_new_orders_push_subtitle", UiRes.string.settings_new_orders_push_subtitle)
  map.put("settings_new_orders_push_title", UiRes.string.settings_new_orders_push_title)
  map.put("settings_notifications_allow", UiRes.string.settings_notifications_allow)
  map.put("settings_notifications_allow_subtitle", UiRes.string.settings_notifications_allow_subtitle)
  map.put("settings_notifications_open_cd", UiRes.string.settings_notifications_open_cd)
  map.put("settings_notifications_title", UiRes.string.settings_notifications_title)
  map.put("settings_notifications_yol_body", UiRes.string.settings_notifications_yol_body)
  map.put("settings_notifications_yoldas_body", UiRes.string.settings_notifications_yoldas_body)
  map.put("settings_theme_dark", UiRes.string.settings_theme_dark)
  map.put("settings_theme_light", UiRes.string.settings_theme_light)
  map.put("settings_theme_manual", UiRes.string.settings_theme_manual)
  map.put("settings_theme_system", UiRes.string.settings_theme_system)
  map.put("worker_account_edit_profile", UiRes.string.worker_account_edit_profile)
  map.put("worker_account_edit_vehicle", UiRes.string.worker_account_edit_vehicle)
  map.put("worker_account_empty_name", UiRes.string.worker_account_empty_name)
  map.put("worker_account_load_error", UiRes.string.worker_account_load_error)
  map.put("worker_account_phone", UiRes.string.worker_account_phone)
  map.put("worker_account_recheck_body", UiRes.string.worker_account_recheck_body)
  map.put("worker_account_resubmit", UiRes.string.worker_account_resubmit)
  map.put("worker_account_retry", UiRes.string.worker_account_retry)
  map.put("worker_account_save", UiRes.string.worker_account_save)
  map.put("worker_account_status_approved", UiRes.string.worker_account_status_approved)
  map.put("worker_account_status_incomplete", UiRes.string.worker_account_status_incomplete)
  map.put("worker_account_status_pending", UiRes.string.worker_account_status_pending)
  map.put("worker_account_status_recheck", UiRes.string.worker_account_status_recheck)
  map.put("worker_account_status_rejected", UiRes.string.worker_account_status_rejected)
  map.put("worker_account_title", UiRes.string.worker_account_title)
  map.put("worker_account_vehicle_locked_hint", UiRes.string.worker_account_vehicle_locked_hint)
  map.put("worker_account_vehicle_support_hint", UiRes.string.worker_account_vehicle_support_hint)
  map.put("worker_inbox_accepted_title", UiRes.string.worker_inbox_accepted_title)
  map.put("worker_inbox_canceled_title", UiRes.string.worker_inbox_canceled_title)
  map.put("worker_inbox_mark_all_read", UiRes.string.worker_inbox_mark_all_read)
  map.put("worker_inbox_new_offer_title", UiRes.string.worker_inbox_new_offer_title)
  map.put("yol_address_picker_address_only_hint", UiRes.string.yol_address_picker_address_only_hint)
  map.put("yol_address_picker_book_empty", UiRes.string.yol_address_picker_book_empty)
  map.put("yol_address_picker_change_address", UiRes.string.yol_address_picker_change_address)
  map.put("yol_address_picker_change_on_map", UiRes.string.yol_address_picker_change_on_map)
  map.put("yol_address_picker_destination_title",
      UiRes.string.yol_address_picker_destination_title)
  map.put("yol_address_picker_freeform_address", UiRes.string.yol_address_picker_freeform_address)
  map.put("yol_address_picker_freeform_settlement",
      UiRes.string.yol_address_picker_freeform_settlement)
  map.put("yol_address_picker_freeform_title", UiRes.string.yol_address_picker_freeform_title)
  map.put("yol_address_picker_geotag", UiRes.string.yol_address_picker_geotag)
  map.put("yol_address_picker_map_hint", UiRes.string.yol_address_picker_map_hint)
  map.put("yol_address_picker_map_point_only", UiRes.string.yol_address_picker_map_point_only)
  map.put("yol_address_picker_need_point", UiRes.string.yol_address_picker_need_point)
  map.put("yol_address_picker_needs_map_point", UiRes.string.yol_address_picker_needs_map_point)
  map.put("yol_address_picker_no_coords_badge", UiRes.string.yol_address_picker_no_coords_badge)
  map.put("yol_address_picker_no_place_here", UiRes.string.yol_address_picker_no_place_here)
  map.put("yol_address_picker_no_selection", UiRes.string.yol_address_picker_no_selection)
  map.put("yol_address_picker_nothing_found_prompt",
      UiRes.string.yol_address_picker_nothing_found_prompt)
  map.put("yol_address_picker_open_search_results",
      UiRes.string.yol_address_picker_open_search_results)
  map.put("yol_address_picker_origin_title", UiRes.string.yol_address_picker_origin_title)
  map.put("yol_address_picker_save_empty", UiRes.string.yol_address_picker_save_empty)
  map.put("yol_address_picker_save_title", UiRes.string.yol_address_picker_save_title)
  map.put("yol_address_picker_search_destination",
      UiRes.string.yol_address_picker_search_destination)
  map.put("yol_address_picker_search_origin", UiRes.string.yol_address_picker_search_origin)
  map.put("yol_address_picker_search_save", UiRes.string.yol_address_picker_search_save)
  map.put("yol_address_picker_selected", UiRes.string.yol_address_picker_selected)
  map.put("yol_address_picker_use_manual_address",
      UiRes.string.yol_address_picker_use_manual_address)
  map.put("yol_addresses_add", UiRes.string.yol_addresses_add)
  map.put("yol_addresses_apartment", UiRes.string.yol_addresses_apartment)
  map.put("yol_addresses_apartment_building", UiRes.string.yol_addresses_apartment_building)
  map.put("yol_addresses_comment", UiRes.string.yol_addresses_comment)
  map.put("yol_addresses_comment_for_driver", UiRes.string.yol_addresses_comment_for_driver)
  map.put("yol_addresses_comment_placeholder", UiRes.string.yol_addresses_comment_placeholder)
  map.put("yol_addresses_default", UiRes.string.yol_addresses_default)
  map.put("yol_addresses_delete_message", UiRes.string.yol_addresses_delete_message)
  map.put("yol_addresses_delete_title", UiRes.string.yol_addresses_delete_title)
  map.put("yol_addresses_deleted", UiRes.string.yol_addresses_deleted)
  map.put("yol_addresses_edit", UiRes.string.yol_addresses_edit)
  map.put("yol_addresses_empty", UiRes.string.yol_addresses_empty)
  map.put("yol_addresses_empty_description", UiRes.string.yol_addresses_empty_description)
  map.put("yol_addresses_entrance", UiRes.string.yol_addresses_entrance)
  map.put("yol_addresses_floor", UiRes.string.yol_addresses_floor)
  map.put("yol_addresses_house", UiRes.string.yol_addresses_house)
  map.put("yol_addresses_load_error", UiRes.string.yol_addresses_load_error)
  map.put("yol_addresses_name_hint", UiRes.string.yol_addresses_name_hint)
  map.put("yol_addresses_picker_title", UiRes.string.yol_addresses_picker_title)
  map.put("yol_addresses_primary", UiRes.string.yol_addresses_primary)
  map.put("yol_addresses_saved", UiRes.string.yol_addresses_saved)
  // Last of the entries; map[key] for any name not put here returns null.
  map.put("yol_addresses_section_delivery", UiRes.string.yol_addresses_section_delivery)
}

/**
 * The lazy delegate builds the resource once and then caches it; the default lazy mode is
 * synchronized, so concurrent first reads still produce a single instance. The item reads 44 bytes
 * starting at offset 44131, covering 44131 through 44174. The next entry begins at 44176, so one
 * byte is skipped between neighbouring segments.
 */
internal val UiRes.string.orders_price: StringResource by lazy {
      StringResource("string:orders_price", "orders_price", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44131, 44)
      ))
    }

/**
 * Offset 44176 is the previous end, 44175, plus one; with length 51 this segment covers 44176
 * through 44226. These positions are tied to the file's exact layout, so a change in any earlier
 * segment's length shifts every later offset.
 */
internal val UiRes.string.orders_reject_offer: StringResource by lazy {
      StringResource("string:orders_reject_offer", "orders_reject_offer", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44176, 51)
      ))
    }

/**
 * The empty first argument to ResourceItem is its qualifier set. With no qualifiers and only one
 * item, this item is the one picked in every environment; no locale- or theme-specific variant of
 * this key is declared here.
 */
internal val UiRes.string.orders_route_distance: StringResource by lazy {
      StringResource("string:orders_route_distance", "orders_route_distance", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44228, 57)
      ))
    }

/**
 * The id string:orders_route_duration and the key orders_route_duration differ only by the string:
 * prefix; the collector's map uses the bare key.
 */
internal val UiRes.string.orders_route_duration: StringResource by lazy {
      StringResource("string:orders_route_duration", "orders_route_duration", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44286, 53)
      ))
    }

/**
 * 44340 plus 55 gives 44395, the single byte skipped before orders_shift_connecting at 44396.
 */
internal val UiRes.string.orders_scheduled_at: StringResource by lazy {
      StringResource("string:orders_scheduled_at", "orders_scheduled_at", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44340, 55)
      ))
    }

/**
 * 83 bytes from 44396 cover 44396 through 44478, leaving 44479 unread before the go-offline
 * message.
 */
internal val UiRes.string.orders_shift_connecting: StringResource by lazy {
      StringResource("string:orders_shift_connecting", "orders_shift_connecting", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44396, 83)
      ))
    }

/**
 * At 207 bytes, this is the longest orders_ segment here, spanning 44480 through 44686. The id and
 * key arguments are split over two lines only for width.
 */
internal val UiRes.string.orders_shift_go_offline_message: StringResource by lazy {
      StringResource("string:orders_shift_go_offline_message",
          "orders_shift_go_offline_message", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44480, 207)
      ))
    }

/**
 * Covers 44688 through 44756; offline title and message are separate keys with separate segments,
 * so updating one leaves the other's numbers untouched.
 */
internal val UiRes.string.orders_shift_go_offline_title: StringResource by lazy {
      StringResource("string:orders_shift_go_offline_title", "orders_shift_go_offline_title",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44688, 69)
      ))
    }

/**
 * 130 bytes from 44758 end at 44887; the online title follows at 44889.
 */
internal val UiRes.string.orders_shift_go_online_message: StringResource by lazy {
      StringResource("string:orders_shift_go_online_message",
          "orders_shift_go_online_message", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44758, 130)
      ))
    }

internal val UiRes.string.orders_shift_go_online_title: StringResource by lazy {
      StringResource("string:orders_shift_go_online_title", "orders_shift_go_online_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44889, 72)
      ))
    }

/**
 * Ends at 45062. The next entry, phone_action_call, starts at 45095, so bytes 45063 through 45094,
 * 32 in all, are read by no property here. When segments are ordered by offset, this is the only
 * pair that is not exactly one byte apart.
 */
internal val UiRes.string.orders_shift_locating: StringResource by lazy {
      StringResource("string:orders_shift_locating", "orders_shift_locating", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 44962, 101)
      ))
    }

/**
 * First segment after that 32-byte stretch; from here the one-byte spacing resumes, since 45095
 * plus 49 is 45144 and phone_action_copy sits at 45145.
 */
internal val UiRes.string.phone_action_call: StringResource by lazy {
      StringResource("string:phone_action_call", "phone_action_call", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45095, 49)
      ))
    }

internal val UiRes.string.phone_action_copy: StringResource by lazy {
      StringResource("string:phone_action_copy", "phone_action_copy", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45145, 69)
      ))
    }

/**
 * The long key wraps onto a second line in the constructor call; the id is still the key with the
 * string: prefix, and the segment runs 45215 through 45269.
 */
internal val UiRes.string.push_notification_default_title: StringResource by lazy {
      StringResource("string:push_notification_default_title",
          "push_notification_default_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45215, 55)
      ))
    }

internal val UiRes.string.refresh: StringResource by lazy {
      StringResource("string:refresh", "refresh", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45271, 39)
      ))
    }

/**
 * The top-level retry key, 37 bytes at 45311; worker_account_retry further down is a different key
 * with its own segment at 47666.
 */
internal val UiRes.string.retry: StringResource by lazy {
      StringResource("string:retry", "retry", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45311, 37)
      ))
    }

/**
 * save at 45349 with 36 bytes ends at 45384, and search follows at 45386. The similarly named
 * worker_account_save reads 47719 onward instead.
 */
internal val UiRes.string.save: StringResource by lazy {
      StringResource("string:save", "save", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45349, 36)
      ))
    }

/**
 * At 30 bytes, this is the shortest segment referenced here, covering 45386 through 45415.
 */
internal val UiRes.string.search: StringResource by lazy {
      StringResource("string:search", "search", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45386, 30)
      ))
    }

internal val UiRes.string.settings_appearance: StringResource by lazy {
      StringResource("string:settings_appearance", "settings_appearance", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45417, 55)
      ))
    }

/**
 * 133 bytes from 45473 end at 45605; the matching title starts at 45607.
 */
internal val UiRes.string.settings_new_orders_push_subtitle: StringResource by lazy {
      StringResource("string:settings_new_orders_push_subtitle",
          "settings_new_orders_push_subtitle", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45473, 133)
      ))
    }

internal val UiRes.string.settings_new_orders_push_title: StringResource by lazy {
      StringResource("string:settings_new_orders_push_title", "settings_new_orders_push_title",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45607, 70)
      ))
    }

/**
 * Properties are declared in key order, but the file is not: this entry sits at 45888, after
 * settings_notifications_allow_subtitle, which runs from 45678 for 209 bytes to 45886. An offset
 * therefore cannot be inferred from where a property appears among the declarations.
 */
internal val UiRes.string.settings_notifications_allow: StringResource by lazy {
      StringResource("string:settings_notifications_allow", "settings_notifications_allow",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45888, 92)
      ))
    }

/**
 * Declared after settings_notifications_allow yet stored earlier, directly after
 * settings_new_orders_push_title, since 45607 plus 70 is 45677 and one byte is skipped before
 * 45678.
 */
internal val UiRes.string.settings_notifications_allow_subtitle: StringResource by lazy {
      StringResource("string:settings_notifications_allow_subtitle",
          "settings_notifications_allow_subtitle", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45678, 209)
      ))
    }

/**
 * Covers 45981 through 46074; settings_notifications_title follows at 46076.
 */
internal val UiRes.string.settings_notifications_open_cd: StringResource by lazy {
      StringResource("string:settings_notifications_open_cd",
          "settings_notifications_open_cd", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 45981, 94)
      ))
    }

internal val UiRes.string.settings_notifications_title: StringResource by lazy {
      StringResource("string:settings_notifications_title", "settings_notifications_title",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46076, 92)
      ))
    }

/**
 * 275 bytes from 46169 end at 46443, and the next key's segment starts at 46445.
 */
internal val UiRes.string.settings_notifications_yol_body: StringResource by lazy {
      StringResource("string:settings_notifications_yol_body",
          "settings_notifications_yol_body", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46169, 275)
      ))
    }

/**
 * 250 bytes from 46445 end at 46694, one byte before settings_theme_dark at 46696.
 */
internal val UiRes.string.settings_notifications_yoldas_body: StringResource by lazy {
      StringResource("string:settings_notifications_yoldas_body",
          "settings_notifications_yoldas_body", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46445, 250)
      ))
    }

/**
 * The four settings_theme_ entries sit back to back from 46696 to 46887, at 43, 48, 49 and 49
 * bytes, each followed by one skipped byte.
 */
internal val UiRes.string.settings_theme_dark: StringResource by lazy {
      StringResource("string:settings_theme_dark", "settings_theme_dark", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46696, 43)
      ))
    }

internal val UiRes.string.settings_theme_light: StringResource by lazy {
      StringResource("string:settings_theme_light", "settings_theme_light", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46740, 48)
      ))
    }

internal val UiRes.string.settings_theme_manual: StringResource by lazy {
      StringResource("string:settings_theme_manual", "settings_theme_manual", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46789, 49)
      ))
    }

internal val UiRes.string.settings_theme_system: StringResource by lazy {
      StringResource("string:settings_theme_system", "settings_theme_system", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46839, 49)
      ))
    }

/**
 * 83 bytes from 46889 reach 46971; edit_vehicle starts at 46973.
 */
internal val UiRes.string.worker_account_edit_profile: StringResource by lazy {
      StringResource("string:worker_account_edit_profile", "worker_account_edit_profile", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46889, 83)
      ))
    }

internal val UiRes.string.worker_account_edit_vehicle: StringResource by lazy {
      StringResource("string:worker_account_edit_vehicle", "worker_account_edit_vehicle", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 46973, 59)
      ))
    }

internal val UiRes.string.worker_account_empty_name: StringResource by lazy {
      StringResource("string:worker_account_empty_name", "worker_account_empty_name", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47033, 69)
      ))
    }

/**
 * Covers 47103 through 47207, 105 bytes; worker_account_phone starts at 47209.
 */
internal val UiRes.string.worker_account_load_error: StringResource by lazy {
      StringResource("string:worker_account_load_error", "worker_account_load_error", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47103, 105)
      ))
    }

internal val UiRes.string.worker_account_phone: StringResource by lazy {
      StringResource("string:worker_account_phone", "worker_account_phone", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47209, 48)
      ))
    }

/**
 * At 319 bytes, this is the longest segment referenced here, running 47258 through 47576.
 */
internal val UiRes.string.worker_account_recheck_body: StringResource by lazy {
      StringResource("string:worker_account_recheck_body", "worker_account_recheck_body", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47258, 319)
      ))
    }

/**
 * 47578 plus 87 is 47665, the skipped byte before worker_account_retry at 47666.
 */
internal val UiRes.string.worker_account_resubmit: StringResource by lazy {
      StringResource("string:worker_account_resubmit", "worker_account_resubmit", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47578, 87)
      ))
    }

internal val UiRes.string.worker_account_retry: StringResource by lazy {
      StringResource("string:worker_account_retry", "worker_account_retry", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47666, 52)
      ))
    }

internal val UiRes.string.worker_account_save: StringResource by lazy {
      StringResource("string:worker_account_save", "worker_account_save", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47719, 51)
      ))
    }

/**
 * The five status keys occupy one contiguous run from 47771 to 48152: approved 62, incomplete 88,
 * pending 65, recheck 101 and rejected 62 bytes.
 */
internal val UiRes.string.worker_account_status_approved: StringResource by lazy {
      StringResource("string:worker_account_status_approved", "worker_account_status_approved",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47771, 62)
      ))
    }

internal val UiRes.string.worker_account_status_incomplete: StringResource by lazy {
      StringResource("string:worker_account_status_incomplete",
          "worker_account_status_incomplete", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47834, 88)
      ))
    }

internal val UiRes.string.worker_account_status_pending: StringResource by lazy {
      StringResource("string:worker_account_status_pending", "worker_account_status_pending",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47923, 65)
      ))
    }

/**
 * Starts at 47989, where pending ends at 47987 and 47988 is skipped; 101 bytes carry it to 48089.
 */
internal val UiRes.string.worker_account_status_recheck: StringResource by lazy {
      StringResource("string:worker_account_status_recheck", "worker_account_status_recheck",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 47989, 101)
      ))
    }

internal val UiRes.string.worker_account_status_rejected: StringResource by lazy {
      StringResource("string:worker_account_status_rejected", "worker_account_status_rejected",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48091, 62)
      ))
    }

internal val UiRes.string.worker_account_title: StringResource by lazy {
      StringResource("string:worker_account_title", "worker_account_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48154, 48)
      ))
    }

/**
 * 214 bytes from 48203 end at 48416; vehicle_support_hint starts at 48418.
 */
internal val UiRes.string.worker_account_vehicle_locked_hint: StringResource by lazy {
      StringResource("string:worker_account_vehicle_locked_hint",
          "worker_account_vehicle_locked_hint", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48203, 214)
      ))
    }

/**
 * Covers 48418 through 48548, so the first worker_inbox_ entry lands at 48550.
 */
internal val UiRes.string.worker_account_vehicle_support_hint: StringResource by lazy {
      StringResource("string:worker_account_vehicle_support_hint",
          "worker_account_vehicle_support_hint", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48418, 131)
      ))
    }

/**
 * The four worker_inbox_ entries run from 48550 to 48824, at 67, 71, 70 and 64 bytes.
 */
internal val UiRes.string.worker_inbox_accepted_title: StringResource by lazy {
      StringResource("string:worker_inbox_accepted_title", "worker_inbox_accepted_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48550, 67)
      ))
    }

internal val UiRes.string.worker_inbox_canceled_title: StringResource by lazy {
      StringResource("string:worker_inbox_canceled_title", "worker_inbox_canceled_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48618, 71)
      ))
    }

internal val UiRes.string.worker_inbox_mark_all_read: StringResource by lazy {
      StringResource("string:worker_inbox_mark_all_read", "worker_inbox_mark_all_read", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48690, 70)
      ))
    }

internal val UiRes.string.worker_inbox_new_offer_title: StringResource by lazy {
      StringResource("string:worker_inbox_new_offer_title", "worker_inbox_new_offer_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48761, 64)
      ))
    }

/**
 * First yol_address_picker_ entry, 104 bytes from 48826 to 48929.
 */
internal val UiRes.string.yol_address_picker_address_only_hint: StringResource by lazy {
      StringResource("string:yol_address_picker_address_only_hint",
          "yol_address_picker_address_only_hint", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48826, 104)
      ))
    }

/**
 * 197 bytes from 48931 end at 49127, leaving 49128 unread before change_address at 49129.
 */
internal val UiRes.string.yol_address_picker_book_empty: StringResource by lazy {
      StringResource("string:yol_address_picker_book_empty", "yol_address_picker_book_empty",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 48931, 197)
      ))
    }

internal val UiRes.string.yol_address_picker_change_address: StringResource by lazy {
      StringResource("string:yol_address_picker_change_address",
          "yol_address_picker_change_address", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49129, 77)
      ))
    }

internal val UiRes.string.yol_address_picker_change_on_map: StringResource by lazy {
      StringResource("string:yol_address_picker_change_on_map", "yol_address_picker_change_on_map",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49207, 80)
      ))
    }

/**
 * 56 bytes at 49288 cover 49288 through 49343; freeform_address follows at 49345.
 */
internal val UiRes.string.yol_address_picker_destination_title: StringResource by lazy {
      StringResource("string:yol_address_picker_destination_title",
          "yol_address_picker_destination_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49288, 56)
      ))
    }

internal val UiRes.string.yol_address_picker_freeform_address: StringResource by lazy {
      StringResource("string:yol_address_picker_freeform_address",
          "yol_address_picker_freeform_address", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49345, 59)
      ))
    }

/**
 * 49405 plus 90 is 49495, the skipped byte before freeform_title at 49496.
 */
internal val UiRes.string.yol_address_picker_freeform_settlement: StringResource by lazy {
      StringResource("string:yol_address_picker_freeform_settlement",
          "yol_address_picker_freeform_settlement", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49405, 90)
      ))
    }

internal val UiRes.string.yol_address_picker_freeform_title: StringResource by lazy {
      StringResource("string:yol_address_picker_freeform_title",
          "yol_address_picker_freeform_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49496, 77)
      ))
    }

internal val UiRes.string.yol_address_picker_geotag: StringResource by lazy {
      StringResource("string:yol_address_picker_geotag", "yol_address_picker_geotag", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49574, 57)
      ))
    }

/**
 * Covers 49632 through 49734; map_point_only begins at 49736.
 */
internal val UiRes.string.yol_address_picker_map_hint: StringResource by lazy {
      StringResource("string:yol_address_picker_map_hint", "yol_address_picker_map_hint", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49632, 103)
      ))
    }

internal val UiRes.string.yol_address_picker_map_point_only: StringResource by lazy {
      StringResource("string:yol_address_picker_map_point_only",
          "yol_address_picker_map_point_only", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49736, 85)
      ))
    }

/**
 * need_point and needs_map_point are separate keys with nearly identical names. need_point reads
 * 165 bytes at 49822, while needs_map_point reads 158 bytes at 49988, so choosing the wrong
 * property yields a different segment.
 */
internal val UiRes.string.yol_address_picker_need_point: StringResource by lazy {
      StringResource("string:yol_address_picker_need_point", "yol_address_picker_need_point", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49822, 165)
      ))
    }

internal val UiRes.string.yol_address_picker_needs_map_point: StringResource by lazy {
      StringResource("string:yol_address_picker_needs_map_point",
          "yol_address_picker_needs_map_point", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 49988, 158)
      ))
    }

internal val UiRes.string.yol_address_picker_no_coords_badge: StringResource by lazy {
      StringResource("string:yol_address_picker_no_coords_badge",
          "yol_address_picker_no_coords_badge", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50147, 66)
      ))
    }

/**
 * 212 bytes from 50214 reach 50425; no_selection starts at 50427.
 */
internal val UiRes.string.yol_address_picker_no_place_here: StringResource by lazy {
      StringResource("string:yol_address_picker_no_place_here",
          "yol_address_picker_no_place_here", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50214, 212)
      ))
    }

internal val UiRes.string.yol_address_picker_no_selection: StringResource by lazy {
      StringResource("string:yol_address_picker_no_selection", "yol_address_picker_no_selection",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50427, 127)
      ))
    }

/**
 * Covers 50555 through 50641; open_search_results follows at 50643.
 */
internal val UiRes.string.yol_address_picker_nothing_found_prompt: StringResource by lazy {
      StringResource("string:yol_address_picker_nothing_found_prompt",
          "yol_address_picker_nothing_found_prompt", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50555, 87)
      ))
    }

internal val UiRes.string.yol_address_picker_open_search_results: StringResource by lazy {
      StringResource("string:yol_address_picker_open_search_results",
          "yol_address_picker_open_search_results", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50643, 90)
      ))
    }

internal val UiRes.string.yol_address_picker_origin_title: StringResource by lazy {
      StringResource("string:yol_address_picker_origin_title", "yol_address_picker_origin_title",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50734, 55)
      ))
    }

/**
 * 169 bytes from 50790 end at 50958; save_title is placed at 50960.
 */
internal val UiRes.string.yol_address_picker_save_empty: StringResource by lazy {
      StringResource("string:yol_address_picker_save_empty", "yol_address_picker_save_empty", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50790, 169)
      ))
    }

internal val UiRes.string.yol_address_picker_save_title: StringResource by lazy {
      StringResource("string:yol_address_picker_save_title", "yol_address_picker_save_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 50960, 69)
      ))
    }

internal val UiRes.string.yol_address_picker_search_destination: StringResource by lazy {
      StringResource("string:yol_address_picker_search_destination",
          "yol_address_picker_search_destination", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51030, 89)
      ))
    }

/**
 * 51120 plus 92 is 51212, the skipped byte before search_save at 51213.
 */
internal val UiRes.string.yol_address_picker_search_origin: StringResource by lazy {
      StringResource("string:yol_address_picker_search_origin", "yol_address_picker_search_origin",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51120, 92)
      ))
    }

internal val UiRes.string.yol_address_picker_search_save: StringResource by lazy {
      StringResource("string:yol_address_picker_search_save", "yol_address_picker_search_save",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51213, 102)
      ))
    }

internal val UiRes.string.yol_address_picker_selected: StringResource by lazy {
      StringResource("string:yol_address_picker_selected", "yol_address_picker_selected", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51316, 75)
      ))
    }

/**
 * Last yol_address_picker_ entry, 113 bytes ending at 51504; yol_addresses_add starts at 51506.
 */
internal val UiRes.string.yol_address_picker_use_manual_address: StringResource by lazy {
      StringResource("string:yol_address_picker_use_manual_address",
          "yol_address_picker_use_manual_address", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51392, 113)
      ))
    }

/**
 * 61 bytes from 51506 end at 51566, and the next stored segment is
 * yol_addresses_apartment_building at 51568, not yol_addresses_apartment.
 */
internal val UiRes.string.yol_addresses_add: StringResource by lazy {
      StringResource("string:yol_addresses_add", "yol_addresses_add", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51506, 61)
      ))
    }

/**
 * Declared before yol_addresses_apartment_building but stored after it: the building entry spans
 * 51568 through 51659, and this one starts at 51661.
 */
internal val UiRes.string.yol_addresses_apartment: StringResource by lazy {
      StringResource("string:yol_addresses_apartment", "yol_addresses_apartment", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51661, 55)
      ))
    }

internal val UiRes.string.yol_addresses_apartment_building: StringResource by lazy {
      StringResource("string:yol_addresses_apartment_building",
          "yol_addresses_apartment_building", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51568, 92)
      ))
    }

/**
 * The three comment entries are stored as comment_for_driver at 51717, comment_placeholder at
 * 51822 and then this plain key at 51924, so the shortest name comes last in the file.
 */
internal val UiRes.string.yol_addresses_comment: StringResource by lazy {
      StringResource("string:yol_addresses_comment", "yol_addresses_comment", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51924, 61)
      ))
    }

/**
 * 104 bytes from 51717 end at 51820; comment_placeholder starts at 51822.
 */
internal val UiRes.string.yol_addresses_comment_for_driver: StringResource by lazy {
      StringResource("string:yol_addresses_comment_for_driver",
          "yol_addresses_comment_for_driver", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51717, 104)
      ))
    }

internal val UiRes.string.yol_addresses_comment_placeholder: StringResource by lazy {
      StringResource("string:yol_addresses_comment_placeholder",
          "yol_addresses_comment_placeholder", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51822, 101)
      ))
    }

internal val UiRes.string.yol_addresses_default: StringResource by lazy {
      StringResource("string:yol_addresses_default", "yol_addresses_default", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 51986, 77)
      ))
    }

/**
 * 160 bytes from 52064 reach 52223; delete_title follows at 52225.
 */
internal val UiRes.string.yol_addresses_delete_message: StringResource by lazy {
      StringResource("string:yol_addresses_delete_message", "yol_addresses_delete_message", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52064, 160)
      ))
    }

internal val UiRes.string.yol_addresses_delete_title: StringResource by lazy {
      StringResource("string:yol_addresses_delete_title", "yol_addresses_delete_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52225, 70)
      ))
    }

internal val UiRes.string.yol_addresses_deleted: StringResource by lazy {
      StringResource("string:yol_addresses_deleted", "yol_addresses_deleted", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52296, 61)
      ))
    }

internal val UiRes.string.yol_addresses_edit: StringResource by lazy {
      StringResource("string:yol_addresses_edit", "yol_addresses_edit", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52358, 78)
      ))
    }

/**
 * Stored after yol_addresses_empty_description, which covers 52437 through 52591; this 87-byte
 * segment starts at 52593.
 */
internal val UiRes.string.yol_addresses_empty: StringResource by lazy {
      StringResource("string:yol_addresses_empty", "yol_addresses_empty", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52593, 87)
      ))
    }

internal val UiRes.string.yol_addresses_empty_description: StringResource by lazy {
      StringResource("string:yol_addresses_empty_description", "yol_addresses_empty_description",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52437, 155)
      ))
    }

internal val UiRes.string.yol_addresses_entrance: StringResource by lazy {
      StringResource("string:yol_addresses_entrance", "yol_addresses_entrance", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52681, 50)
      ))
    }

/**
 * floor and house are short neighbours: 39 bytes at 52732 and 35 bytes at 52772, with one byte
 * skipped between them at 52771.
 */
internal val UiRes.string.yol_addresses_floor: StringResource by lazy {
      StringResource("string:yol_addresses_floor", "yol_addresses_floor", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52732, 39)
      ))
    }

internal val UiRes.string.yol_addresses_house: StringResource by lazy {
      StringResource("string:yol_addresses_house", "yol_addresses_house", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52772, 35)
      ))
    }

/**
 * Covers 52808 through 52907; name_hint begins at 52909.
 */
internal val UiRes.string.yol_addresses_load_error: StringResource by lazy {
      StringResource("string:yol_addresses_load_error", "yol_addresses_load_error", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52808, 100)
      ))
    }

internal val UiRes.string.yol_addresses_name_hint: StringResource by lazy {
      StringResource("string:yol_addresses_name_hint", "yol_addresses_name_hint", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 52909, 91)
      ))
    }

internal val UiRes.string.yol_addresses_picker_title: StringResource by lazy {
      StringResource("string:yol_addresses_picker_title", "yol_addresses_picker_title", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 53001, 70)
      ))
    }

internal val UiRes.string.yol_addresses_primary: StringResource by lazy {
      StringResource("string:yol_addresses_primary", "yol_addresses_primary", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 53072, 53)
      ))
    }

internal val UiRes.string.yol_addresses_saved: StringResource by lazy {
      StringResource("string:yol_addresses_saved", "yol_addresses_saved", setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 53126, 63)
      ))
    }

/**
 * Last segment referenced here, covering 53190 through 53263. Taken together, the properties read
 * from offset 44131 up to 53263 of strings.commonMain.cvr.
 */
internal val UiRes.string.yol_addresses_section_delivery: StringResource by lazy {
      StringResource("string:yol_addresses_section_delivery", "yol_addresses_section_delivery",
          setOf(
          ResourceItem(setOf(), "composeResources/com.meltara.ui/values/strings.commonMain.cvr", 53190, 74)
      ))
    }
