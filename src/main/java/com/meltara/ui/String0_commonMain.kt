/*
 * Declares one lazily built Compose Multiplatform StringResource per string key as extension
 * properties on UiRes.string, and a function that registers all of them in a caller-supplied map
 * under their plain names. Each descriptor holds exactly one ResourceItem with no qualifiers, so
 * it names a single byte range in the shared strings.commonMain.cvr file under the MD prefix. No
 * descriptor exists until its property is first read. The collector reads every property, so
 * calling it creates all one hundred at once. Properties are declared in name order, but their
 * offsets follow a different order, so an entry's neighbours in the file must be found by offset.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every ResourceItem path in this list. Joined with values/strings.commonMain.cvr
 * it yields composeResources/com.meltara.ui/values/strings.commonMain.cvr. Changing it moves every
 * entry at once, so it must match where the packaged resource tree places that file.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * An extension property cannot own a backing field, so the value lives in the lazy delegate, one
 * instance held at file level. The default lazy mode synchronizes the first read, so concurrent
 * first readers still all receive the same StringResource.
 */
val UiRes.string.account_delete_body: StringResource by lazy {
      // The arguments are the id (the key with a string: prefix), then the bare key, then the set
      // of candidate items. This range starts at offset 10 and spans 303 bytes, covering offsets
      // 10 through 312. The next range, account_delete_cancel, begins at 314, so exactly one byte
      // lies between them, as it does between every pair of consecutive ranges up to
      // auth_otp_invalid.
      StringResource("string:account_delete_body", "account_delete_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 303),
      ))
    }

/**
 * The key appears three times: after string: in the id, bare as the name, and again as the
 * collector's map key. Renaming it means changing all three together with the property name.
 */
val UiRes.string.account_delete_cancel: StringResource by lazy {
      // Covers offsets 314 through 358 (45 bytes). The range that follows it in the file is
      // account_delete_confirmation_label at 360, not account_delete_confirm as declaration order
      // would suggest.
      StringResource("string:account_delete_cancel", "account_delete_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 314, 45),
      ))
    }

val UiRes.string.account_delete_confirm: StringResource by lazy {
      // Starts at 438, after account_delete_confirmation_label ends at 436. Wherever one key
      // extends another, as confirmation_label extends confirm here, the longer key's range comes
      // first in the file; every such pair in this list follows that pattern.
      StringResource("string:account_delete_confirm", "account_delete_confirm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 438, 70),
      ))
    }

/**
 * The empty qualifier set means this item carries no locale, theme or density constraint. It is
 * therefore the only candidate the library can pick for this key in any environment.
 */
val UiRes.string.account_delete_confirmation_label: StringResource by lazy {
      StringResource("string:account_delete_confirmation_label", "account_delete_confirmation_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 360, 77),
      ))
    }

val UiRes.string.account_delete_title: StringResource by lazy {
      // 509 + 72 = 581, so this range ends at offset 580 and account_edit_first_name starts at
      // 582. Changing any size without shifting every later offset would make neighbouring ranges
      // overlap or cut text short.
      StringResource("string:account_delete_title", "account_delete_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 509, 72),
      ))
    }

val UiRes.string.account_edit_first_name: StringResource by lazy {
      // At 39 bytes, offsets 582 through 620, this is one of the shorter entries in the list.
      StringResource("string:account_edit_first_name", "account_edit_first_name", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 582, 39),
      ))
    }

val UiRes.string.account_edit_last_name: StringResource by lazy {
      // Offsets 622 through 671. The next range in the file is account_profile_change_photo_cd at
      // 673, because of the suffixed-key ordering.
      StringResource("string:account_edit_last_name", "account_edit_last_name", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 622, 50),
      ))
    }

val UiRes.string.account_profile_change_photo: StringResource by lazy {
      // Its range, 769 through 828, comes after account_profile_change_photo_cd at 673 through
      // 767. The _cd key, which extends this one, sits first in the file.
      StringResource("string:account_profile_change_photo", "account_profile_change_photo", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 769, 60),
      ))
    }

val UiRes.string.account_profile_change_photo_cd: StringResource by lazy {
      // Starts at 673, immediately after account_edit_last_name, even though it is declared after
      // account_profile_change_photo.
      StringResource("string:account_profile_change_photo_cd", "account_profile_change_photo_cd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 673, 95),
      ))
    }

val UiRes.string.account_profile_empty_name: StringResource by lazy {
      // Offsets 830 through 899. Declaration order and file order agree again from this entry
      // through account_profile_setup_title.
      StringResource("string:account_profile_empty_name", "account_profile_empty_name", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 830, 70),
      ))
    }

