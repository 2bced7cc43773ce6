/*
 * Declares lazily built string-resource handles for the UI module, each naming one byte range
 * inside a shared compiled strings file, plus a function that registers them in a map by key.
 * Reading a property such as UiRes.string.back builds its StringResource once and returns that
 * same object on later reads. The resources library later uses the item's path, offset and length
 * to read the text. The 100 properties here all point into the same file, each with one item and
 * no qualifiers. Callers that look resources up by name get them through the collector at the end,
 * which fills a caller-supplied map.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below, so the final path is this prefix plus
 * values/strings.commonMain.cvr. It is file-private and constant, so changing it moves every
 * lookup in this file at once, and a wrong value makes every string here fail to load.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * Each property follows the same pattern: an extension on UiRes.string whose value comes from a
 * lazy delegate, so the StringResource is built on first read and that instance is reused. This
 * one names 114 bytes starting at offset 8753, so its text ends just before byte 8867.
 */
val UiRes.string.auth_otp_resend_in: StringResource by lazy {
      // The first argument is the id, which is the key prefixed with string:, and the second is
      // the key itself, which matches the property name and the map key used in the collector.
      StringResource("string:auth_otp_resend_in", "auth_otp_resend_in",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8753, 114),
    )
  )
}

/**
 * Where two ranges sit next to each other in the file, they are one byte apart. Here 8948 plus 72
 * gives 9020, and auth_otp_title starts at 9021. Editing an offset or length by hand without
 * keeping that spacing would make a read include part of the next entry or cut off the end of this
 * one.
 */
val UiRes.string.auth_otp_sent_to: StringResource by lazy {
      StringResource("string:auth_otp_sent_to", "auth_otp_sent_to",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8948, 72),
    )
  )
}

/**
 * The range is 9021 to 9070 inclusive (50 bytes), and the next entry starts at 9072.
 */
val UiRes.string.auth_otp_title: StringResource by lazy {
      StringResource("string:auth_otp_title", "auth_otp_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9021, 50),
    )
  )
}

/**
 * Starts at 9072, one byte after the previous range ends at 9071, and spans 90 bytes, ending at
 * 9161.
 */
val UiRes.string.auth_phone_continue_in: StringResource by lazy {
      StringResource("string:auth_phone_continue_in", "auth_phone_continue_in",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9072, 90),
    )
  )
}

/**
 * The offset 9163 is 9072 plus 90 plus 1, so this follows auth_phone_continue_in directly in the
 * file.
 */
val UiRes.string.auth_phone_error: StringResource by lazy {
      StringResource("string:auth_phone_error", "auth_phone_error",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9163, 84),
    )
  )
}

/**
 * The range is 9248 to 9307; the placeholder entry that follows in the file begins at 9309.
 */
val UiRes.string.auth_phone_label: StringResource by lazy {
      StringResource("string:auth_phone_label", "auth_phone_label",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9248, 60),
    )
  )
}

/**
 * This ResourceItem has an empty qualifier set, as every item here does, so it is the only variant
 * given for this key and applies whatever the locale or other configuration is.
 */
val UiRes.string.auth_phone_placeholder: StringResource by lazy {
      StringResource("string:auth_phone_placeholder", "auth_phone_placeholder",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9309, 54),
    )
  )
}

/**
 * At 123 bytes this is one of the longer auth entries; it starts at 9364, which is 9309 plus 54
 * plus 1.
 */
val UiRes.string.auth_phone_subtitle: StringResource by lazy {
      StringResource("string:auth_phone_subtitle", "auth_phone_subtitle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9364, 123),
    )
  )
}

/**
 * Ends at byte 9559 (9488 plus 72 minus 1). The next range in the file, at 9561, belongs to
 * available_orders_filter_all, not to available_orders.
 */
val UiRes.string.auth_phone_title: StringResource by lazy {
      StringResource("string:auth_phone_title", "auth_phone_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9488, 72),
    )
  )
}

/**
 * Byte order in the file does not follow the order of declarations here. This key sits at 10536,
 * which is 10461 plus 74 plus 1, so it follows available_orders_offline_title, while its longer
 * siblings such as the filter keys come earlier at 9561 and up.
 */
val UiRes.string.available_orders: StringResource by lazy {
      StringResource("string:available_orders", "available_orders",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10536, 40),
    )
  )
}

/**
 * Starts at 9561, one byte after auth_phone_title ends at 9559 plus the separator byte, which
 * makes it the first available_orders entry in the file.
 */
val UiRes.string.available_orders_filter_all: StringResource by lazy {
      StringResource("string:available_orders_filter_all", "available_orders_filter_all",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9561, 43),
    )
  )
}

/**
 * Occupies 9605 to 9668; package starts at 9670, so delivery comes before package in the file.
 */
val UiRes.string.available_orders_filter_delivery: StringResource by lazy {
      StringResource("string:available_orders_filter_delivery", "available_orders_filter_delivery",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9605, 64),
    )
  )
}

