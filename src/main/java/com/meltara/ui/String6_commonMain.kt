/*
 * Declares 100 string resources, each built lazily on first read, plus a collector that puts all
 * 100 into a caller-supplied map under their keys. Each StringResource points at one byte slice of
 * the single file values/strings.commonMain.cvr under the MD prefix. No file is read here: only an
 * id, a key and one ResourceItem are recorded, and the resources library loads the text from that
 * slice later. Sorted by offset, each slice starts two past the previous slice's last byte,
 * leaving one byte between them; yol_order_package is the one exception. Nothing needs to be
 * called in a set order: reading a property or running the collector builds the objects on demand.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every path below, so changing it moves all of them at once. It must keep the
 * trailing slash. Without it, "${MD}values/strings.commonMain.cvr" would become
 * composeResources/com.meltara.uivalues/strings.commonMain.cvr.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * The value comes from a by lazy delegate. An extension property has no backing field, so the Lazy
 * is held at top level, and every read returns the one StringResource built on the first read,
 * whatever the receiver. The default lazy mode synchronizes that first build across threads. This
 * slice covers bytes 53265 to 53335, since 53265 + 71 - 1 = 53335. set_default starts at 53337, so
 * byte 53336 lies between them.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_select_settlement: StringResource by lazy {
      // The fully qualified constructor is the same StringResource that is imported above. The id
      // is the key with "string:" in front, and the key, the property name and the key used in the
      // collector below all spell the same text, so keep them in step when renaming. items holds
      // one ResourceItem with an empty qualifier set, so it serves every configuration and lookup
      // has no other item to choose. offset and size select a byte slice of the path instead of
      // the whole file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_select_settlement",
    key = "yol_addresses_select_settlement",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53265,
    size = 71),
    )
)
  }

/**
 * Slice 53337 to 53413, since 53337 + 77 - 1 = 53413. settlement_other_hint, which is declared
 * later, starts at 53415.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_set_default: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_set_default",
    key = "yol_addresses_set_default",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53337,
    size = 77),
    )
)
  }

/**
 * Declared third, but stored after load_error in the file. Its slice starts at 53793, two past
 * load_error's last byte at 53791, and ends at 53868, before street at 53870.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_settlement: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_settlement",
    key = "yol_addresses_settlement",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53793,
    size = 76),
    )
)
  }

/**
 * Bytes 53531 to 53584, 54 bytes. It sits after settlement_other_hint, which ends at 53529, and
 * before picker_title at 53586.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_settlement_other: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_settlement_other",
    key = "yol_addresses_settlement_other",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53531,
    size = 54),
    )
)
  }

/**
 * Slice 53415 to 53529, 115 bytes. It is declared after settlement_other but stored before it.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_settlement_other_hint: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_settlement_other_hint",
    key = "yol_addresses_settlement_other_hint",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53415,
    size = 115),
    )
)
  }

/**
 * 53586 + 81 - 1 = 53666, leaving byte 53667 between this slice and load_error at 53668.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_settlement_picker_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_settlement_picker_title",
    key = "yol_addresses_settlement_picker_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53586,
    size = 81),
    )
)
  }

/**
 * 124 bytes, from 53668 to 53791. The next slice in the file belongs to settlement at 53793, not
 * to street, which is declared next.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_settlements_load_error: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_settlements_load_error",
    key = "yol_addresses_settlements_load_error",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53668,
    size = 124),
    )
)
  }

/**
 * 44 bytes, 53870 to 53913. title_field at 53915 follows it in the file, ahead of title.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_street: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_street",
    key = "yol_addresses_street",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53870,
    size = 44),
    )
)
  }

/**
 * Bytes 53973 to 54015. Declared before title_field but stored after it, since title_field ends at
 * 53971.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_title",
    key = "yol_addresses_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53973,
    size = 43),
    )
)
  }

/**
 * 53915 + 57 - 1 = 53971, and title begins at 53973.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_title_field: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_title_field",
    key = "yol_addresses_title_field",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 53915,
    size = 57),
    )
)
  }

/**
 * The last addresses slice, 54017 to 54092. The cancel_reason slices begin at 54094.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_addresses_validation: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_addresses_validation",
    key = "yol_addresses_validation",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54017,
    size = 76),
    )
)
  }

/**
 * The first cancel_reason entry: 112 bytes, 54094 to 54205, with cannot_complete next at 54207.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_arrival_unsuitable: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_arrival_unsuitable",
    key = "yol_cancel_reason_arrival_unsuitable",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54094,
    size = 112),
    )
)
  }

/**
 * 54207 + 101 - 1 = 54307, and cannot_contact starts at 54309.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_cannot_complete: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_cannot_complete",
    key = "yol_cancel_reason_cannot_complete",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54207,
    size = 101),
    )
)
  }

/**
 * 112 bytes, 54309 to 54420, the same size as arrival_unsuitable. changed_mind follows at 54422.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_cannot_contact: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_cannot_contact",
    key = "yol_cancel_reason_cannot_contact",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54309,
    size = 112),
    )
)
  }

/**
 * 62 bytes, 54422 to 54483. customer_no_show starts at 54485.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_changed_mind: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_changed_mind",
    key = "yol_cancel_reason_changed_mind",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54422,
    size = 62),
    )
)
  }

/**
 * 54485 to 54566. eta_too_long at 54568 is next, both in declaration order and in the file.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_customer_no_show: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_customer_no_show",
    key = "yol_cancel_reason_customer_no_show",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54485,
    size = 82),
    )
)
  }

/**
 * 86 bytes ending at 54653. found_other_executor begins at 54655.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_eta_too_long: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_eta_too_long",
    key = "yol_cancel_reason_eta_too_long",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54568,
    size = 86),
    )
)
  }

/**
 * 54655 + 110 - 1 = 54764, and found_other_option starts at 54766.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_found_other_executor: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_found_other_executor",
    key = "yol_cancel_reason_found_other_executor",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54655,
    size = 110),
    )
)
  }

/**
 * 96 bytes, 54766 to 54861, followed by no_longer_needed at 54863.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_found_other_option: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_found_other_option",
    key = "yol_cancel_reason_found_other_option",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54766,
    size = 96),
    )
)
  }

/**
 * 54863 to 54956. ordering_mistake follows at 54958.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_no_longer_needed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_no_longer_needed",
    key = "yol_cancel_reason_no_longer_needed",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54863,
    size = 94),
    )
)
  }

/**
 * 98 bytes ending at 55055. The next slice, at 55057, belongs to other_hint, not to other.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_ordering_mistake: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_ordering_mistake",
    key = "yol_cancel_reason_ordering_mistake",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 54958,
    size = 98),
    )
)
  }

/**
 * Declared before other_hint but stored after it. other_hint ends at 55132, and this slice runs
 * from 55134 to 55180.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_other: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_other",
    key = "yol_cancel_reason_other",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55134,
    size = 47),
    )
)
  }

/**
 * 55057 + 76 - 1 = 55132, leaving one byte before other at 55134.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_other_hint: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_other_hint",
    key = "yol_cancel_reason_other_hint",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55057,
    size = 76),
    )
)
  }

/**
 * 91 bytes, 55182 to 55272. sender_no_show starts at 55274.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_recipient_no_show: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_recipient_no_show",
    key = "yol_cancel_reason_recipient_no_show",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55182,
    size = 91),
    )
)
  }

/**
 * 55274 to 55365, 92 bytes, one more than recipient_no_show. title follows at 55367.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_sender_no_show: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_sender_no_show",
    key = "yol_cancel_reason_sender_no_show",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55274,
    size = 92),
    )
)
  }

/**
 * 67 bytes, 55367 to 55433. too_busy starts at 55435.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_title",
    key = "yol_cancel_reason_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55367,
    size = 67),
    )
)
  }

/**
 * 55435 + 62 - 1 = 55496, and vehicle_problem starts at 55498.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_too_busy: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_too_busy",
    key = "yol_cancel_reason_too_busy",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55435,
    size = 62),
    )
)
  }

/**
 * 121 bytes, 55498 to 55618, with worker_canceled_scheduled next at 55620.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_vehicle_problem: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_vehicle_problem",
    key = "yol_cancel_reason_vehicle_problem",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55498,
    size = 121),
    )
)
  }

/**
 * At 159 bytes, the longest cancel_reason slice, running 55620 to 55778. wrong_address starts at
 * 55780.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_worker_canceled_scheduled: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_worker_canceled_scheduled",
    key = "yol_cancel_reason_worker_canceled_scheduled",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55620,
    size = 159),
    )
)
  }

/**
 * 55780 to 55854, which closes the cancel_reason group. yol_driver_vehicle_photo follows at 55856.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_cancel_reason_wrong_address: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_cancel_reason_wrong_address",
    key = "yol_cancel_reason_wrong_address",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55780,
    size = 75),
    )
)
  }

/**
 * 72 bytes, 55856 to 55927. vehicle_show starts at 55929.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_driver_vehicle_photo: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_driver_vehicle_photo",
    key = "yol_driver_vehicle_photo",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55856,
    size = 72),
    )
)
  }

/**
 * 55929 + 79 - 1 = 56007. The home group starts at 56009.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_driver_vehicle_show: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_driver_vehicle_show",
    key = "yol_driver_vehicle_show",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 55929,
    size = 79),
    )
)
  }

/**
 * 81 bytes, 56009 to 56089. active_jobs starts at 56091.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_active_empty: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_active_empty",
    key = "yol_home_active_empty",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56009,
    size = 81),
    )
)
  }

/**
 * 56091 to 56158, followed by empty_jobs at 56160.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_active_jobs: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_active_jobs",
    key = "yol_home_active_jobs",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56091,
    size = 68),
    )
)
  }

/**
 * 95 bytes ending at 56254. last_job begins at 56256.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_empty_jobs: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_empty_jobs",
    key = "yol_home_empty_jobs",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56160,
    size = 95),
    )
)
  }

/**
 * 56256 + 65 - 1 = 56320, and more_active_orders starts at 56322.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_last_job: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_last_job",
    key = "yol_home_last_job",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56256,
    size = 65),
    )
)
  }

/**
 * 75 bytes, 56322 to 56396. open_orders starts at 56398.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_more_active_orders: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_more_active_orders",
    key = "yol_home_more_active_orders",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56322,
    size = 75),
    )
)
  }

/**
 * 56398 to 56453. package_description follows at 56455.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_open_orders: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_open_orders",
    key = "yol_home_open_orders",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56398,
    size = 56),
    )
)
  }

/**
 * 104 bytes, the longest slice in the home group, running 56455 to 56558. package_title starts at
 * 56560.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_package_description: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_package_description",
    key = "yol_home_package_description",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56455,
    size = 104),
    )
)
  }

/**
 * 56560 + 50 - 1 = 56609, and recent_jobs starts at 56611.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_package_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_package_title",
    key = "yol_home_package_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56560,
    size = 50),
    )
)
  }

/**
 * 52 bytes, 56611 to 56662. taxi_description starts at 56664.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_recent_jobs: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_recent_jobs",
    key = "yol_home_recent_jobs",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56611,
    size = 52),
    )
)
  }

/**
 * 97 bytes ending at 56760. taxi_title starts at 56762.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_taxi_description: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_taxi_description",
    key = "yol_home_taxi_description",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56664,
    size = 97),
    )
)
  }

/**
 * 56762 to 56804, 43 bytes, the shortest in the home group. home_title starts at 56806.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_taxi_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_taxi_title",
    key = "yol_home_taxi_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56762,
    size = 43),
    )
)
  }

/**
 * 56806 + 46 - 1 = 56851. The inbox entries start at 56853.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_home_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_home_title",
    key = "yol_home_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56806,
    size = 46),
    )
)
  }

/**
 * 68 bytes, 56853 to 56920. completed_title starts at 56922.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_canceled_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_canceled_title",
    key = "yol_inbox_canceled_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56853,
    size = 68),
    )
)
  }

/**
 * 56922 to 56990, one byte longer than canceled_title. driver_accepted_title starts at 56992.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_completed_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_completed_title",
    key = "yol_inbox_completed_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56922,
    size = 69),
    )
)
  }

/**
 * 83 bytes ending at 57074. driver_arriving_title starts at 57076.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_driver_accepted_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_driver_accepted_title",
    key = "yol_inbox_driver_accepted_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 56992,
    size = 83),
    )
)
  }

/**
 * 57076 + 75 - 1 = 57150, and searching_again_title starts at 57152.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_driver_arriving_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_driver_arriving_title",
    key = "yol_inbox_driver_arriving_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57076,
    size = 75),
    )
)
  }

/**
 * 119 bytes, 57152 to 57270. trip_started_title starts at 57272.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_searching_again_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_searching_again_title",
    key = "yol_inbox_searching_again_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57152,
    size = 119),
    )
)
  }

/**
 * 57272 to 57351, the last inbox slice. yol_job_more_actions follows at 57353.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_inbox_trip_started_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_inbox_trip_started_title",
    key = "yol_inbox_trip_started_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57272,
    size = 80),
    )
)
  }

/**
 * 76 bytes, 57353 to 57428. order_again starts at 57430.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_job_more_actions: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_job_more_actions",
    key = "yol_job_more_actions",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57353,
    size = 76),
    )
)
  }

/**
 * 57430 + 59 - 1 = 57488, and research_hint starts at 57490.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_job_order_again: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_job_order_again",
    key = "yol_job_order_again",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57430,
    size = 59),
    )
)
  }

/**
 * 141 bytes, 57490 to 57630. waiting_hint starts at 57632.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_job_research_hint: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_job_research_hint",
    key = "yol_job_research_hint",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57490,
    size = 141),
    )
)
  }

/**
 * 200 bytes, 57632 to 57831. nav_home starts at 57833.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_job_waiting_hint: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_job_waiting_hint",
    key = "yol_job_waiting_hint",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57632,
    size = 200),
    )
)
  }

/**
 * 40 bytes, 57833 to 57872. nav_orders starts at 57874.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_nav_home: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_nav_home",
    key = "yol_nav_home",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57833,
    size = 40),
    )
)
  }

/**
 * 38 bytes, 57874 to 57911, the smallest of the three nav slices. nav_profile starts at 57913.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_nav_orders: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_nav_orders",
    key = "yol_nav_orders",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57874,
    size = 38),
    )
)
  }

/**
 * 57913 + 43 - 1 = 57955, and notifications_empty_description starts at 57957.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_nav_profile: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_nav_profile",
    key = "yol_nav_profile",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57913,
    size = 43),
    )
)
  }

/**
 * 235 bytes, 57957 to 58191, the second-largest size in this table after required_message's 408.
 * empty_title starts at 58193.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_notifications_empty_description: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_notifications_empty_description",
    key = "yol_notifications_empty_description",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 57957,
    size = 235),
    )
)
  }

/**
 * 58193 to 58269. address_manual starts at 58271.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_notifications_empty_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_notifications_empty_title",
    key = "yol_notifications_empty_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58193,
    size = 77),
    )
)
  }

/**
 * 76 bytes ending at 58346. address_placeholder starts at 58348.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_address_manual: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_address_manual",
    key = "yol_order_address_manual",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58271,
    size = 76),
    )
)
  }

/**
 * 58348 + 61 - 1 = 58408. The next slice in the file belongs to canceled at 58410, not to cancel.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_address_placeholder: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_address_placeholder",
    key = "yol_order_address_placeholder",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58348,
    size = 61),
    )
)
  }

/**
 * Declared before canceled but stored after it. canceled ends at 58471, this slice runs from 58473
 * to 58532, and confirm_title follows at 58534.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_cancel: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_cancel",
    key = "yol_order_cancel",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58473,
    size = 60),
    )
)
  }

/**
 * 62 bytes, 58410 to 58471, which places it directly ahead of cancel in the file.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_canceled: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_canceled",
    key = "yol_order_canceled",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58410,
    size = 62),
    )
)
  }

/**
 * 58606 to 58674. Stored after confirm_title, which ends at 58604, and before
 * courier_arrived_store at 58676.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_confirm: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_confirm",
    key = "yol_order_confirm",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58606,
    size = 69),
    )
)
  }

/**
 * 58534 + 71 - 1 = 58604, leaving one byte before confirm at 58606.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_confirm_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_confirm_title",
    key = "yol_order_confirm_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58534,
    size = 71),
    )
)
  }

/**
 * 83 bytes, 58676 to 58758. courier_arrives_soon starts at 58760.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_arrived_store: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_arrived_store",
    key = "yol_order_courier_arrived_store",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58676,
    size = 83),
    )
)
  }

/**
 * 58760 to 58845. courier_arriving_store starts at 58847.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_arrives_soon: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_arrives_soon",
    key = "yol_order_courier_arrives_soon",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58760,
    size = 86),
    )
)
  }

/**
 * 92 bytes ending at 58938. courier_assigned starts at 58940.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_arriving_store: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_arriving_store",
    key = "yol_order_courier_arriving_store",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58847,
    size = 92),
    )
)
  }

/**
 * 58940 + 74 - 1 = 59013, and courier_at_customer starts at 59015.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_assigned: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_assigned",
    key = "yol_order_courier_assigned",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 58940,
    size = 74),
    )
)
  }

/**
 * 69 bytes, 59015 to 59083. courier_at_recipient starts at 59085.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_at_customer: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_at_customer",
    key = "yol_order_courier_at_customer",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59015,
    size = 69),
    )
)
  }

/**
 * 59085 to 59158, the same 74 bytes as courier_assigned. courier_section starts at 59160.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_at_recipient: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_at_recipient",
    key = "yol_order_courier_at_recipient",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59085,
    size = 74),
    )
)
  }

/**
 * 61 bytes, 59160 to 59220. courier_to_customer starts at 59222.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_section: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_section",
    key = "yol_order_courier_section",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59160,
    size = 61),
    )
)
  }

/**
 * 59222 + 81 - 1 = 59302, and create_error starts at 59304.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_courier_to_customer: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_courier_to_customer",
    key = "yol_order_courier_to_customer",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59222,
    size = 81),
    )
)
  }

/**
 * 138 bytes, 59304 to 59441. created starts at 59443.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_create_error: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_create_error",
    key = "yol_order_create_error",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59304,
    size = 138),
    )
)
  }

/**
 * 59443 to 59499. The next slice, at 59501, belongs to date_placeholder, because date is stored
 * after the other date entries.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_created: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_created",
    key = "yol_order_created",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59443,
    size = 57),
    )
)
  }

/**
 * 34 bytes, the shortest slice in this table, running 59716 to 59749. It comes after
 * datetime_past, which ends at 59714, and before delivery_completed at 59751.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_date: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_date",
    key = "yol_order_date",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59716,
    size = 34),
    )
)
  }

/**
 * 59501 + 58 - 1 = 59558, and date_required starts at 59560.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_date_placeholder: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_date_placeholder",
    key = "yol_order_date_placeholder",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59501,
    size = 58),
    )
)
  }

/**
 * 63 bytes, 59560 to 59622. datetime_past starts at 59624.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_date_required: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_date_required",
    key = "yol_order_date_required",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59560,
    size = 63),
    )
)
  }

/**
 * 59624 to 59714, so date is the next slice at 59716.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_datetime_past: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_datetime_past",
    key = "yol_order_datetime_past",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59624,
    size = 91),
    )
)
  }

/**
 * 72 bytes, 59751 to 59822. driver_arrived_package starts at 59824.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_delivery_completed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_delivery_completed",
    key = "yol_order_delivery_completed",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59751,
    size = 72),
    )
)
  }

/**
 * 59824 + 108 - 1 = 59931, and driver_arrived_taxi starts at 59933.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arrived_package: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arrived_package",
    key = "yol_order_driver_arrived_package",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59824,
    size = 108),
    )
)
  }

/**
 * 77 bytes ending at 60009. The next slice belongs to arrives_in_about at 60011, not to
 * arrives_in.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arrived_taxi: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arrived_taxi",
    key = "yol_order_driver_arrived_taxi",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 59933,
    size = 77),
    )
)
  }

/**
 * Stored after arrives_in_about, which ends at 60099. This slice runs 60101 to 60187, and
 * driver_arrives_soon starts at 60189.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arrives_in: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arrives_in",
    key = "yol_order_driver_arrives_in",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60101,
    size = 87),
    )
)
  }

/**
 * 60011 + 89 - 1 = 60099, leaving one byte before arrives_in at 60101.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arrives_in_about: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arrives_in_about",
    key = "yol_order_driver_arrives_in_about",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60011,
    size = 89),
    )
)
  }

/**
 * 89 bytes, 60189 to 60277, the same size as arrives_in_about. driver_arriving_package starts at
 * 60279.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arrives_soon: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arrives_soon",
    key = "yol_order_driver_arrives_soon",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60189,
    size = 89),
    )
)
  }

/**
 * 60279 to 60379. driver_arriving_taxi starts at 60381.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arriving_package: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arriving_package",
    key = "yol_order_driver_arriving_package",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60279,
    size = 101),
    )
)
  }

/**
 * 86 bytes ending at 60466. driver_assigned starts at 60468.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_arriving_taxi: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_arriving_taxi",
    key = "yol_order_driver_arriving_taxi",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60381,
    size = 86),
    )
)
  }

/**
 * 60468 + 77 - 1 = 60544, and driver_section starts at 60546.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_assigned: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_assigned",
    key = "yol_order_driver_assigned",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60468,
    size = 77),
    )
)
  }

/**
 * 64 bytes, 60546 to 60609. dropoff starts at 60611.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_driver_section: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_driver_section",
    key = "yol_order_driver_section",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60546,
    size = 64),
    )
)
  }

/**
 * 37 bytes, 60611 to 60647. executor_section starts at 60649.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_dropoff: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_dropoff",
    key = "yol_order_dropoff",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60611,
    size = 37),
    )
)
  }

/**
 * 60649 + 74 - 1 = 60722, and in_progress_package starts at 60724.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_executor_section: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_executor_section",
    key = "yol_order_executor_section",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60649,
    size = 74),
    )
)
  }

/**
 * 97 bytes, 60724 to 60820. in_progress_taxi starts at 60822.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_in_progress_package: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_in_progress_package",
    key = "yol_order_in_progress_package",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60724,
    size = 97),
    )
)
  }

/**
 * 60822 to 60879. notifications_open_settings starts at 60881.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_in_progress_taxi: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_in_progress_taxi",
    key = "yol_order_in_progress_taxi",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60822,
    size = 58),
    )
)
  }

/**
 * 89 bytes ending at 60969. required_message starts at 60971.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_notifications_open_settings: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_notifications_open_settings",
    key = "yol_order_notifications_open_settings",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60881,
    size = 89),
    )
)
  }

/**
 * 408 bytes, the largest slice in this table, running 60971 to 61378. required_title starts at
 * 61380.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_notifications_required_message: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_notifications_required_message",
    key = "yol_order_notifications_required_message",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 60971,
    size = 408),
    )
)
  }

/**
 * 61380 + 90 - 1 = 61469, and package_comment starts at 61471.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_notifications_required_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_notifications_required_title",
    key = "yol_order_notifications_required_title",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 61380,
    size = 90),
    )
)
  }

/**
 * 61912 + 69 - 1 = 61980. This slice does not sit one byte after the previous slice as the others
 * do: package_info ends at 61676, so 235 bytes lie between them.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_package: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_package",
    key = "yol_order_package",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 61912,
    size = 69),
    )
)
  }

/**
 * Declared after order_package but stored before it, at 61471 to 61555. package_description starts
 * at 61557.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_package_comment: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_package_comment",
    key = "yol_order_package_comment",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 61471,
    size = 85),
    )
)
  }

/**
 * 61557 + 69 - 1 = 61625, and package_info starts at 61627.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_package_description: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_package_description",
    key = "yol_order_package_description",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 61557,
    size = 69),
    )
)
  }

/**
 * 50 bytes, 61627 to 61676. Apart from order_package, this slice ends highest in the file.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val UiRes.string.yol_order_package_info: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:yol_order_package_info",
    key = "yol_order_package_info",
    items = setOf(
      ResourceItem(setOf(),
    path = "${MD}values/strings.commonMain.cvr",
    offset = 61627,
    size = 50),
    )
)
  }

/**
 * Fills the caller's map with all 100 resources of this table, each keyed by the same text as its
 * key field. Reading each property runs its lazy initializer, so after one call every
 * StringResource here has been built. The map is not cleared first, so entries already in it stay.
 * put replaces any value already stored under one of these keys, so for a key shared with another
 * collector, whichever runs last wins. The annotation requires callers to opt in to
 * InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainString6Resources(map: MutableMap<String, StringResource>) {
  // Puts follow declaration order, not byte offset. A map that keeps insertion order, such as the
  // one mutableMapOf returns, will iterate in this order.
  map.put("yol_addresses_select_settlement", UiRes.string.yol_addresses_select_settlement)
  map.put("yol_addresses_set_default", UiRes.string.yol_addresses_set_default)
  map.put("yol_addresses_settlement", UiRes.string.yol_addresses_settlement)
  map.put("yol_addresses_settlement_other", UiRes.string.yol_addresses_settlement_other)
  map.put("yol_addresses_settlement_other_hint", UiRes.string.yol_addresses_settlement_other_hint)
  map.put("yol_addresses_settlement_picker_title", UiRes.string.yol_addresses_settlement_picker_title)
  map.put("yol_addresses_settlements_load_error", UiRes.string.yol_addresses_settlements_load_error)
  map.put("yol_addresses_street", UiRes.string.yol_addresses_street)
  map.put("yol_addresses_title", UiRes.string.yol_addresses_title)
  map.put("yol_addresses_title_field", UiRes.string.yol_addresses_title_field)
  map.put("yol_addresses_validation", UiRes.string.yol_addresses_validation)
  // The cancel_reason block starts here. As with every put, a key typed differently from the
  // property's key field would still compile, so the two must be kept matching by hand.
  map.put("yol_cancel_reason_arrival_unsuitable", UiRes.string.yol_cancel_reason_arrival_unsuitable)
  map.put("yol_cancel_reason_cannot_complete", UiRes.string.yol_cancel_reason_cannot_complete)
  map.put("yol_cancel_reason_cannot_contact", UiRes.string.yol_cancel_reason_cannot_contact)
  map.put("yol_cancel_reason_changed_mind", UiRes.string.yol_cancel_reason_changed_mind)
  map.put("yol_cancel_reason_customer_no_show", UiRes.string.yol_cancel_reason_customer_no_show)
  map.put("yol_cancel_reason_eta_too_long", UiRes.string.yol_cancel_reason_eta_too_long)
  map.put("yol_cancel_reason_found_other_executor", UiRes.string.yol_cancel_reason_found_other_executor)
  map.put("yol_cancel_reason_found_other_option", UiRes.string.yol_cancel_reason_found_other_option)
  map.put("yol_cancel_reason_no_longer_needed", UiRes.string.yol_cancel_reason_no_longer_needed)
  map.put("yol_cancel_reason_ordering_mistake", UiRes.string.yol_cancel_reason_ordering_mistake)
  map.put("yol_cancel_reason_other", UiRes.string.yol_cancel_reason_other)
  map.put("yol_cancel_reason_other_hint", UiRes.string.yol_cancel_reason_other_hint)
  map.put("yol_cancel_reason_recipient_no_show", UiRes.string.yol_cancel_reason_recipient_no_show)
  map.put("yol_cancel_reason_sender_no_show", UiRes.string.yol_cancel_reason_sender_no_show)
  map.put("yol_cancel_reason_title", UiRes.string.yol_cancel_reason_title)
  map.put("yol_cancel_reason_too_busy", UiRes.string.yol_cancel_reason_too_busy)
  map.put("yol_cancel_reason_vehicle_problem", UiRes.string.yol_cancel_reason_vehicle_problem)
  map.put("yol_cancel_reason_worker_canceled_scheduled", UiRes.string.yol_cancel_reason_worker_canceled_scheduled)
  map.put("yol_cancel_reason_wrong_address", UiRes.string.yol_cancel_reason_wrong_address)
  map.put("yol_driver_vehicle_photo", UiRes.string.yol_driver_vehicle_photo)
  map.put("yol_driver_vehicle_show", UiRes.string.yol_driver_vehicle_show)
  // The home entries are put in the same order as their slices in the file, because their
  // declaration order and byte order agree.
  map.put("yol_home_active_empty", UiRes.string.yol_home_active_empty)
  map.put("yol_home_active_jobs", UiRes.string.yol_home_active_jobs)
  map.put("yol_home_empty_jobs", UiRes.string.yol_home_empty_jobs)
  map.put("yol_home_last_job", UiRes.string.yol_home_last_job)
  map.put("yol_home_more_active_orders", UiRes.string.yol_home_more_active_orders)
  map.put("yol_home_open_orders", UiRes.string.yol_home_open_orders)
  map.put("yol_home_package_description", UiRes.string.yol_home_package_description)
  map.put("yol_home_package_title", UiRes.string.yol_home_package_title)
  map.put("yol_home_recent_jobs", UiRes.string.yol_home_recent_jobs)
  map.put("yol_home_taxi_description", UiRes.string.yol_home_taxi_description)
  map.put("yol_home_taxi_title", UiRes.string.yol_home_taxi_title)
  map.put("yol_home_title", UiRes.string.yol_home_title)
  map.put("yol_inbox_canceled_title", UiRes.string.yol_inbox_canceled_title)
  map.put("yol_inbox_completed_title", UiRes.string.yol_inbox_completed_title)
  map.put("yol_inbox_driver_accepted_title", UiRes.string.yol_inbox_driver_accepted_title)
  map.put("yol_inbox_driver_arriving_title", UiRes.string.yol_inbox_driver_arriving_title)
  map.put("yol_inbox_searching_again_title", UiRes.string.yol_inbox_searching_again_title)
  map.put("yol_inbox_trip_started_title", UiRes.string.yol_inbox_trip_started_title)
  map.put("yol_job_more_actions", UiRes.string.yol_job_more_actions)
  map.put("yol_job_order_again", UiRes.string.yol_job_order_again)
  map.put("yol_job_research_hint", UiRes.string.yol_job_research_hint)
  map.put("yol_job_waiting_hint", UiRes.string.yol_job_waiting_hint)
  map.put("yol_nav_home", UiRes.string.yol_nav_home)
  map.put("yol_nav_orders", UiRes.string.yol_nav_orders)
  map.put("yol_nav_profile", UiRes.string.yol_nav_profile)
  map.put("yol_notifications_empty_description", UiRes.string.yol_notifications_empty_description)
  map.put("yol_notifications_empty_title", UiRes.string.yol_notifications_empty_title)
  map.put("yol_order_address_manual", UiRes.string.yol_order_address_manual)
  map.put("yol_order_address_placeholder", UiRes.string.yol_order_address_placeholder)
  map.put("yol_order_cancel", UiRes.string.yol_order_cancel)
  // canceled is put after cancel, as in the declarations, although its slice comes first. Map keys
  // carry no offset, so this order does not affect lookup.
  map.put("yol_order_canceled", UiRes.string.yol_order_canceled)
  map.put("yol_order_confirm", UiRes.string.yol_order_confirm)
  map.put("yol_order_confirm_title", UiRes.string.yol_order_confirm_title)
  map.put("yol_order_courier_arrived_store", UiRes.string.yol_order_courier_arrived_store)
  map.put("yol_order_courier_arrives_soon", UiRes.string.yol_order_courier_arrives_soon)
  map.put("yol_order_courier_arriving_store", UiRes.string.yol_order_courier_arriving_store)
  map.put("yol_order_courier_assigned", UiRes.string.yol_order_courier_assigned)
  map.put("yol_order_courier_at_customer", UiRes.string.yol_order_courier_at_customer)
  map.put("yol_order_courier_at_recipient", UiRes.string.yol_order_courier_at_recipient)
  map.put("yol_order_courier_section", UiRes.string.yol_order_courier_section)
  map.put("yol_order_courier_to_customer", UiRes.string.yol_order_courier_to_customer)
  map.put("yol_order_create_error", UiRes.string.yol_order_create_error)
  map.put("yol_order_created", UiRes.string.yol_order_created)
  map.put("yol_order_date", UiRes.string.yol_order_date)
  map.put("yol_order_date_placeholder", UiRes.string.yol_order_date_placeholder)
  map.put("yol_order_date_required", UiRes.string.yol_order_date_required)
  map.put("yol_order_datetime_past", UiRes.string.yol_order_datetime_past)
  map.put("yol_order_delivery_completed", UiRes.string.yol_order_delivery_completed)
  map.put("yol_order_driver_arrived_package", UiRes.string.yol_order_driver_arrived_package)
  map.put("yol_order_driver_arrived_taxi", UiRes.string.yol_order_driver_arrived_taxi)
  map.put("yol_order_driver_arrives_in", UiRes.string.yol_order_driver_arrives_in)
  map.put("yol_order_driver_arrives_in_about", UiRes.string.yol_order_driver_arrives_in_about)
  map.put("yol_order_driver_arrives_soon", UiRes.string.yol_order_driver_arrives_soon)
  map.put("yol_order_driver_arriving_package", UiRes.string.yol_order_driver_arriving_package)
  map.put("yol_order_driver_arriving_taxi", UiRes.string.yol_order_driver_arriving_taxi)
  map.put("yol_order_driver_assigned", UiRes.string.yol_order_driver_assigned)
  map.put("yol_order_driver_section", UiRes.string.yol_order_driver_section)
  map.put("yol_order_dropoff", UiRes.string.yol_order_dropoff)
  map.put("yol_order_executor_section", UiRes.string.yol_order_executor_section)
  map.put("yol_order_in_progress_package", UiRes.string.yol_order_in_progress_package)
  map.put("yol_order_in_progress_taxi", UiRes.string.yol_order_in_progress_taxi)
  map.put("yol_order_notifications_open_settings", UiRes.string.yol_order_notifications_open_settings)
  map.put("yol_order_notifications_required_message", UiRes.string.yol_order_notifications_required_message)
  map.put("yol_order_notifications_required_title", UiRes.string.yol_order_notifications_required_title)
  // order_package is put before package_comment, matching the declarations, although its slice at
  // 61912 lies past those of package_comment, package_description and package_info.
  map.put("yol_order_package", UiRes.string.yol_order_package)
  map.put("yol_order_package_comment", UiRes.string.yol_order_package_comment)
  map.put("yol_order_package_description", UiRes.string.yol_order_package_description)
  // This is the last of the 100 puts, one per property above. A property declared above reaches
  // the map only through a matching put here.
  map.put("yol_order_package_info", UiRes.string.yol_order_package_info)
}