val UiRes.string.account_profile_load_error: StringResource by lazy {
      // At 106 bytes, 901 through 1006, this is the longest of the account_ entries.
      StringResource("string:account_profile_load_error", "account_profile_load_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 901, 106),
      ))
    }

val UiRes.string.account_profile_remove_photo: StringResource by lazy {
      StringResource("string:account_profile_remove_photo", "account_profile_remove_photo", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1008, 56),
      ))
    }

val UiRes.string.account_profile_retry: StringResource by lazy {
      // 1065 + 53 = 1118, so the range ends at 1117 and account_profile_setup_title starts at
      // 1119.
      StringResource("string:account_profile_retry", "account_profile_retry", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1065, 53),
      ))
    }

val UiRes.string.account_profile_setup_title: StringResource by lazy {
      StringResource("string:account_profile_setup_title", "account_profile_setup_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1119, 79),
      ))
    }

val UiRes.string.account_profile_view_photo_cd: StringResource by lazy {
      // Last of the account_ group in the file, ending at 1267. The active_order_ group starts
      // right after it, at 1269.
      StringResource("string:account_profile_view_photo_cd", "account_profile_view_photo_cd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1199, 69),
      ))
    }

val UiRes.string.active_order_accepted: StringResource by lazy {
      StringResource("string:active_order_accepted", "active_order_accepted", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1269, 61),
      ))
    }

val UiRes.string.active_order_arrived: StringResource by lazy {
      // Starts at 1428, after active_order_arrived_destination (1331 through 1426), which extends
      // this key and so comes first in the file.
      StringResource("string:active_order_arrived", "active_order_arrived", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1428, 44),
      ))
    }

val UiRes.string.active_order_arrived_destination: StringResource by lazy {
      // Declared after active_order_arrived but located before it: 1331 + 96 = 1427, and
      // active_order_arrived begins at 1428.
      StringResource("string:active_order_arrived_destination", "active_order_arrived_destination", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1331, 96),
      ))
    }

val UiRes.string.active_order_at_pickup_delivery: StringResource by lazy {
      // The four at_pickup variants (delivery, package, taxi, unknown) occupy one run of the file,
      // from 1473 to 1869, in the same order as declared.
      StringResource("string:active_order_at_pickup_delivery", "active_order_at_pickup_delivery", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1473, 107),
      ))
    }

val UiRes.string.active_order_at_pickup_package: StringResource by lazy {
      StringResource("string:active_order_at_pickup_package", "active_order_at_pickup_package", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1581, 110),
      ))
    }

val UiRes.string.active_order_at_pickup_taxi: StringResource by lazy {
      // At 111 bytes, offsets 1692 through 1802, this is the largest of the at_pickup ranges.
      StringResource("string:active_order_at_pickup_taxi", "active_order_at_pickup_taxi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1692, 111),
      ))
    }

val UiRes.string.active_order_at_pickup_unknown: StringResource by lazy {
      StringResource("string:active_order_at_pickup_unknown", "active_order_at_pickup_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1804, 66),
      ))
    }

val UiRes.string.active_order_awaiting_recipient: StringResource by lazy {
      StringResource("string:active_order_awaiting_recipient", "active_order_awaiting_recipient", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1871, 91),
      ))
    }

val UiRes.string.active_order_cancel: StringResource by lazy {
      // Both keys that extend this one, active_order_cancel_success (from 1963) and
      // active_order_canceled (from 2035), come before it. That puts this range at 2101 through
      // 2163.
      StringResource("string:active_order_cancel", "active_order_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2101, 63),
      ))
    }

val UiRes.string.active_order_cancel_success: StringResource by lazy {
      // Starts at 1963, directly after active_order_awaiting_recipient ends at 1961.
      StringResource("string:active_order_cancel_success", "active_order_cancel_success", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1963, 71),
      ))
    }

val UiRes.string.active_order_canceled: StringResource by lazy {
      StringResource("string:active_order_canceled", "active_order_canceled", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2035, 65),
      ))
    }

val UiRes.string.active_order_complete: StringResource by lazy {
      // Placed after all four keys that extend it: complete_confirm_message,
      // complete_confirm_title, complete_delivery and complete_trip. Its range is 2581 through
      // 2649.
      StringResource("string:active_order_complete", "active_order_complete", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2581, 69),
      ))
    }