/**
 * Range 9670 to 9728 (59 bytes), followed at 9730 by the taxi filter.
 */
val UiRes.string.available_orders_filter_package: StringResource by lazy {
      StringResource("string:available_orders_filter_package", "available_orders_filter_package",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9670, 59),
    )
  )
}

/**
 * The four filter keys (all, delivery, package, taxi) sit back to back in the file from 9561 to
 * 9781.
 */
val UiRes.string.available_orders_filter_taxi: StringResource by lazy {
      StringResource("string:available_orders_filter_taxi", "available_orders_filter_taxi",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9730, 52),
    )
  )
}

/**
 * Starts at 9783, which is 9730 plus 52 plus 1, right after the taxi filter.
 */
val UiRes.string.available_orders_go_online: StringResource by lazy {
      StringResource("string:available_orders_go_online", "available_orders_go_online",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9783, 54),
    )
  )
}

/**
 * The argument list wraps differently here only because the key is long; the id, key and item
 * still follow the same pattern as the other properties.
 */
val UiRes.string.available_orders_location_required_action: StringResource by lazy {
      StringResource("string:available_orders_location_required_action",
    "available_orders_location_required_action", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9838, 73),
    )
  )
}

/**
 * At 254 bytes this is among the largest ranges in the file. It starts at 9912, which is 9838 plus
 * 73 plus 1, so it follows the location-required action entry.
 */
val UiRes.string.available_orders_location_required_description: StringResource by lazy {
      StringResource("string:available_orders_location_required_description",
    "available_orders_location_required_description", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9912, 254),
    )
  )
}

/**
 * 9912 plus 254 plus 1 gives 10167, so the title comes after its description in the file even
 * though the declarations list it afterwards.
 */
val UiRes.string.available_orders_location_required_title: StringResource by lazy {
      StringResource("string:available_orders_location_required_title",
    "available_orders_location_required_title", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10167, 100),
    )
  )
}

/**
 * Range 10268 to 10459 (192 bytes); offline_title follows at 10461.
 */
val UiRes.string.available_orders_offline_description: StringResource by lazy {
      StringResource("string:available_orders_offline_description",
    "available_orders_offline_description", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10268, 192),
    )
  )
}

/**
 * Ends at 10534, and the bare available_orders key starts at 10536, one separator byte later.
 */
val UiRes.string.available_orders_offline_title: StringResource by lazy {
      StringResource("string:available_orders_offline_title",
    "available_orders_offline_title", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10461, 74),
    )
  )
}

/**
 * A single-word key still takes 28 bytes here. The range length is whatever is stored in the file
 * for this entry, not the length of the word, so do not derive lengths from the key.
 */
val UiRes.string.back: StringResource by lazy {
      StringResource("string:back", "back",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10577, 28),
    )
  )
}

/**
 * Starts at 10606, which is 10577 plus 28 plus 1, directly after back.
 */
val UiRes.string.battery_exemption_allow: StringResource by lazy {
      StringResource("string:battery_exemption_allow", "battery_exemption_allow",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10606, 55),
    )
  )
}

/**
 * The largest range in this file at 362 bytes, from 10662 to 11023. battery_exemption_later begins
 * at 11025.
 */
val UiRes.string.battery_exemption_body: StringResource by lazy {
      StringResource("string:battery_exemption_body", "battery_exemption_body",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10662, 362),
    )
  )
}

/**
 * Placed in the file between the body (ending 11023) and the title (starting 11081), so the four
 * battery_exemption entries run allow, body, later, title.
 */
val UiRes.string.battery_exemption_later: StringResource by lazy {
      StringResource("string:battery_exemption_later", "battery_exemption_later",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11025, 55),
    )
  )
}

/**
 * 11025 plus 55 plus 1 gives 11081, matching this offset.
 */
val UiRes.string.battery_exemption_title: StringResource by lazy {
      StringResource("string:battery_exemption_title", "battery_exemption_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11081, 87),
    )
  )
}

/**
 * The short shared action labels cancel, clear, close and confirm occupy consecutive ranges from
 * 11169 to 11318.
 */
val UiRes.string.cancel: StringResource by lazy {
      StringResource("string:cancel", "cancel",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11169, 30),
    )
  )
}

/**
 * 11169 plus 30 plus 1 gives 11200.
 */
val UiRes.string.clear: StringResource by lazy {
      StringResource("string:clear", "clear",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11200, 37),
    )
  )
}

/**
 * 11200 plus 37 plus 1 gives 11238.
 */
val UiRes.string.close: StringResource by lazy {
      StringResource("string:close", "close",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11238, 33),
    )
  )
}

/**
 * Ends at 11318; connectivity_offline follows at 11320.
 */
val UiRes.string.confirm: StringResource by lazy {
      StringResource("string:confirm", "confirm",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11272, 47),
    )
  )
}

