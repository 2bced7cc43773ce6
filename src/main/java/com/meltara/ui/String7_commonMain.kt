/*
 * Declares lazily built StringResource handles for Compose Multiplatform as extension properties
 * on UiRes.string, and registers every one of them in a map by key. Each of the 100 properties has
 * the id "string:" plus its key and exactly one ResourceItem. That item has an empty qualifier
 * set, points into the shared values/strings.commonMain.cvr file under the MD prefix, and gives a
 * byte offset and a length there. Nothing is read from the file in this code; each StringResource
 * only records where its text lives. _collectCommonMainString7Resources reads each property, which
 * forces its lazy block, and stores the result under the same key so callers can look strings up
 * by name.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix that every ResourceItem below joins with values/strings.commonMain.cvr, so all
 * 100 entries read from one file. Because it is private, only this file sees it, and moving the
 * resource directory changes just this constant.
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * Every property here has the same shape. The lazy block runs on first read and caches the
 * StringResource, and Kotlin's default lazy is synchronized, so concurrent first reads still build
 * one object. The single ResourceItem's empty qualifier set makes it apply to every locale and
 * configuration. This span is 46 bytes from 61865, covering 61865 to 61910. In the file it lies
 * after the _l, _m and _s variants, even though it is declared before them.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_package_size: StringResource by lazy {
      StringResource(
    id = "string:yol_order_package_size",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61865, 46)
    ),
    key = "yol_order_package_size"
)
    }

/**
 * Covers bytes 61678 to 61737 (offset 61678, size 60). The _m entry begins at 61739, one byte past
 * this span's end, and that one-byte spacing between neighbours holds for most entries below.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_package_size_l: StringResource by lazy {
      StringResource(
    id = "string:yol_order_package_size_l",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61678, 60)
    ),
    key = "yol_order_package_size_l"
)
    }

/**
 * Covers 61739 to 61798. 61739 + 60 + 1 gives 61800, where the _s entry starts.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_package_size_m: StringResource by lazy {
      StringResource(
    id = "string:yol_order_package_size_m",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61739, 60)
    ),
    key = "yol_order_package_size_m"
)
    }

/**
 * Covers 61800 to 61863. The plain yol_order_package_size entry follows at 61865, so in the file
 * the suffixed sizes come before their base key, the reverse of the alphabetical declaration order
 * here.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_package_size_s: StringResource by lazy {
      StringResource(
    id = "string:yol_order_package_size_s",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61800, 64)
    ),
    key = "yol_order_package_size_s"
)
    }

/**
 * 40 bytes from 61982, ending at 62021. yol_order_place_suggestions begins at 62023.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_pickup: StringResource by lazy {
      StringResource(
    id = "string:yol_order_pickup",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61982, 40)
    ),
    key = "yol_order_pickup"
)
    }

/**
 * 51 bytes from 62023. If the text stored at this span changes length, this size and every later
 * offset in the file stop matching. They must then be updated together, not one at a time.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_place_suggestions: StringResource by lazy {
      StringResource(
    id = "string:yol_order_place_suggestions",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62023, 51)
    ),
    key = "yol_order_place_suggestions"
)
    }

/**
 * 71 bytes from 62075, ending at 62145. The receiver_name entry sits at 62147, ahead of the plain
 * receiver key.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_price_unknown: StringResource by lazy {
      StringResource(
    id = "string:yol_order_price_unknown",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62075, 71)
    ),
    key = "yol_order_price_unknown"
)
    }

/**
 * Covers 62296 to 62349. It is placed after receiver_name (62147, 67 bytes) and receiver_phone
 * (62215, 80 bytes), so the shorter key again comes after the keys that extend it.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_receiver: StringResource by lazy {
      StringResource(
    id = "string:yol_order_receiver",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62296, 54)
    ),
    key = "yol_order_receiver"
)
    }

/**
 * 62147 + 67 = 62214, one byte short of 62215, where receiver_phone begins.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_receiver_name: StringResource by lazy {
      StringResource(
    id = "string:yol_order_receiver_name",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62147, 67)
    ),
    key = "yol_order_receiver_name"
)
    }

/**
 * 80 bytes from 62215. 62215 + 80 + 1 = 62296, the start of the plain yol_order_receiver entry.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_receiver_phone: StringResource by lazy {
      StringResource(
    id = "string:yol_order_receiver_phone",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62215, 80)
    ),
    key = "yol_order_receiver_phone"
)
    }

/**
 * Covers 62351 to 62393, directly after yol_order_receiver's 54 bytes plus the one-byte spacing.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_route: StringResource by lazy {
      StringResource(
    id = "string:yol_order_route",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62351, 43)
    ),
    key = "yol_order_route"
)
    }

/**
 * 81 bytes from 62395. yol_order_select_address follows at 62477.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_saved_addresses: StringResource by lazy {
      StringResource(
    id = "string:yol_order_saved_addresses",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62395, 81)
    ),
    key = "yol_order_saved_addresses"
)
    }

/**
 * This 100-byte span from 62477 is the longest among keys starting yol_order_ (as opposed to
 * yol_orders_). It ends at 62576.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_select_address: StringResource by lazy {
      StringResource(
    id = "string:yol_order_select_address",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62477, 100)
    ),
    key = "yol_order_select_address"
)
    }

/**
 * 82 bytes from 62578, ending at 62659. yol_order_stop_change starts at 62661.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_stop_active_hint: StringResource by lazy {
      StringResource(
    id = "string:yol_order_stop_active_hint",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62578, 82)
    ),
    key = "yol_order_stop_active_hint"
)
    }

/**
 * Covers 62661 to 62713. The time entries that follow are laid out as placeholder, then required,
 * then the base yol_order_time.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_stop_change: StringResource by lazy {
      StringResource(
    id = "string:yol_order_stop_change",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62661, 53)
    ),
    key = "yol_order_stop_change"
)
    }

/**
 * 38 bytes from 62830. It comes after time_placeholder (62715) and time_required (62762) in the
 * file, although it is declared before both.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_time: StringResource by lazy {
      StringResource(
    id = "string:yol_order_time",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62830, 38)
    ),
    key = "yol_order_time"
)
    }

/**
 * 46 bytes from 62715. 62715 + 46 + 1 = 62762, where time_required begins.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_time_placeholder: StringResource by lazy {
      StringResource(
    id = "string:yol_order_time_placeholder",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62715, 46)
    ),
    key = "yol_order_time_placeholder"
)
    }

/**
 * Covers 62762 to 62828. After the one-byte spacing, the next offset, 62830, belongs to
 * yol_order_time.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_time_required: StringResource by lazy {
      StringResource(
    id = "string:yol_order_time_required",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62762, 67)
    ),
    key = "yol_order_time_required"
)
    }

/**
 * 76 bytes from 62869, ending at 62944, just before yol_order_when_now at 62946.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_trip_completed: StringResource by lazy {
      StringResource(
    id = "string:yol_order_trip_completed",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62869, 76)
    ),
    key = "yol_order_trip_completed"
)
    }

/**
 * 38 bytes at 63049, laid out after both when_now and when_schedule. Declarations follow key
 * order, not offset order, so offsets do not rise steadily down this file. Do not infer an entry's
 * position from its neighbours' positions.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_when: StringResource by lazy {
      StringResource(
    id = "string:yol_order_when",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63049, 38)
    ),
    key = "yol_order_when"
)
    }

/**
 * Covers 62946 to 62987. when_schedule follows at 62989.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_when_now: StringResource by lazy {
      StringResource(
    id = "string:yol_order_when_now",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62946, 42)
    ),
    key = "yol_order_when_now"
)
    }

/**
 * 59 bytes from 62989. 62989 + 59 + 1 = 63049, the base yol_order_when entry.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_when_schedule: StringResource by lazy {
      StringResource(
    id = "string:yol_order_when_schedule",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 62989, 59)
    ),
    key = "yol_order_when_schedule"
)
    }

/**
 * 64 bytes from 63088, the last of the yol_order_ keys. The yol_orders_ entries begin right after,
 * at 63153.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_order_worker: StringResource by lazy {
      StringResource(
    id = "string:yol_order_worker",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63088, 64)
    ),
    key = "yol_order_worker"
)
    }

/**
 * 165 bytes from 63153, ending at 63317. It is one of the larger spans in the list, close to
 * yol_orders_empty_description's 172.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_cancel_confirm_message: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_cancel_confirm_message",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63153, 165)
    ),
    key = "yol_orders_cancel_confirm_message"
)
    }

/**
 * Covers 63319 to 63397, directly following the cancel message.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_cancel_confirm_title: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_cancel_confirm_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63319, 79)
    ),
    key = "yol_orders_cancel_confirm_title"
)
    }

/**
 * 48 bytes from 63399. yol_orders_empty_description comes next at 63448, before the shorter
 * yol_orders_empty key.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_details_title: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_details_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63399, 48)
    ),
    key = "yol_orders_details_title"
)
    }

/**
 * 64 bytes from 63621, right after the description's span of 63448 to 63619.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_empty: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_empty",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63621, 64)
    ),
    key = "yol_orders_empty"
)
    }

/**
 * 172 bytes from 63448. 63448 + 172 + 1 = 63621, where yol_orders_empty begins.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_empty_description: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_empty_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63448, 172)
    ),
    key = "yol_orders_empty_description"
)
    }

/**
 * Covers 63686 to 63741. The four filter entries run active, all, package, taxi, both in the file
 * and in this list.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_filter_active: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_filter_active",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63686, 56)
    ),
    key = "yol_orders_filter_active"
)
    }

/**
 * 37 bytes from 63743, the shortest span in this file, ending at 63779.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_filter_all: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_filter_all",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63743, 37)
    ),
    key = "yol_orders_filter_all"
)
    }

/**
 * 53 bytes from 63781. yol_orders_filter_taxi follows at 63835.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_filter_package: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_filter_package",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63781, 53)
    ),
    key = "yol_orders_filter_package"
)
    }

/**
 * Covers 63835 to 63880. load_error starts at 63882.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_filter_taxi: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_filter_taxi",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63835, 46)
    ),
    key = "yol_orders_filter_taxi"
)
    }

/**
 * 97 bytes from 63882, ending at 63978.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_load_error: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_load_error",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63882, 97)
    ),
    key = "yol_orders_load_error"
)
    }

/**
 * 40 bytes from 63980. The yol_profile_ entries start at 64021, beginning with about_description
 * rather than the base about key.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_orders_title: StringResource by lazy {
      StringResource(
    id = "string:yol_orders_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63980, 40)
    ),
    key = "yol_orders_title"
)
    }

/**
 * 57 bytes from 64231. In the file it sits after about_description and about_title, even though it
 * is declared first of the three.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_about: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_about",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64231, 57)
    ),
    key = "yol_profile_about"
)
    }

/**
 * 145 bytes from 64021. 64021 + 145 + 1 = 64167, the start of about_title.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_about_description: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_about_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64021, 145)
    ),
    key = "yol_profile_about_description"
)
    }

/**
 * Covers 64167 to 64229. yol_profile_about follows at 64231.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_about_title: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_about_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64167, 63)
    ),
    key = "yol_profile_about_title"
)
    }

/**
 * 57 bytes from 64289, directly after yol_profile_about's span, which ends at 64287.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_addresses: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_addresses",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64289, 57)
    ),
    key = "yol_profile_addresses"
)
    }

/**
 * Covers 64347 to 64420. logout follows at 64422.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_delete_account: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_delete_account",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64347, 74)
    ),
    key = "yol_profile_delete_account"
)
    }

/**
 * 42 bytes from 64422. notifications begins at 64465.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_logout: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_logout",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64422, 42)
    ),
    key = "yol_profile_logout"
)
    }

/**
 * 65 bytes from 64465, ending at 64529.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_notifications: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_notifications",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64465, 65)
    ),
    key = "yol_profile_notifications"
)
    }

/**
 * Covers 64531 to 64575. stub_notice follows at 64577.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_phone: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_phone",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64531, 45)
    ),
    key = "yol_profile_phone"
)
    }

/**
 * 99 bytes from 64577. The support entries after it run description, email_action, title and then
 * the base yol_profile_support.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_stub_notice: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_stub_notice",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64577, 99)
    ),
    key = "yol_profile_stub_notice"
)
    }

/**
 * 51 bytes from 64968. It lies after the three support_ keys that extend it, and yol_profile_title
 * starts at 65020.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_support: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_support",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64968, 51)
    ),
    key = "yol_profile_support"
)
    }

/**
 * 139 bytes from 64677. 64677 + 139 + 1 = 64817, the email action entry.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_support_description: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_support_description",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64677, 139)
    ),
    key = "yol_profile_support_description"
)
    }

/**
 * Covers 64817 to 64908. support_title follows at 64910.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_support_email_action: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_support_email_action",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64817, 92)
    ),
    key = "yol_profile_support_email_action"
)
    }

/**
 * 57 bytes from 64910, ending at 64966, one byte before yol_profile_support.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_support_title: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_support_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64910, 57)
    ),
    key = "yol_profile_support_title"
)
    }

/**
 * 45 bytes from 65020. The reject entries begin at 65066 with confirm_action, not with the base
 * yol_reject_driver.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_profile_title: StringResource by lazy {
      StringResource(
    id = "string:yol_profile_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65020, 45)
    ),
    key = "yol_profile_title"
)
    }

/**
 * 93 bytes from 65848. It is the last of the yol_reject_driver group in the file, after all six
 * keys that extend it.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65848, 93)
    ),
    key = "yol_reject_driver"
)
    }

/**
 * Covers 65066 to 65141. confirm_message_soon follows at 65143.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_confirm_action: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_confirm_action",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65066, 76)
    ),
    key = "yol_reject_driver_confirm_action"
)
    }

/**
 * 205 bytes from 65338, the largest span in this file. It sits after the _soon variant, whose key
 * extends this one.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_confirm_message: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_confirm_message",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65338, 205)
    ),
    key = "yol_reject_driver_confirm_message"
)
    }

/**
 * 194 bytes from 65143. 65143 + 194 + 1 = 65338, the start of confirm_message.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_confirm_message_soon: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_confirm_message_soon",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65143, 194)
    ),
    key = "yol_reject_driver_confirm_message_soon"
)
    }

/**
 * 107 bytes from 65544, ending at 65650.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_confirm_title: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_confirm_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65544, 107)
    ),
    key = "yol_reject_driver_confirm_title"
)
    }

/**
 * Covers 65652 to 65748. success follows at 65750.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_keep_action: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_keep_action",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65652, 97)
    ),
    key = "yol_reject_driver_keep_action"
)
    }

/**
 * 97 bytes from 65750. 65750 + 97 + 1 = 65848, the base yol_reject_driver.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_driver_success: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_driver_success",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65750, 97)
    ),
    key = "yol_reject_driver_success"
)
    }

/**
 * 51 bytes from 65942, just after yol_reject_driver's span, which ends at 65940.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_reject_reason_title: StringResource by lazy {
      StringResource(
    id = "string:yol_reject_reason_title",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65942, 51)
    ),
    key = "yol_reject_reason_title"
)
    }

/**
 * 79 bytes from 65994. arrived_at_destination comes next at 66074, ahead of the shorter
 * yol_status_arrived.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_accepted: StringResource by lazy {
      StringResource(
    id = "string:yol_status_accepted",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65994, 79)
    ),
    key = "yol_status_accepted"
)
    }

/**
 * 74 bytes from 66144, following arrived_at_destination (66074 to 66142).
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_arrived: StringResource by lazy {
      StringResource(
    id = "string:yol_status_arrived",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66144, 74)
    ),
    key = "yol_status_arrived"
)
    }

/**
 * Covers 66074 to 66142. 66074 + 69 + 1 = 66144, the base arrived entry.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_arrived_at_destination: StringResource by lazy {
      StringResource(
    id = "string:yol_status_arrived_at_destination",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66074, 69)
    ),
    key = "yol_status_arrived_at_destination"
)
    }

/**
 * 55 bytes from 66219, ending at 66273.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_arriving: StringResource by lazy {
      StringResource(
    id = "string:yol_status_arriving",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66219, 55)
    ),
    key = "yol_status_arriving"
)
    }

/**
 * 93 bytes from 66275. canceled follows at 66369.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_awaiting_recipient: StringResource by lazy {
      StringResource(
    id = "string:yol_status_awaiting_recipient",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66275, 93)
    ),
    key = "yol_status_awaiting_recipient"
)
    }

/**
 * Covers 66369 to 66415.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_canceled: StringResource by lazy {
      StringResource(
    id = "string:yol_status_canceled",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66369, 47)
    ),
    key = "yol_status_canceled"
)
    }

/**
 * 52 bytes from 66417. in_progress follows at 66470.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_completed: StringResource by lazy {
      StringResource(
    id = "string:yol_status_completed",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66417, 52)
    ),
    key = "yol_status_completed"
)
    }

/**
 * Covers 66470 to 66515.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_in_progress: StringResource by lazy {
      StringResource(
    id = "string:yol_status_in_progress",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66470, 46)
    ),
    key = "yol_status_in_progress"
)
    }

/**
 * 70 bytes from 66517, ending at 66586.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_offered: StringResource by lazy {
      StringResource(
    id = "string:yol_status_offered",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66517, 70)
    ),
    key = "yol_status_offered"
)
    }

/**
 * 72 bytes from 66588, the last yol_status_ entry. The package timeline entries begin at 66661.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_status_requested: StringResource by lazy {
      StringResource(
    id = "string:yol_status_requested",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66588, 72)
    ),
    key = "yol_status_requested"
)
    }

/**
 * Covers 66661 to 66732. Here arrived sorts before arriving and also lies before it in the file,
 * since neither key extends the other.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_arrived: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_arrived",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66661, 72)
    ),
    key = "yol_timeline_package_arrived"
)
    }

/**
 * 97 bytes from 66734. assigned follows at 66832.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_arriving: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_arriving",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66734, 97)
    ),
    key = "yol_timeline_package_arriving"
)
    }

/**
 * 77 bytes from 66832, ending at 66908.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_assigned: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_assigned",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66832, 77)
    ),
    key = "yol_timeline_package_assigned"
)
    }

/**
 * 109 bytes from 66910, the longest of the package timeline spans.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_at_recipient: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_at_recipient",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 66910, 109)
    ),
    key = "yol_timeline_package_at_recipient"
)
    }

/**
 * Covers 67020 to 67118.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_awaiting_recipient: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_awaiting_recipient",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67020, 99)
    ),
    key = "yol_timeline_package_awaiting_recipient"
)
    }

/**
 * 73 bytes from 67120. created follows at 67194.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_canceled: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_canceled",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67120, 73)
    ),
    key = "yol_timeline_package_canceled"
)
    }

/**
 * 68 bytes from 67194. delivered follows at 67263.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_created: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_created",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67194, 68)
    ),
    key = "yol_timeline_package_created"
)
    }

/**
 * Covers 67263 to 67348.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_delivered: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_delivered",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67263, 86)
    ),
    key = "yol_timeline_package_delivered"
)
    }

/**
 * 98 bytes from 67350, ending at 67447.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_picked_up: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_picked_up",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67350, 98)
    ),
    key = "yol_timeline_package_picked_up"
)
    }

/**
 * 70 bytes from 67449, ending at 67518. The taxi timeline starts at 67520.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_package_searching: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_package_searching",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67449, 70)
    ),
    key = "yol_timeline_package_searching"
)
    }

/**
 * 73 bytes from 67520. arriving follows at 67594.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_arrived: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_arrived",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67520, 73)
    ),
    key = "yol_timeline_taxi_arrived"
)
    }

/**
 * Covers 67594 to 67675.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_arriving: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_arriving",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67594, 82)
    ),
    key = "yol_timeline_taxi_arriving"
)
    }

/**
 * 78 bytes from 67677.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_assigned: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_assigned",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67677, 78)
    ),
    key = "yol_timeline_taxi_assigned"
)
    }

/**
 * Covers 67756 to 67823. canceled follows at 67825.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_at_destination: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_at_destination",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67756, 68)
    ),
    key = "yol_timeline_taxi_at_destination"
)
    }

/**
 * 70 bytes from 67825.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_canceled: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_canceled",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67825, 70)
    ),
    key = "yol_timeline_taxi_canceled"
)
    }

/**
 * 79 bytes from 67896, ending at 67974.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_completed: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_completed",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67896, 79)
    ),
    key = "yol_timeline_taxi_completed"
)
    }

/**
 * Covers 67976 to 68040.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_created: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_created",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 67976, 65)
    ),
    key = "yol_timeline_taxi_created"
)
    }

/**
 * 71 bytes from 68042. started follows at 68114.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_searching: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_searching",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68042, 71)
    ),
    key = "yol_timeline_taxi_searching"
)
    }

/**
 * 77 bytes from 68114, the last taxi timeline entry. Trip estimate entries begin at 68192.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_timeline_taxi_started: StringResource by lazy {
      StringResource(
    id = "string:yol_timeline_taxi_started",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68114, 77)
    ),
    key = "yol_timeline_taxi_started"
)
    }

/**
 * 81 bytes from 68192, ending at 68272.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_approximate: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_approximate",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68192, 81)
    ),
    key = "yol_trip_estimate_approximate"
)
    }

/**
 * Covers 68274 to 68330. distance_m follows at 68332.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_distance_km: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_distance_km",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68274, 57)
    ),
    key = "yol_trip_estimate_distance_km"
)
    }

/**
 * 52 bytes from 68332. The next entry is duration_hours_only, not duration_hours.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_distance_m: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_distance_m",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68332, 52)
    ),
    key = "yol_trip_estimate_distance_m"
)
    }

/**
 * 72 bytes from 68447. It sits after duration_hours_only (68385 to 68445), whose key extends this
 * one.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_duration_hours: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_duration_hours",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68447, 72)
    ),
    key = "yol_trip_estimate_duration_hours"
)
    }

/**
 * 61 bytes from 68385. 68385 + 61 + 1 = 68447, the duration_hours entry.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_duration_hours_only: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_duration_hours_only",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68385, 61)
    ),
    key = "yol_trip_estimate_duration_hours_only"
)
    }

/**
 * Covers 68520 to 68583.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_duration_lt_minute: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_duration_lt_minute",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68520, 64)
    ),
    key = "yol_trip_estimate_duration_lt_minute"
)
    }

/**
 * 62 bytes from 68585. failed follows at 68648.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_duration_minutes: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_duration_minutes",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68585, 62)
    ),
    key = "yol_trip_estimate_duration_minutes"
)
    }

/**
 * 132 bytes from 68648, ending at 68779.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_failed: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_failed",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68648, 132)
    ),
    key = "yol_trip_estimate_failed"
)
    }

/**
 * Covers 68781 to 68828.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_fare_value: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_fare_value",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68781, 48)
    ),
    key = "yol_trip_estimate_fare_value"
)
    }

/**
 * 105 bytes from 68830. value_unavailable follows at 68936.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_loading: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_loading",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68830, 105)
    ),
    key = "yol_trip_estimate_loading"
)
    }

/**
 * 47 bytes from 68936, the last yol_ entry in the file.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yol_trip_estimate_value_unavailable: StringResource by lazy {
      StringResource(
    id = "string:yol_trip_estimate_value_unavailable",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68936, 47)
    ),
    key = "yol_trip_estimate_value_unavailable"
)
    }

/**
 * Keys starting yoldas_ are declared after every yol_ key and also lie after them in the file,
 * starting here at 68984 with 91 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yoldas_timeline_package_arrived: StringResource by lazy {
      StringResource(
    id = "string:yoldas_timeline_package_arrived",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 68984, 91)
    ),
    key = "yoldas_timeline_package_arrived"
)
    }

/**
 * Covers 69076 to 69167.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yoldas_timeline_package_arriving: StringResource by lazy {
      StringResource(
    id = "string:yoldas_timeline_package_arriving",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69076, 92)
    ),
    key = "yoldas_timeline_package_arriving"
)
    }

/**
 * 80 bytes from 69169. at_recipient follows at 69250.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yoldas_timeline_package_assigned: StringResource by lazy {
      StringResource(
    id = "string:yoldas_timeline_package_assigned",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69169, 80)
    ),
    key = "yoldas_timeline_package_assigned"
)
    }

/**
 * 84 bytes from 69250, ending at 69333, the highest byte any entry here reaches.
 */