val UiRes.string.active_order_complete_confirm_message: StringResource by lazy {
      // At 165 bytes, offsets 2165 through 2329, this is one of the longest ranges. It is the
      // first of the complete_ family in the file.
      StringResource("string:active_order_complete_confirm_message", "active_order_complete_confirm_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2165, 165),
      ))
    }

val UiRes.string.active_order_complete_confirm_title: StringResource by lazy {
      StringResource("string:active_order_complete_confirm_title", "active_order_complete_confirm_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2331, 83),
      ))
    }

val UiRes.string.active_order_complete_delivery: StringResource by lazy {
      StringResource("string:active_order_complete_delivery", "active_order_complete_delivery", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2415, 86),
      ))
    }

val UiRes.string.active_order_complete_trip: StringResource by lazy {
      StringResource("string:active_order_complete_trip", "active_order_complete_trip", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2502, 78),
      ))
    }

val UiRes.string.active_order_contact_customer: StringResource by lazy {
      // The three contact_ entries (customer, passenger, sender) are contiguous in the file, from
      // 2651 through 2834.
      StringResource("string:active_order_contact_customer", "active_order_contact_customer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2651, 53),
      ))
    }

val UiRes.string.active_order_contact_passenger: StringResource by lazy {
      StringResource("string:active_order_contact_passenger", "active_order_contact_passenger", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2705, 62),
      ))
    }

val UiRes.string.active_order_contact_sender: StringResource by lazy {
      StringResource("string:active_order_contact_sender", "active_order_contact_sender", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2768, 67),
      ))
    }

val UiRes.string.active_order_driver_locating: StringResource by lazy {
      StringResource("string:active_order_driver_locating", "active_order_driver_locating", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2836, 84),
      ))
    }

val UiRes.string.active_order_driver_location_unavailable: StringResource by lazy {
      // 2921 + 124 = 3045, so this range ends at offset 3044 and active_order_driver_reason_title
      // starts at 3046.
      StringResource("string:active_order_driver_location_unavailable", "active_order_driver_location_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2921, 124),
      ))
    }

val UiRes.string.active_order_driver_reason_title: StringResource by lazy {
      StringResource("string:active_order_driver_reason_title", "active_order_driver_reason_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3046, 60),
      ))
    }

val UiRes.string.active_order_going_pickup_delivery: StringResource by lazy {
      // The going_pickup variants follow the same delivery, package, taxi, unknown order as
      // at_pickup and in_progress, spanning 3107 to 3439.
      StringResource("string:active_order_going_pickup_delivery", "active_order_going_pickup_delivery", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3107, 74),
      ))
    }

val UiRes.string.active_order_going_pickup_package: StringResource by lazy {
      StringResource("string:active_order_going_pickup_package", "active_order_going_pickup_package", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3182, 85),
      ))
    }

val UiRes.string.active_order_going_pickup_taxi: StringResource by lazy {
      StringResource("string:active_order_going_pickup_taxi", "active_order_going_pickup_taxi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3268, 78),
      ))
    }

val UiRes.string.active_order_going_pickup_unknown: StringResource by lazy {
      StringResource("string:active_order_going_pickup_unknown", "active_order_going_pickup_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3347, 93),
      ))
    }

val UiRes.string.active_order_im_here: StringResource by lazy {
      // Offsets 3441 through 3492, between the going_pickup and in_progress runs.
      StringResource("string:active_order_im_here", "active_order_im_here", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3441, 52),
      ))
    }

val UiRes.string.active_order_in_progress_delivery: StringResource by lazy {
      StringResource("string:active_order_in_progress_delivery", "active_order_in_progress_delivery", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3494, 69),
      ))
    }

val UiRes.string.active_order_in_progress_package: StringResource by lazy {
      StringResource("string:active_order_in_progress_package", "active_order_in_progress_package", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3564, 80),
      ))
    }

val UiRes.string.active_order_in_progress_taxi: StringResource by lazy {
      StringResource("string:active_order_in_progress_taxi", "active_order_in_progress_taxi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3645, 81),
      ))
    }

val UiRes.string.active_order_in_progress_unknown: StringResource by lazy {
      // The unknown variant is the longest of the in_progress family: 104 bytes, offsets 3727
      // through 3830.
      StringResource("string:active_order_in_progress_unknown", "active_order_in_progress_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3727, 104),
      ))
    }

val UiRes.string.active_order_load_error: StringResource by lazy {
      StringResource("string:active_order_load_error", "active_order_load_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3832, 99),
      ))
    }