/**
 * Both connectivity entries are 168 bytes long (11320 and 11489), but they are separate ranges.
 * Equal lengths do not mean equal text, and merging them would change which bytes each key reads.
 */
val UiRes.string.connectivity_offline: StringResource by lazy {
      StringResource("string:connectivity_offline", "connectivity_offline",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11320, 168),
    )
  )
}

/**
 * 11320 plus 168 plus 1 gives 11489, so the unreachable entry directly follows the offline one.
 */
val UiRes.string.connectivity_unreachable: StringResource by lazy {
      StringResource("string:connectivity_unreachable", "connectivity_unreachable",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11489, 168),
    )
  )
}

/**
 * Starts at 11658, which is 11489 plus 168 plus 1.
 */
val UiRes.string.continue_action: StringResource by lazy {
      StringResource("string:continue_action", "continue_action",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11658, 51),
    )
  )
}

/**
 * Range 11710 to 11743; done follows at 11745.
 */
val UiRes.string.delete: StringResource by lazy {
      StringResource("string:delete", "delete",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11710, 34),
    )
  )
}

/**
 * 11745 plus 28 plus 1 gives 11774, where driver_doc_license_back begins.
 */
val UiRes.string.done: StringResource by lazy {
      StringResource("string:done", "done",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11745, 28),
    )
  )
}

/**
 * Begins the block of driver document entries in the file. The back side comes before the front
 * side here (11774, then 11894).
 */
val UiRes.string.driver_doc_license_back: StringResource by lazy {
      StringResource("string:driver_doc_license_back", "driver_doc_license_back",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11774, 119),
    )
  )
}

/**
 * 11774 plus 119 plus 1 gives 11894, matching this offset.
 */
val UiRes.string.driver_doc_license_front: StringResource by lazy {
      StringResource("string:driver_doc_license_front", "driver_doc_license_front",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11894, 144),
    )
  )
}

/**
 * The three photo-side entries run front, rear, side at 12039, 12114 and 12184, each one byte past
 * the previous end.
 */
val UiRes.string.driver_doc_photo_front: StringResource by lazy {
      StringResource("string:driver_doc_photo_front", "driver_doc_photo_front",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12039, 74),
    )
  )
}

/**
 * 12039 plus 74 plus 1 gives 12114.
 */
val UiRes.string.driver_doc_photo_rear: StringResource by lazy {
      StringResource("string:driver_doc_photo_rear", "driver_doc_photo_rear",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12114, 69),
    )
  )
}

/**
 * Ends at 12256; driver_doc_sts starts at 12258.
 */
val UiRes.string.driver_doc_photo_side: StringResource by lazy {
      StringResource("string:driver_doc_photo_side", "driver_doc_photo_side",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12184, 73),
    )
  )
}

/**
 * Ends at 12287. The next range in the file is driver_docs_added at 12289, not driver_docs_add.
 */
val UiRes.string.driver_doc_sts: StringResource by lazy {
      StringResource("string:driver_doc_sts", "driver_doc_sts",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12258, 30),
    )
  )
}

/**
 * driver_docs_add starts at 12339, after driver_docs_added (12289 plus 49 plus 1). In the file,
 * the longer key comes first even though the declarations list the shorter one first.
 */
val UiRes.string.driver_docs_add: StringResource by lazy {
      StringResource("string:driver_docs_add", "driver_docs_add",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12339, 55),
    )
  )
}

/**
 * Range 12289 to 12337; declared after driver_docs_add but stored before it.
 */
val UiRes.string.driver_docs_added: StringResource by lazy {
      StringResource("string:driver_docs_added", "driver_docs_added",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12289, 49),
    )
  )
}

/**
 * Starts at 12395, which is 12339 plus 55 plus 1, so it follows driver_docs_add.
 */
val UiRes.string.driver_docs_empty_mvp: StringResource by lazy {
      StringResource("string:driver_docs_empty_mvp", "driver_docs_empty_mvp",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12395, 149),
    )
  )
}

/**
 * 12395 plus 149 plus 1 gives 12545.
 */
val UiRes.string.driver_docs_title: StringResource by lazy {
      StringResource("string:driver_docs_title", "driver_docs_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12545, 49),
    )
  )
}

/**
 * 258 bytes from 12595 to 12852; driver_photo_added begins at 12854.
 */
val UiRes.string.driver_docs_upload_unavailable: StringResource by lazy {
      StringResource("string:driver_docs_upload_unavailable", "driver_docs_upload_unavailable",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12595, 258),
    )
  )
}

/**
 * As with the document keys, add (12917) is stored after added (12854 plus 62 plus 1).
 */
val UiRes.string.driver_photo_add: StringResource by lazy {
      StringResource("string:driver_photo_add", "driver_photo_add",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12917, 60),
    )
  )
}

/**
 * Occupies 12854 to 12915, directly after driver_docs_upload_unavailable.
 */
val UiRes.string.driver_photo_added: StringResource by lazy {
      StringResource("string:driver_photo_added", "driver_photo_added",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12854, 62),
    )
  )
}