@OptIn(ExperimentalResourceApi::class)
public val UiRes.string.yoldas_timeline_package_at_recipient: StringResource by lazy {
      StringResource(
    id = "string:yoldas_timeline_package_at_recipient",
    items = setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69250, 84)
    ),
    key = "yoldas_timeline_package_at_recipient"
)
    }

/**
 * Fills the caller's map with all 100 resources above, each under the same text as its key field.
 * Reading each property runs its lazy block, so after this call every StringResource here exists.
 * A second call re-puts the same cached objects. put replaces any value already stored under a
 * key, so if other collectors share the map, the last one to put a repeated key wins. Nothing is
 * removed from the map.
 */
@InternalResourceApi
internal fun _collectCommonMainString7Resources(map: MutableMap<String, StringResource>) {
  // Each literal key must equal the key field of the resource beside it. A mismatch would store
  // the resource under a name that no lookup by key finds.
  map.put("yol_order_package_size", UiRes.string.yol_order_package_size)
  map.put("yol_order_package_size_l", UiRes.string.yol_order_package_size_l)
  map.put("yol_order_package_size_m", UiRes.string.yol_order_package_size_m)
  map.put("yol_order_package_size_s", UiRes.string.yol_order_package_size_s)
  map.put("yol_order_pickup", UiRes.string.yol_order_pickup)
  map.put("yol_order_place_suggestions", UiRes.string.yol_order_place_suggestions)
  map.put("yol_order_price_unknown", UiRes.string.yol_order_price_unknown)
  map.put("yol_order_receiver", UiRes.string.yol_order_receiver)
  map.put("yol_order_receiver_name", UiRes.string.yol_order_receiver_name)
  map.put("yol_order_receiver_phone", UiRes.string.yol_order_receiver_phone)
  map.put("yol_order_route", UiRes.string.yol_order_route)
  map.put("yol_order_saved_addresses", UiRes.string.yol_order_saved_addresses)
  map.put("yol_order_select_address", UiRes.string.yol_order_select_address)
  map.put("yol_order_stop_active_hint", UiRes.string.yol_order_stop_active_hint)
  map.put("yol_order_stop_change", UiRes.string.yol_order_stop_change)
  map.put("yol_order_time", UiRes.string.yol_order_time)
  map.put("yol_order_time_placeholder", UiRes.string.yol_order_time_placeholder)
  map.put("yol_order_time_required", UiRes.string.yol_order_time_required)
  map.put("yol_order_trip_completed", UiRes.string.yol_order_trip_completed)
  map.put("yol_order_when", UiRes.string.yol_order_when)
  map.put("yol_order_when_now", UiRes.string.yol_order_when_now)
  map.put("yol_order_when_schedule", UiRes.string.yol_order_when_schedule)
  map.put("yol_order_worker", UiRes.string.yol_order_worker)
  map.put("yol_orders_cancel_confirm_message", UiRes.string.yol_orders_cancel_confirm_message)
  map.put("yol_orders_cancel_confirm_title", UiRes.string.yol_orders_cancel_confirm_title)
  map.put("yol_orders_details_title", UiRes.string.yol_orders_details_title)
  map.put("yol_orders_empty", UiRes.string.yol_orders_empty)
  map.put("yol_orders_empty_description", UiRes.string.yol_orders_empty_description)
  map.put("yol_orders_filter_active", UiRes.string.yol_orders_filter_active)
  map.put("yol_orders_filter_all", UiRes.string.yol_orders_filter_all)
  map.put("yol_orders_filter_package", UiRes.string.yol_orders_filter_package)
  map.put("yol_orders_filter_taxi", UiRes.string.yol_orders_filter_taxi)
  map.put("yol_orders_load_error", UiRes.string.yol_orders_load_error)
  map.put("yol_orders_title", UiRes.string.yol_orders_title)
  map.put("yol_profile_about", UiRes.string.yol_profile_about)
  map.put("yol_profile_about_description", UiRes.string.yol_profile_about_description)
  map.put("yol_profile_about_title", UiRes.string.yol_profile_about_title)
  map.put("yol_profile_addresses", UiRes.string.yol_profile_addresses)
  map.put("yol_profile_delete_account", UiRes.string.yol_profile_delete_account)
  map.put("yol_profile_logout", UiRes.string.yol_profile_logout)
  map.put("yol_profile_notifications", UiRes.string.yol_profile_notifications)
  map.put("yol_profile_phone", UiRes.string.yol_profile_phone)
  map.put("yol_profile_stub_notice", UiRes.string.yol_profile_stub_notice)
  map.put("yol_profile_support", UiRes.string.yol_profile_support)
  map.put("yol_profile_support_description", UiRes.string.yol_profile_support_description)
  map.put("yol_profile_support_email_action", UiRes.string.yol_profile_support_email_action)
  map.put("yol_profile_support_title", UiRes.string.yol_profile_support_title)
  map.put("yol_profile_title", UiRes.string.yol_profile_title)
  map.put("yol_reject_driver", UiRes.string.yol_reject_driver)
  map.put("yol_reject_driver_confirm_action", UiRes.string.yol_reject_driver_confirm_action)
  map.put("yol_reject_driver_confirm_message", UiRes.string.yol_reject_driver_confirm_message)
  map.put("yol_reject_driver_confirm_message_soon", UiRes.string.yol_reject_driver_confirm_message_soon)
  map.put("yol_reject_driver_confirm_title", UiRes.string.yol_reject_driver_confirm_title)
  map.put("yol_reject_driver_keep_action", UiRes.string.yol_reject_driver_keep_action)
  map.put("yol_reject_driver_success", UiRes.string.yol_reject_driver_success)
  map.put("yol_reject_reason_title", UiRes.string.yol_reject_reason_title)
  map.put("yol_status_accepted", UiRes.string.yol_status_accepted)
  map.put("yol_status_arrived", UiRes.string.yol_status_arrived)
  map.put("yol_status_arrived_at_destination", UiRes.string.yol_status_arrived_at_destination)
  map.put("yol_status_arriving", UiRes.string.yol_status_arriving)
  map.put("yol_status_awaiting_recipient", UiRes.string.yol_status_awaiting_recipient)
  map.put("yol_status_canceled", UiRes.string.yol_status_canceled)
  map.put("yol_status_completed", UiRes.string.yol_status_completed)
  map.put("yol_status_in_progress", UiRes.string.yol_status_in_progress)
  map.put("yol_status_offered", UiRes.string.yol_status_offered)
  map.put("yol_status_requested", UiRes.string.yol_status_requested)
  map.put("yol_timeline_package_arrived", UiRes.string.yol_timeline_package_arrived)
  map.put("yol_timeline_package_arriving", UiRes.string.yol_timeline_package_arriving)
  map.put("yol_timeline_package_assigned", UiRes.string.yol_timeline_package_assigned)
  map.put("yol_timeline_package_at_recipient", UiRes.string.yol_timeline_package_at_recipient)
  map.put("yol_timeline_package_awaiting_recipient", UiRes.string.yol_timeline_package_awaiting_recipient)
  map.put("yol_timeline_package_canceled", UiRes.string.yol_timeline_package_canceled)
  map.put("yol_timeline_package_created", UiRes.string.yol_timeline_package_created)
  map.put("yol_timeline_package_delivered", UiRes.string.yol_timeline_package_delivered)
  map.put("yol_timeline_package_picked_up", UiRes.string.yol_timeline_package_picked_up)
  map.put("yol_timeline_package_searching", UiRes.string.yol_timeline_package_searching)
  map.put("yol_timeline_taxi_arrived", UiRes.string.yol_timeline_taxi_arrived)
  map.put("yol_timeline_taxi_arriving", UiRes.string.yol_timeline_taxi_arriving)
  map.put("yol_timeline_taxi_assigned", UiRes.string.yol_timeline_taxi_assigned)
  map.put("yol_timeline_taxi_at_destination", UiRes.string.yol_timeline_taxi_at_destination)
  map.put("yol_timeline_taxi_canceled", UiRes.string.yol_timeline_taxi_canceled)
  map.put("yol_timeline_taxi_completed", UiRes.string.yol_timeline_taxi_completed)
  map.put("yol_timeline_taxi_created", UiRes.string.yol_timeline_taxi_created)
  map.put("yol_timeline_taxi_searching", UiRes.string.yol_timeline_taxi_searching)
  map.put("yol_timeline_taxi_started", UiRes.string.yol_timeline_taxi_started)
  map.put("yol_trip_estimate_approximate", UiRes.string.yol_trip_estimate_approximate)
  map.put("yol_trip_estimate_distance_km", UiRes.string.yol_trip_estimate_distance_km)
  map.put("yol_trip_estimate_distance_m", UiRes.string.yol_trip_estimate_distance_m)
  map.put("yol_trip_estimate_duration_hours", UiRes.string.yol_trip_estimate_duration_hours)
  map.put("yol_trip_estimate_duration_hours_only", UiRes.string.yol_trip_estimate_duration_hours_only)
  map.put("yol_trip_estimate_duration_lt_minute", UiRes.string.yol_trip_estimate_duration_lt_minute)
  map.put("yol_trip_estimate_duration_minutes", UiRes.string.yol_trip_estimate_duration_minutes)
  map.put("yol_trip_estimate_failed", UiRes.string.yol_trip_estimate_failed)
  map.put("yol_trip_estimate_fare_value", UiRes.string.yol_trip_estimate_fare_value)
  map.put("yol_trip_estimate_loading", UiRes.string.yol_trip_estimate_loading)
  map.put("yol_trip_estimate_value_unavailable", UiRes.string.yol_trip_estimate_value_unavailable)
  // The yoldas_ entries are added last. Insertion order follows declaration order, which is
  // visible only if the caller's map keeps insertion order.
  map.put("yoldas_timeline_package_arrived", UiRes.string.yoldas_timeline_package_arrived)
  map.put("yoldas_timeline_package_arriving", UiRes.string.yoldas_timeline_package_arriving)
  map.put("yoldas_timeline_package_assigned", UiRes.string.yoldas_timeline_package_assigned)
  map.put("yoldas_timeline_package_at_recipient", UiRes.string.yoldas_timeline_package_at_recipient)
}