val UiRes.string.active_order_no_show_confirm_title: StringResource by lazy {
      // Offsets 3932 through 4005. The no_show entries that follow alternate, each confirm key
      // sitting just before the key it extends.
      StringResource("string:active_order_no_show_confirm_title", "active_order_no_show_confirm_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3932, 74),
      ))
    }

val UiRes.string.active_order_no_show_customer: StringResource by lazy {
      // Located at 4093, after active_order_no_show_customer_confirm (4007 through 4091), which
      // extends this key.
      StringResource("string:active_order_no_show_customer", "active_order_no_show_customer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4093, 77),
      ))
    }

val UiRes.string.active_order_no_show_customer_confirm: StringResource by lazy {
      StringResource("string:active_order_no_show_customer_confirm", "active_order_no_show_customer_confirm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4007, 85),
      ))
    }

val UiRes.string.active_order_no_show_recipient: StringResource by lazy {
      StringResource("string:active_order_no_show_recipient", "active_order_no_show_recipient", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4270, 86),
      ))
    }

val UiRes.string.active_order_no_show_recipient_confirm: StringResource by lazy {
      // 4171 + 98 = 4269, so this range ends at 4268 and active_order_no_show_recipient starts at
      // 4270.
      StringResource("string:active_order_no_show_recipient_confirm", "active_order_no_show_recipient_confirm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4171, 98),
      ))
    }

val UiRes.string.active_order_no_show_sender: StringResource by lazy {
      // Starts at 4453, after its confirm variant, which spans 4357 through 4451.
      StringResource("string:active_order_no_show_sender", "active_order_no_show_sender", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4453, 87),
      ))
    }

val UiRes.string.active_order_no_show_sender_confirm: StringResource by lazy {
      StringResource("string:active_order_no_show_sender_confirm", "active_order_no_show_sender_confirm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4357, 95),
      ))
    }

val UiRes.string.active_order_order_picked: StringResource by lazy {
      StringResource("string:active_order_order_picked", "active_order_order_picked", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4541, 65),
      ))
    }

val UiRes.string.active_order_package_picked: StringResource by lazy {
      StringResource("string:active_order_package_picked", "active_order_package_picked", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4607, 75),
      ))
    }

val UiRes.string.active_order_partner_from: StringResource by lazy {
      StringResource("string:active_order_partner_from", "active_order_partner_from", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4683, 53),
      ))
    }

val UiRes.string.active_order_passenger_aboard: StringResource by lazy {
      StringResource("string:active_order_passenger_aboard", "active_order_passenger_aboard", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4737, 69),
      ))
    }

val UiRes.string.active_order_pickup_eta_approx_minutes: StringResource by lazy {
      // Offsets 4807 through 4868. This is the first of the pickup_eta group, which runs through
      // 5740 in the file.
      StringResource("string:active_order_pickup_eta_approx_minutes", "active_order_pickup_eta_approx_minutes", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4807, 62),
      ))
    }

val UiRes.string.active_order_pickup_eta_change: StringResource by lazy {
      // Comes at 4947, after active_order_pickup_eta_change_title (4870 through 4945), which
      // extends it.
      StringResource("string:active_order_pickup_eta_change", "active_order_pickup_eta_change", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4947, 62),
      ))
    }

val UiRes.string.active_order_pickup_eta_change_title: StringResource by lazy {
      StringResource("string:active_order_pickup_eta_change_title", "active_order_pickup_eta_change_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4870, 76),
      ))
    }

val UiRes.string.active_order_pickup_eta_client_sees: StringResource by lazy {
      // Placed after active_order_pickup_eta_client_sees_now. That range is 5010 + 99, ending at
      // 5108, so this one starts at 5110.
      StringResource("string:active_order_pickup_eta_client_sees", "active_order_pickup_eta_client_sees", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5110, 95),
      ))
    }

val UiRes.string.active_order_pickup_eta_client_sees_now: StringResource by lazy {
      StringResource("string:active_order_pickup_eta_client_sees_now", "active_order_pickup_eta_client_sees_now", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5010, 99),
      ))
    }

val UiRes.string.active_order_pickup_eta_expired: StringResource by lazy {
      StringResource("string:active_order_pickup_eta_expired", "active_order_pickup_eta_expired", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5206, 99),
      ))
    }

val UiRes.string.active_order_pickup_eta_now: StringResource by lazy {
      // Offsets 5306 through 5356. The next range in the file is
      // active_order_pickup_eta_prompt_hint, not prompt.
      StringResource("string:active_order_pickup_eta_now", "active_order_pickup_eta_now", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5306, 51),
      ))
    }