/**
 * 12917 plus 60 plus 1 gives 12978, so persisted follows add.
 */
val UiRes.string.driver_photo_persisted: StringResource by lazy {
      StringResource("string:driver_photo_persisted", "driver_photo_persisted",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12978, 66),
    )
  )
}

/**
 * 12978 plus 66 plus 1 gives 13045.
 */
val UiRes.string.driver_photo_replace: StringResource by lazy {
      StringResource("string:driver_photo_replace", "driver_photo_replace",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13045, 52),
    )
  )
}

/**
 * The profile name fields are consecutive: first name at 13098, last name at 13140, title at
 * 13193.
 */
val UiRes.string.driver_profile_first_name: StringResource by lazy {
      StringResource("string:driver_profile_first_name", "driver_profile_first_name",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13098, 41),
    )
  )
}

/**
 * 13098 plus 41 plus 1 gives 13140.
 */
val UiRes.string.driver_profile_last_name: StringResource by lazy {
      StringResource("string:driver_profile_last_name", "driver_profile_last_name",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13140, 52),
    )
  )
}

/**
 * 13140 plus 52 plus 1 gives 13193.
 */
val UiRes.string.driver_profile_title: StringResource by lazy {
      StringResource("string:driver_profile_title", "driver_profile_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13193, 72),
    )
  )
}

/**
 * The six driver_review entries run from 13266 to 13631 in declaration order: docs, edit, profile,
 * submit, title, vehicle.
 */
val UiRes.string.driver_review_docs: StringResource by lazy {
      StringResource("string:driver_review_docs", "driver_review_docs",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13266, 50),
    )
  )
}

/**
 * 13266 plus 50 plus 1 gives 13317.
 */
val UiRes.string.driver_review_edit: StringResource by lazy {
      StringResource("string:driver_review_edit", "driver_review_edit",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13317, 50),
    )
  )
}

/**
 * 13317 plus 50 plus 1 gives 13368.
 */
val UiRes.string.driver_review_profile: StringResource by lazy {
      StringResource("string:driver_review_profile", "driver_review_profile",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13368, 49),
    )
  )
}

/**
 * Range 13418 to 13501 (84 bytes).
 */
val UiRes.string.driver_review_submit: StringResource by lazy {
      StringResource("string:driver_review_submit", "driver_review_submit",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13418, 84),
    )
  )
}

/**
 * 13418 plus 84 plus 1 gives 13503.
 */
val UiRes.string.driver_review_title: StringResource by lazy {
      StringResource("string:driver_review_title", "driver_review_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13503, 71),
    )
  )
}

/**
 * Ends at 13631; driver_vehicle_brand starts at 13633.
 */
val UiRes.string.driver_review_vehicle: StringResource by lazy {
      StringResource("string:driver_review_vehicle", "driver_review_vehicle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13575, 57),
    )
  )
}

/**
 * 13633 plus 44 plus 1 gives 13678, where the color entry starts.
 */
val UiRes.string.driver_vehicle_brand: StringResource by lazy {
      StringResource("string:driver_vehicle_brand", "driver_vehicle_brand",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13633, 44),
    )
  )
}

/**
 * Range 13678 to 13717; the model entry follows at 13719.
 */
val UiRes.string.driver_vehicle_color: StringResource by lazy {
      StringResource("string:driver_vehicle_color", "driver_vehicle_color",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13678, 40),
    )
  )
}

/**
 * Ends at 13762. The next range, at 13764, is the bicycle variant of the photo-add entry rather
 * than the plain one.
 */
val UiRes.string.driver_vehicle_model: StringResource by lazy {
      StringResource("string:driver_vehicle_model", "driver_vehicle_model",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13719, 44),
    )
  )
}

/**
 * The plain key sits at 14689, after all four per-vehicle add variants (13764 to 14169) and all
 * five added entries, since 14590 plus 98 plus 1 gives 14689.
 */
val UiRes.string.driver_vehicle_photo_add: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_add", "driver_vehicle_photo_add",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14689, 96),
    )
  )
}

/**
 * The first of the per-vehicle photo entries in the file: bicycle, car, motorcycle, scooter follow
 * in that order, each one byte past the previous end.
 */
val UiRes.string.driver_vehicle_photo_add_bicycle: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_add_bicycle", "driver_vehicle_photo_add_bicycle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13764, 104),
    )
  )
}

/**
 * 13764 plus 104 plus 1 gives 13869.
 */
val UiRes.string.driver_vehicle_photo_add_car: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_add_car", "driver_vehicle_photo_add_car",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13869, 100),
    )
  )
}

/**
 * 13869 plus 100 plus 1 gives 13970.
 */
val UiRes.string.driver_vehicle_photo_add_motorcycle: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_add_motorcycle",
    "driver_vehicle_photo_add_motorcycle", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13970, 103),
    )
  )
}