val UiRes.string.active_order_pickup_eta_prompt: StringResource by lazy {
      // Its hint variant, 163 bytes from 5358 through 5520, comes first. This range follows at
      // 5522 through 5619.
      StringResource("string:active_order_pickup_eta_prompt", "active_order_pickup_eta_prompt", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5522, 98),
      ))
    }

val UiRes.string.active_order_pickup_eta_prompt_hint: StringResource by lazy {
      StringResource("string:active_order_pickup_eta_prompt_hint", "active_order_pickup_eta_prompt_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5358, 163),
      ))
    }

val UiRes.string.active_order_pickup_eta_required: StringResource by lazy {
      // 5621 + 120 = 5741, so the range ends at 5740. Next in the file is
      // active_order_reject_success at 5742, ahead of active_order_reject.
      StringResource("string:active_order_pickup_eta_required", "active_order_pickup_eta_required", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5621, 120),
      ))
    }

val UiRes.string.active_order_reject: StringResource by lazy {
      // Comes after active_order_reject_success (5742 through 5836) because that key extends this
      // one. This range is 5838 through 5916.
      StringResource("string:active_order_reject", "active_order_reject", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5838, 79),
      ))
    }

val UiRes.string.active_order_reject_success: StringResource by lazy {
      StringResource("string:active_order_reject_success", "active_order_reject_success", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5742, 95),
      ))
    }

val UiRes.string.active_order_route_approximate: StringResource by lazy {
      // At 178 bytes, offsets 5918 through 6095, this is the longest of the active_order_ entries.
      StringResource("string:active_order_route_approximate", "active_order_route_approximate", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5918, 178),
      ))
    }

val UiRes.string.active_order_start_en_route: StringResource by lazy {
      StringResource("string:active_order_start_en_route", "active_order_start_en_route", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6097, 55),
      ))
    }

val UiRes.string.active_order_start_unknown: StringResource by lazy {
      StringResource("string:active_order_start_unknown", "active_order_start_unknown", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6153, 70),
      ))
    }

val UiRes.string.active_order_title: StringResource by lazy {
      // Last of the active_order_ group in the file, ending at 6285. The short add entry follows
      // at 6287.
      StringResource("string:active_order_title", "active_order_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6224, 62),
      ))
    }

val UiRes.string.add: StringResource by lazy {
      // At 35 bytes, offsets 6287 through 6321, this entry has the shortest key in the list.
      StringResource("string:add", "add", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6287, 35),
      ))
    }

val UiRes.string.app_aspan: StringResource by lazy {
      // The app_ entries run from 6323 to 6749, ordered by offset as aspan, ie, stub_description,
      // stub_title, yoldas, then yol.
      StringResource("string:app_aspan", "app_aspan", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6323, 33),
      ))
    }

val UiRes.string.app_ie: StringResource by lazy {
      StringResource("string:app_ie", "app_ie", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6357, 34),
      ))
    }

val UiRes.string.app_stub_description: StringResource by lazy {
      // At 196 bytes, offsets 6392 through 6587, this is the largest of the app_ ranges.
      StringResource("string:app_stub_description", "app_stub_description", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6392, 196),
      ))
    }

val UiRes.string.app_stub_title: StringResource by lazy {
      StringResource("string:app_stub_title", "app_stub_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6589, 70),
      ))
    }

val UiRes.string.app_yol: StringResource by lazy {
      // Located at 6711, after app_yoldas (6660 through 6709), because that key extends this one.
      StringResource("string:app_yol", "app_yol", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6711, 39),
      ))
    }

val UiRes.string.app_yoldas: StringResource by lazy {
      StringResource("string:app_yoldas", "app_yoldas", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6660, 50),
      ))
    }

val UiRes.string.auth_onboarding_next: StringResource by lazy {
      StringResource("string:auth_onboarding_next", "auth_onboarding_next", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6751, 44),
      ))
    }

val UiRes.string.auth_onboarding_page_dot: StringResource by lazy {
      // Offsets 6796 through 6855, between auth_onboarding_next and auth_onboarding_skip.
      StringResource("string:auth_onboarding_page_dot", "auth_onboarding_page_dot", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6796, 60),
      ))
    }

val UiRes.string.auth_onboarding_skip: StringResource by lazy {
      StringResource("string:auth_onboarding_skip", "auth_onboarding_skip", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6857, 56),
      ))
    }

val UiRes.string.auth_onboarding_start: StringResource by lazy {
      StringResource("string:auth_onboarding_start", "auth_onboarding_start", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6914, 45),
      ))
    }

val UiRes.string.auth_onboarding_yol_page1_text: StringResource by lazy {
      // Each onboarding page stores its text range before its title range. Here page 1 text spans
      // 6960 through 7165, and the title starts at 7167.
      StringResource("string:auth_onboarding_yol_page1_text", "auth_onboarding_yol_page1_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6960, 206),
      ))
    }

val UiRes.string.auth_onboarding_yol_page1_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yol_page1_title", "auth_onboarding_yol_page1_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7167, 71),
      ))
    }

val UiRes.string.auth_onboarding_yol_page2_text: StringResource by lazy {
      StringResource("string:auth_onboarding_yol_page2_text", "auth_onboarding_yol_page2_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7239, 186),
      ))
    }

val UiRes.string.auth_onboarding_yol_page2_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yol_page2_title", "auth_onboarding_yol_page2_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7426, 99),
      ))
    }

val UiRes.string.auth_onboarding_yol_page3_text: StringResource by lazy {
      // 7526 + 186 = 7712, so this range ends at 7711 and the page 3 title starts at 7713.
      StringResource("string:auth_onboarding_yol_page3_text", "auth_onboarding_yol_page3_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7526, 186),
      ))
    }

val UiRes.string.auth_onboarding_yol_page3_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yol_page3_title", "auth_onboarding_yol_page3_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7713, 83),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page1_text: StringResource by lazy {
      // Starts at 7797, right after the yol page 3 title ends at 7795. The yoldas pages repeat the
      // same text-then-title layout.
      StringResource("string:auth_onboarding_yoldas_page1_text", "auth_onboarding_yoldas_page1_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7797, 189),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page1_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yoldas_page1_title", "auth_onboarding_yoldas_page1_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7987, 74),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page2_text: StringResource by lazy {
      StringResource("string:auth_onboarding_yoldas_page2_text", "auth_onboarding_yoldas_page2_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8062, 189),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page2_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yoldas_page2_title", "auth_onboarding_yoldas_page2_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8252, 86),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page3_text: StringResource by lazy {
      // Offsets 8339 through 8499. This is the shortest text range among the onboarding pages.
      StringResource("string:auth_onboarding_yoldas_page3_text", "auth_onboarding_yoldas_page3_text", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8339, 161),
      ))
    }

val UiRes.string.auth_onboarding_yoldas_page3_title: StringResource by lazy {
      StringResource("string:auth_onboarding_yoldas_page3_title", "auth_onboarding_yoldas_page3_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8501, 74),
      ))
    }

val UiRes.string.auth_otp_incomplete: StringResource by lazy {
      // Offsets 8576 through 8658. The auth_otp_ entries start right after the last onboarding
      // title, which ends at 8574.
      StringResource("string:auth_otp_incomplete", "auth_otp_incomplete", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8576, 83),
      ))
    }

val UiRes.string.auth_otp_invalid: StringResource by lazy {
      // 8660 + 92 = 8752, so this range ends at offset 8751.
      StringResource("string:auth_otp_invalid", "auth_otp_invalid", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8660, 92),
      ))
    }

val UiRes.string.auth_otp_resend: StringResource by lazy {
      // Starts at 8868, the highest offset in the list. Its 79 bytes end at 8946, further into the
      // file than any other range here.
      StringResource("string:auth_otp_resend", "auth_otp_resend", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8868, 79),
      ))
    }