/**
 * Ends at 14169; the bicycle added entry starts at 14171.
 */
val UiRes.string.driver_vehicle_photo_add_scooter: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_add_scooter", "driver_vehicle_photo_add_scooter",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14074, 96),
    )
  )
}

/**
 * Plain added entry at 14590, after the four per-vehicle added variants, which end at 14491 plus
 * 98 minus 1, that is 14588.
 */
val UiRes.string.driver_vehicle_photo_added: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_added", "driver_vehicle_photo_added",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14590, 98),
    )
  )
}

/**
 * 14074 plus 96 plus 1 gives 14171, so the added variants start right after the last add variant.
 */
val UiRes.string.driver_vehicle_photo_added_bicycle: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_added_bicycle",
    "driver_vehicle_photo_added_bicycle", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14171, 106),
    )
  )
}

/**
 * 14171 plus 106 plus 1 gives 14278.
 */
val UiRes.string.driver_vehicle_photo_added_car: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_added_car", "driver_vehicle_photo_added_car",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14278, 102),
    )
  )
}

/**
 * 14278 plus 102 plus 1 gives 14381.
 */
val UiRes.string.driver_vehicle_photo_added_motorcycle: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_added_motorcycle",
    "driver_vehicle_photo_added_motorcycle", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14381, 109),
    )
  )
}

/**
 * 14381 plus 109 plus 1 gives 14491.
 */
val UiRes.string.driver_vehicle_photo_added_scooter: StringResource by lazy {
      StringResource("string:driver_vehicle_photo_added_scooter",
    "driver_vehicle_photo_added_scooter", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14491, 98),
    )
  )
}

/**
 * The plate label at 14864 follows its hint (14786 plus 77 plus 1), so in the file the hint comes
 * first.
 */
val UiRes.string.driver_vehicle_plate: StringResource by lazy {
      StringResource("string:driver_vehicle_plate", "driver_vehicle_plate",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14864, 52),
    )
  )
}

/**
 * Starts at 14786, which is 14689 plus 96 plus 1, right after the plain photo-add entry.
 */
val UiRes.string.driver_vehicle_plate_hint: StringResource by lazy {
      StringResource("string:driver_vehicle_plate_hint", "driver_vehicle_plate_hint",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14786, 77),
    )
  )
}

/**
 * The plain title at 15196 comes after the per-vehicle titles; scooter ends at 15131 plus 64 minus
 * 1, which is 15194.
 */
val UiRes.string.driver_vehicle_title: StringResource by lazy {
      StringResource("string:driver_vehicle_title", "driver_vehicle_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15196, 64),
    )
  )
}

/**
 * The four per-vehicle titles are consecutive from 14917: bicycle, car at 14990, motorcycle at
 * 15059, scooter at 15131.
 */
val UiRes.string.driver_vehicle_title_bicycle: StringResource by lazy {
      StringResource("string:driver_vehicle_title_bicycle", "driver_vehicle_title_bicycle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14917, 72),
    )
  )
}

/**
 * 14917 plus 72 plus 1 gives 14990.
 */
val UiRes.string.driver_vehicle_title_car: StringResource by lazy {
      StringResource("string:driver_vehicle_title_car", "driver_vehicle_title_car",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14990, 68),
    )
  )
}

/**
 * 14990 plus 68 plus 1 gives 15059.
 */
val UiRes.string.driver_vehicle_title_motorcycle: StringResource by lazy {
      StringResource("string:driver_vehicle_title_motorcycle", "driver_vehicle_title_motorcycle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15059, 71),
    )
  )
}

/**
 * 15059 plus 71 plus 1 gives 15131.
 */
val UiRes.string.driver_vehicle_title_scooter: StringResource by lazy {
      StringResource("string:driver_vehicle_title_scooter", "driver_vehicle_title_scooter",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15131, 64),
    )
  )
}

/**
 * As with the titles, the plain type key (15496) follows its variants; 15444 plus 51 plus 1 gives
 * 15496.
 */
val UiRes.string.driver_vehicle_type: StringResource by lazy {
      StringResource("string:driver_vehicle_type", "driver_vehicle_type",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15496, 63),
    )
  )
}

/**
 * Starts at 15261, which is 15196 plus 64 plus 1, right after the plain title.
 */
val UiRes.string.driver_vehicle_type_bicycle: StringResource by lazy {
      StringResource("string:driver_vehicle_type_bicycle", "driver_vehicle_type_bicycle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15261, 59),
    )
  )
}

/**
 * 15261 plus 59 plus 1 gives 15321.
 */
val UiRes.string.driver_vehicle_type_car: StringResource by lazy {
      StringResource("string:driver_vehicle_type_car", "driver_vehicle_type_car",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15321, 59),
    )
  )
}

/**
 * 15321 plus 59 plus 1 gives 15381.
 */
val UiRes.string.driver_vehicle_type_motorcycle: StringResource by lazy {
      StringResource("string:driver_vehicle_type_motorcycle", "driver_vehicle_type_motorcycle",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15381, 62),
    )
  )
}