/**
 * Fills the supplied map with every descriptor in this file, keyed by its bare name, so a lookup
 * by string key returns the same instance as the matching property. The InternalResourceApi
 * annotation makes callers opt in to that marker, and internal visibility limits the function to
 * this module. Reading each property runs its lazy initializer, so after this call all one hundred
 * descriptors exist. The map is changed in place and nothing is returned.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // put replaces any value already stored under the same key and returns the old one, which is
  // ignored here. The keys in this body are all distinct, so these entries never overwrite one
  // another, but they would replace an equal key the caller inserted earlier.
  map.put("account_delete_body", UiRes.string.account_delete_body)
  map.put("account_delete_cancel", UiRes.string.account_delete_cancel)
  map.put("account_delete_confirm", UiRes.string.account_delete_confirm)
  map.put("account_delete_confirmation_label", UiRes.string.account_delete_confirmation_label)
  map.put("account_delete_title", UiRes.string.account_delete_title)
  map.put("account_edit_first_name", UiRes.string.account_edit_first_name)
  map.put("account_edit_last_name", UiRes.string.account_edit_last_name)
  map.put("account_profile_change_photo", UiRes.string.account_profile_change_photo)
  // The key is a string literal, but the value is a compiler-checked property reference. A
  // misspelt key would still compile, register the right descriptor under the wrong name, and make
  // lookups by the correct name fail.
  map.put("account_profile_change_photo_cd", UiRes.string.account_profile_change_photo_cd)
  map.put("account_profile_empty_name", UiRes.string.account_profile_empty_name)
  map.put("account_profile_load_error", UiRes.string.account_profile_load_error)
  map.put("account_profile_remove_photo", UiRes.string.account_profile_remove_photo)
  map.put("account_profile_retry", UiRes.string.account_profile_retry)
  map.put("account_profile_setup_title", UiRes.string.account_profile_setup_title)
  map.put("account_profile_view_photo_cd", UiRes.string.account_profile_view_photo_cd)
  map.put("active_order_accepted", UiRes.string.active_order_accepted)
  map.put("active_order_arrived", UiRes.string.active_order_arrived)
  map.put("active_order_arrived_destination", UiRes.string.active_order_arrived_destination)
  map.put("active_order_at_pickup_delivery", UiRes.string.active_order_at_pickup_delivery)
  map.put("active_order_at_pickup_package", UiRes.string.active_order_at_pickup_package)
  map.put("active_order_at_pickup_taxi", UiRes.string.active_order_at_pickup_taxi)
  map.put("active_order_at_pickup_unknown", UiRes.string.active_order_at_pickup_unknown)
  map.put("active_order_awaiting_recipient", UiRes.string.active_order_awaiting_recipient)
  map.put("active_order_cancel", UiRes.string.active_order_cancel)
  map.put("active_order_cancel_success", UiRes.string.active_order_cancel_success)
  map.put("active_order_canceled", UiRes.string.active_order_canceled)
  map.put("active_order_complete", UiRes.string.active_order_complete)
  map.put("active_order_complete_confirm_message", UiRes.string.active_order_complete_confirm_message)
  map.put("active_order_complete_confirm_title", UiRes.string.active_order_complete_confirm_title)
  map.put("active_order_complete_delivery", UiRes.string.active_order_complete_delivery)
  map.put("active_order_complete_trip", UiRes.string.active_order_complete_trip)
  map.put("active_order_contact_customer", UiRes.string.active_order_contact_customer)
  map.put("active_order_contact_passenger", UiRes.string.active_order_contact_passenger)
  map.put("active_order_contact_sender", UiRes.string.active_order_contact_sender)
  map.put("active_order_driver_locating", UiRes.string.active_order_driver_locating)
  map.put("active_order_driver_location_unavailable", UiRes.string.active_order_driver_location_unavailable)
  map.put("active_order_driver_reason_title", UiRes.string.active_order_driver_reason_title)
  // The registrations follow the property declaration order exactly, not file offset order. Adding
  // a property means adding a matching put here, or the map will lack that key.
  map.put("active_order_going_pickup_delivery", UiRes.string.active_order_going_pickup_delivery)
  map.put("active_order_going_pickup_package", UiRes.string.active_order_going_pickup_package)
  map.put("active_order_going_pickup_taxi", UiRes.string.active_order_going_pickup_taxi)
  map.put("active_order_going_pickup_unknown", UiRes.string.active_order_going_pickup_unknown)
  map.put("active_order_im_here", UiRes.string.active_order_im_here)
  map.put("active_order_in_progress_delivery", UiRes.string.active_order_in_progress_delivery)
  map.put("active_order_in_progress_package", UiRes.string.active_order_in_progress_package)
  map.put("active_order_in_progress_taxi", UiRes.string.active_order_in_progress_taxi)
  map.put("active_order_in_progress_unknown", UiRes.string.active_order_in_progress_unknown)
  map.put("active_order_load_error", UiRes.string.active_order_load_error)
  map.put("active_order_no_show_confirm_title", UiRes.string.active_order_no_show_confirm_title)
  map.put("active_order_no_show_customer", UiRes.string.active_order_no_show_customer)
  map.put("active_order_no_show_customer_confirm", UiRes.string.active_order_no_show_customer_confirm)
  map.put("active_order_no_show_recipient", UiRes.string.active_order_no_show_recipient)
  map.put("active_order_no_show_recipient_confirm", UiRes.string.active_order_no_show_recipient_confirm)
  map.put("active_order_no_show_sender", UiRes.string.active_order_no_show_sender)
  map.put("active_order_no_show_sender_confirm", UiRes.string.active_order_no_show_sender_confirm)
  map.put("active_order_order_picked", UiRes.string.active_order_order_picked)
  map.put("active_order_package_picked", UiRes.string.active_order_package_picked)
  map.put("active_order_partner_from", UiRes.string.active_order_partner_from)
  map.put("active_order_passenger_aboard", UiRes.string.active_order_passenger_aboard)
  map.put("active_order_pickup_eta_approx_minutes", UiRes.string.active_order_pickup_eta_approx_minutes)
  map.put("active_order_pickup_eta_change", UiRes.string.active_order_pickup_eta_change)
  map.put("active_order_pickup_eta_change_title", UiRes.string.active_order_pickup_eta_change_title)
  map.put("active_order_pickup_eta_client_sees", UiRes.string.active_order_pickup_eta_client_sees)
  map.put("active_order_pickup_eta_client_sees_now", UiRes.string.active_order_pickup_eta_client_sees_now)
  map.put("active_order_pickup_eta_expired", UiRes.string.active_order_pickup_eta_expired)
  map.put("active_order_pickup_eta_now", UiRes.string.active_order_pickup_eta_now)
  map.put("active_order_pickup_eta_prompt", UiRes.string.active_order_pickup_eta_prompt)
  map.put("active_order_pickup_eta_prompt_hint", UiRes.string.active_order_pickup_eta_prompt_hint)
  map.put("active_order_pickup_eta_required", UiRes.string.active_order_pickup_eta_required)
  map.put("active_order_reject", UiRes.string.active_order_reject)
  map.put("active_order_reject_success", UiRes.string.active_order_reject_success)
  map.put("active_order_route_approximate", UiRes.string.active_order_route_approximate)
  map.put("active_order_start_en_route", UiRes.string.active_order_start_en_route)
  map.put("active_order_start_unknown", UiRes.string.active_order_start_unknown)
  map.put("active_order_title", UiRes.string.active_order_title)
  // Reading UiRes.string.add here is what creates that descriptor if nothing has read it before.
  map.put("add", UiRes.string.add)
  map.put("app_aspan", UiRes.string.app_aspan)
  map.put("app_ie", UiRes.string.app_ie)
  map.put("app_stub_description", UiRes.string.app_stub_description)
  map.put("app_stub_title", UiRes.string.app_stub_title)
  map.put("app_yol", UiRes.string.app_yol)
  map.put("app_yoldas", UiRes.string.app_yoldas)
  map.put("auth_onboarding_next", UiRes.string.auth_onboarding_next)
  map.put("auth_onboarding_page_dot", UiRes.string.auth_onboarding_page_dot)
  map.put("auth_onboarding_skip", UiRes.string.auth_onboarding_skip)
  map.put("auth_onboarding_start", UiRes.string.auth_onboarding_start)
  map.put("auth_onboarding_yol_page1_text", UiRes.string.auth_onboarding_yol_page1_text)
  map.put("auth_onboarding_yol_page1_title", UiRes.string.auth_onboarding_yol_page1_title)
  map.put("auth_onboarding_yol_page2_text", UiRes.string.auth_onboarding_yol_page2_text)
  map.put("auth_onboarding_yol_page2_title", UiRes.string.auth_onboarding_yol_page2_title)
  map.put("auth_onboarding_yol_page3_text", UiRes.string.auth_onboarding_yol_page3_text)
  map.put("auth_onboarding_yol_page3_title", UiRes.string.auth_onboarding_yol_page3_title)
  map.put("auth_onboarding_yoldas_page1_text", UiRes.string.auth_onboarding_yoldas_page1_text)
  map.put("auth_onboarding_yoldas_page1_title", UiRes.string.auth_onboarding_yoldas_page1_title)
  map.put("auth_onboarding_yoldas_page2_text", UiRes.string.auth_onboarding_yoldas_page2_text)
  map.put("auth_onboarding_yoldas_page2_title", UiRes.string.auth_onboarding_yoldas_page2_title)
  map.put("auth_onboarding_yoldas_page3_text", UiRes.string.auth_onboarding_yoldas_page3_text)
  map.put("auth_onboarding_yoldas_page3_title", UiRes.string.auth_onboarding_yoldas_page3_title)
  map.put("auth_otp_incomplete", UiRes.string.auth_otp_incomplete)
  map.put("auth_otp_invalid", UiRes.string.auth_otp_invalid)
  // Last registration, bringing the total to one hundred, one per property declared above.
  map.put("auth_otp_resend", UiRes.string.auth_otp_resend)
}