/**
 * 15381 plus 62 plus 1 gives 15444.
 */
val UiRes.string.driver_vehicle_type_scooter: StringResource by lazy {
      StringResource("string:driver_vehicle_type_scooter", "driver_vehicle_type_scooter",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15444, 51),
    )
  )
}

/**
 * 15496 plus 63 plus 1 gives 15560.
 */
val UiRes.string.driver_vehicle_year: StringResource by lazy {
      StringResource("string:driver_vehicle_year", "driver_vehicle_year",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15560, 55),
    )
  )
}

/**
 * Begins the verification block at 15616, which is 15560 plus 55 plus 1.
 */
val UiRes.string.driver_verification_approved: StringResource by lazy {
      StringResource("string:driver_verification_approved", "driver_verification_approved",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15616, 88),
    )
  )
}

/**
 * The three check entries (docs, profile, vehicle) are consecutive from 15705 to 15974.
 */
val UiRes.string.driver_verification_check_docs: StringResource by lazy {
      StringResource("string:driver_verification_check_docs", "driver_verification_check_docs",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15705, 90),
    )
  )
}

/**
 * 15705 plus 90 plus 1 gives 15796.
 */
val UiRes.string.driver_verification_check_profile: StringResource by lazy {
      StringResource("string:driver_verification_check_profile",
    "driver_verification_check_profile", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15796, 85),
    )
  )
}

/**
 * 15796 plus 85 plus 1 gives 15882.
 */
val UiRes.string.driver_verification_check_vehicle: StringResource by lazy {
      StringResource("string:driver_verification_check_vehicle",
    "driver_verification_check_vehicle", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15882, 93),
    )
  )
}

/**
 * 15882 plus 93 plus 1 gives 15976.
 */
val UiRes.string.driver_verification_fix: StringResource by lazy {
      StringResource("string:driver_verification_fix", "driver_verification_fix",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15976, 83),
    )
  )
}

/**
 * Stored after its longer sibling: pending_text ends at 16191 (16060 plus 132 minus 1), and this
 * entry starts at 16193.
 */
val UiRes.string.driver_verification_pending: StringResource by lazy {
      StringResource("string:driver_verification_pending", "driver_verification_pending",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16193, 91),
    )
  )
}

/**
 * Starts at 16060, which is 15976 plus 83 plus 1, right after driver_verification_fix.
 */
val UiRes.string.driver_verification_pending_text: StringResource by lazy {
      StringResource("string:driver_verification_pending_text",
    "driver_verification_pending_text", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16060, 132),
    )
  )
}

/**
 * 16193 plus 91 plus 1 gives 16285.
 */
val UiRes.string.driver_verification_reject_documents: StringResource by lazy {
      StringResource("string:driver_verification_reject_documents",
    "driver_verification_reject_documents", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16285, 96),
    )
  )
}

/**
 * 16285 plus 96 plus 1 gives 16382.
 */
val UiRes.string.driver_verification_reject_generic: StringResource by lazy {
      StringResource("string:driver_verification_reject_generic",
    "driver_verification_reject_generic", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16382, 130),
    )
  )
}

/**
 * 16382 plus 130 plus 1 gives 16513.
 */
val UiRes.string.driver_verification_reject_profile: StringResource by lazy {
      StringResource("string:driver_verification_reject_profile",
    "driver_verification_reject_profile", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16513, 86),
    )
  )
}

/**
 * 16513 plus 86 plus 1 gives 16600.
 */
val UiRes.string.driver_verification_reject_vehicle: StringResource by lazy {
      StringResource("string:driver_verification_reject_vehicle",
    "driver_verification_reject_vehicle", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16600, 114),
    )
  )
}

/**
 * Starts at 16715, which is 16600 plus 114 plus 1, so the bare rejected key follows all four
 * reject_ reason entries.
 */
val UiRes.string.driver_verification_rejected: StringResource by lazy {
      StringResource("string:driver_verification_rejected",
    "driver_verification_rejected", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16715, 104),
    )
  )
}

/**
 * The bare key sits far later, at 17681, after the earnings_ entries that start at 16820. Its
 * position cannot be inferred from its neighbours in this list.
 */
val UiRes.string.earnings: StringResource by lazy {
      StringResource("string:earnings", "earnings",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17681, 36),
    )
  )
}

/**
 * 16715 plus 104 plus 1 gives 16820, so the earnings entries begin right after
 * driver_verification_rejected.
 */
val UiRes.string.earnings_average: StringResource by lazy {
      StringResource("string:earnings_average", "earnings_average",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16820, 60),
    )
  )
}

/**
 * 16820 plus 60 plus 1 gives 16881.
 */
val UiRes.string.earnings_by_type: StringResource by lazy {
      StringResource("string:earnings_by_type", "earnings_by_type",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16881, 68),
    )
  )
}

/**
 * 16881 plus 68 plus 1 gives 16950; this range ends at 17017.
 */
val UiRes.string.earnings_empty_title: StringResource by lazy {
      StringResource("string:earnings_empty_title", "earnings_empty_title",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16950, 68),
    )
  )
}

/**
 * Registers each of the 100 properties above in the caller's map, with keys equal to the property
 * names and to the key passed to StringResource. Reading each property forces its lazy value to be
 * built, so after this call every resource here exists. Opting in to InternalResourceApi is
 * required to call it.
 */
@InternalResourceApi
fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // The map is only added to, never cleared. Any entry the caller already stored under one of
  // these keys is replaced.
  map.put("auth_otp_resend_in", UiRes.string.auth_otp_resend_in)
  map.put("auth_otp_sent_to", UiRes.string.auth_otp_sent_to)
  map.put("auth_otp_title", UiRes.string.auth_otp_title)
  map.put("auth_phone_continue_in", UiRes.string.auth_phone_continue_in)
  map.put("auth_phone_error", UiRes.string.auth_phone_error)
  map.put("auth_phone_label", UiRes.string.auth_phone_label)
  map.put("auth_phone_placeholder", UiRes.string.auth_phone_placeholder)
  map.put("auth_phone_subtitle", UiRes.string.auth_phone_subtitle)
  map.put("auth_phone_title", UiRes.string.auth_phone_title)
  // The bare key and its longer available_orders_ siblings are distinct keys, so each put adds a
  // separate entry rather than overwriting the previous one.
  map.put("available_orders", UiRes.string.available_orders)
  map.put("available_orders_filter_all", UiRes.string.available_orders_filter_all)
  map.put("available_orders_filter_delivery", UiRes.string.available_orders_filter_delivery)
  map.put("available_orders_filter_package", UiRes.string.available_orders_filter_package)
  map.put("available_orders_filter_taxi", UiRes.string.available_orders_filter_taxi)
  map.put("available_orders_go_online", UiRes.string.available_orders_go_online)
  map.put("available_orders_location_required_action", UiRes.string.available_orders_location_required_action)
  map.put("available_orders_location_required_description", UiRes.string.available_orders_location_required_description)
  map.put("available_orders_location_required_title", UiRes.string.available_orders_location_required_title)
  map.put("available_orders_offline_description", UiRes.string.available_orders_offline_description)
  map.put("available_orders_offline_title", UiRes.string.available_orders_offline_title)
  // The key string and the property read must name the same resource. A mismatch here would make
  // name lookups return the wrong text without any error.
  map.put("back", UiRes.string.back)
  map.put("battery_exemption_allow", UiRes.string.battery_exemption_allow)
  map.put("battery_exemption_body", UiRes.string.battery_exemption_body)
  map.put("battery_exemption_later", UiRes.string.battery_exemption_later)
  map.put("battery_exemption_title", UiRes.string.battery_exemption_title)
  map.put("cancel", UiRes.string.cancel)
  map.put("clear", UiRes.string.clear)
  map.put("close", UiRes.string.close)
  map.put("confirm", UiRes.string.confirm)
  map.put("connectivity_offline", UiRes.string.connectivity_offline)
  map.put("connectivity_unreachable", UiRes.string.connectivity_unreachable)
  map.put("continue_action", UiRes.string.continue_action)
  map.put("delete", UiRes.string.delete)
  map.put("done", UiRes.string.done)
  map.put("driver_doc_license_back", UiRes.string.driver_doc_license_back)
  map.put("driver_doc_license_front", UiRes.string.driver_doc_license_front)
  map.put("driver_doc_photo_front", UiRes.string.driver_doc_photo_front)
  map.put("driver_doc_photo_rear", UiRes.string.driver_doc_photo_rear)
  map.put("driver_doc_photo_side", UiRes.string.driver_doc_photo_side)
  map.put("driver_doc_sts", UiRes.string.driver_doc_sts)
  map.put("driver_docs_add", UiRes.string.driver_docs_add)
  map.put("driver_docs_added", UiRes.string.driver_docs_added)
  map.put("driver_docs_empty_mvp", UiRes.string.driver_docs_empty_mvp)
  map.put("driver_docs_title", UiRes.string.driver_docs_title)
  map.put("driver_docs_upload_unavailable", UiRes.string.driver_docs_upload_unavailable)
  map.put("driver_photo_add", UiRes.string.driver_photo_add)
  map.put("driver_photo_added", UiRes.string.driver_photo_added)
  map.put("driver_photo_persisted", UiRes.string.driver_photo_persisted)
  map.put("driver_photo_replace", UiRes.string.driver_photo_replace)
  map.put("driver_profile_first_name", UiRes.string.driver_profile_first_name)
  map.put("driver_profile_last_name", UiRes.string.driver_profile_last_name)
  map.put("driver_profile_title", UiRes.string.driver_profile_title)
  map.put("driver_review_docs", UiRes.string.driver_review_docs)
  map.put("driver_review_edit", UiRes.string.driver_review_edit)
  map.put("driver_review_profile", UiRes.string.driver_review_profile)
  map.put("driver_review_submit", UiRes.string.driver_review_submit)
  map.put("driver_review_title", UiRes.string.driver_review_title)
  map.put("driver_review_vehicle", UiRes.string.driver_review_vehicle)
  map.put("driver_vehicle_brand", UiRes.string.driver_vehicle_brand)
  map.put("driver_vehicle_color", UiRes.string.driver_vehicle_color)
  map.put("driver_vehicle_model", UiRes.string.driver_vehicle_model)
  // The plain photo-add key is registered alongside its per-vehicle variants, so a lookup by a
  // built name such as driver_vehicle_photo_add_car finds its own entry.
  map.put("driver_vehicle_photo_add", UiRes.string.driver_vehicle_photo_add)
  map.put("driver_vehicle_photo_add_bicycle", UiRes.string.driver_vehicle_photo_add_bicycle)
  map.put("driver_vehicle_photo_add_car", UiRes.string.driver_vehicle_photo_add_car)
  map.put("driver_vehicle_photo_add_motorcycle", UiRes.string.driver_vehicle_photo_add_motorcycle)
  map.put("driver_vehicle_photo_add_scooter", UiRes.string.driver_vehicle_photo_add_scooter)
  map.put("driver_vehicle_photo_added", UiRes.string.driver_vehicle_photo_added)
  map.put("driver_vehicle_photo_added_bicycle", UiRes.string.driver_vehicle_photo_added_bicycle)
  map.put("driver_vehicle_photo_added_car", UiRes.string.driver_vehicle_photo_added_car)
  map.put("driver_vehicle_photo_added_motorcycle", UiRes.string.driver_vehicle_photo_added_motorcycle)
  map.put("driver_vehicle_photo_added_scooter", UiRes.string.driver_vehicle_photo_added_scooter)
  map.put("driver_vehicle_plate", UiRes.string.driver_vehicle_plate)
  map.put("driver_vehicle_plate_hint", UiRes.string.driver_vehicle_plate_hint)
  // The plain title and the four per-vehicle titles are separate keys, so the map holds all five.
  map.put("driver_vehicle_title", UiRes.string.driver_vehicle_title)
  map.put("driver_vehicle_title_bicycle", UiRes.string.driver_vehicle_title_bicycle)
  map.put("driver_vehicle_title_car", UiRes.string.driver_vehicle_title_car)
  map.put("driver_vehicle_title_motorcycle", UiRes.string.driver_vehicle_title_motorcycle)
  map.put("driver_vehicle_title_scooter", UiRes.string.driver_vehicle_title_scooter)
  map.put("driver_vehicle_type", UiRes.string.driver_vehicle_type)
  map.put("driver_vehicle_type_bicycle", UiRes.string.driver_vehicle_type_bicycle)
  map.put("driver_vehicle_type_car", UiRes.string.driver_vehicle_type_car)
  map.put("driver_vehicle_type_motorcycle", UiRes.string.driver_vehicle_type_motorcycle)
  map.put("driver_vehicle_type_scooter", UiRes.string.driver_vehicle_type_scooter)
  map.put("driver_vehicle_year", UiRes.string.driver_vehicle_year)
  map.put("driver_verification_approved", UiRes.string.driver_verification_approved)
  map.put("driver_verification_check_docs", UiRes.string.driver_verification_check_docs)
  map.put("driver_verification_check_profile", UiRes.string.driver_verification_check_profile)
  map.put("driver_verification_check_vehicle", UiRes.string.driver_verification_check_vehicle)
  map.put("driver_verification_fix", UiRes.string.driver_verification_fix)
  // pending and pending_text are different keys despite the shared prefix, so both stay in the
  // map.
  map.put("driver_verification_pending", UiRes.string.driver_verification_pending)
  map.put("driver_verification_pending_text", UiRes.string.driver_verification_pending_text)
  map.put("driver_verification_reject_documents", UiRes.string.driver_verification_reject_documents)
  map.put("driver_verification_reject_generic", UiRes.string.driver_verification_reject_generic)
  map.put("driver_verification_reject_profile", UiRes.string.driver_verification_reject_profile)
  map.put("driver_verification_reject_vehicle", UiRes.string.driver_verification_reject_vehicle)
  map.put("driver_verification_rejected", UiRes.string.driver_verification_rejected)
  // No key is repeated within this function, so the map gains exactly 100 keys from it, whatever
  // it held before.
  map.put("earnings", UiRes.string.earnings)
  map.put("earnings_average", UiRes.string.earnings_average)
  map.put("earnings_by_type", UiRes.string.earnings_by_type)
  // This is the last put. A property added above but left out of this list would still work when
  // read directly, but lookups by name through the map would not find it.
  map.put("earnings_empty_title", UiRes.string.earnings_empty_title)
}
