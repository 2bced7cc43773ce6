/*
 * Lets the program find a Compose Multiplatform StringResource by its plain key name, where each
 * resource records the byte range of its text inside one shared strings file. Each resource is an
 * extension property on UiRes.string, built lazily. The collector function reads every property
 * and stores it in a map the caller passes in, keyed by the same plain name, so calling it forces
 * every descriptor to be built. Every descriptor holds one ResourceItem with an empty qualifier
 * set, a path built from MD, and an offset and size in bytes. Nothing here reads the strings file;
 * it only records where each entry lies, so the offsets must stay in step with that file.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Fills a map owned by the caller, from plain resource name to descriptor, and returns nothing.
 * Each put reads an extension property, and each of those is a `by lazy` delegate, so the first
 * call builds every descriptor it lists. Later reads of the same property return the object
 * already built. The function only adds entries. MutableMap.put replaces a value already stored
 * under the same key, so running it twice, or into a map that already holds one of these names,
 * still leaves one entry per name. Callers must opt in to InternalResourceApi or carry that
 * annotation themselves.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Each map key must match the `key` field of the property stored under it. A name lookup that
  // goes through this map and the library's own key would otherwise disagree. The puts follow the
  // order of the property names, not the order of the records in the strings file: this record
  // starts at byte 26253, after the one for the next key, which starts at 26204.
  map.put("geo_data_update_available", UiRes.string.geo_data_update_available)
  map.put("geo_data_update_available_detail", UiRes.string.geo_data_update_available_detail)
  map.put("geo_data_update_bytes", UiRes.string.geo_data_update_bytes)
  map.put("geo_data_update_failed", UiRes.string.geo_data_update_failed)
  map.put("geo_data_updated", UiRes.string.geo_data_updated)
  map.put("geo_data_updated_success", UiRes.string.geo_data_updated_success)
  map.put("geo_data_updating", UiRes.string.geo_data_updating)
  map.put("geo_data_updating_hint", UiRes.string.geo_data_updating_hint)
  map.put("geo_data_value_unknown", UiRes.string.geo_data_value_unknown)
  map.put("geo_data_version", UiRes.string.geo_data_version)
  // The three actor names start a run of job_cancel records that sit back to back in the strings
  // file, starting at 26895 and ending with the summary record at 27236.
  map.put("job_cancel_actor_customer", UiRes.string.job_cancel_actor_customer)
  map.put("job_cancel_actor_driver", UiRes.string.job_cancel_actor_driver)
  map.put("job_cancel_actor_system", UiRes.string.job_cancel_actor_system)
  map.put("job_cancel_at", UiRes.string.job_cancel_at)
  map.put("job_cancel_by", UiRes.string.job_cancel_by)
  map.put("job_cancel_reason", UiRes.string.job_cancel_reason)
  map.put("job_cancel_summary", UiRes.string.job_cancel_summary)
  // The package, taxi and executor variants are separate keys with separate byte ranges. A caller
  // must pick the right key itself, because no descriptor here holds more than one text.
  map.put("job_timeline_client_rejected_driver_package", UiRes.string.job_timeline_client_rejected_driver_package)
  map.put("job_timeline_client_rejected_driver_taxi", UiRes.string.job_timeline_client_rejected_driver_taxi)
  map.put("job_timeline_client_rejected_executor", UiRes.string.job_timeline_client_rejected_executor)
  map.put("job_timeline_customer_rejected_driver_package", UiRes.string.job_timeline_customer_rejected_driver_package)
  map.put("job_timeline_customer_rejected_driver_taxi", UiRes.string.job_timeline_customer_rejected_driver_taxi)
  // This put is wrapped onto two lines only because of its length. It stores the same kind of key
  // and descriptor pair as the puts around it.
  map.put("job_timeline_driver_rejected_assignment_package",
      UiRes.string.job_timeline_driver_rejected_assignment_package)
  map.put("job_timeline_driver_rejected_assignment_taxi", UiRes.string.job_timeline_driver_rejected_assignment_taxi)
  map.put("job_timeline_executor_rejected", UiRes.string.job_timeline_executor_rejected)
  map.put("job_timeline_no_show", UiRes.string.job_timeline_no_show)
  // "job_timeline_order_canceled" comes before its "_by_" siblings in this map, yet its record at
  // 28708 comes after all four of them in the strings file.
  map.put("job_timeline_order_canceled", UiRes.string.job_timeline_order_canceled)
  map.put("job_timeline_order_canceled_by_courier", UiRes.string.job_timeline_order_canceled_by_courier)
  map.put("job_timeline_order_canceled_by_customer", UiRes.string.job_timeline_order_canceled_by_customer)
  map.put("job_timeline_order_canceled_by_driver_taxi", UiRes.string.job_timeline_order_canceled_by_driver_taxi)
  map.put("job_timeline_order_canceled_by_you", UiRes.string.job_timeline_order_canceled_by_you)
  map.put("job_timeline_search_reopened", UiRes.string.job_timeline_search_reopened)
  map.put("job_timeline_searching_another", UiRes.string.job_timeline_searching_another)
  map.put("job_timeline_status_offered", UiRes.string.job_timeline_status_offered)
  map.put("job_timeline_title", UiRes.string.job_timeline_title)
  map.put("job_timeline_worker_reassigned_executor", UiRes.string.job_timeline_worker_reassigned_executor)
  map.put("job_timeline_worker_reassigned_package", UiRes.string.job_timeline_worker_reassigned_package)
  map.put("job_timeline_worker_reassigned_taxi", UiRes.string.job_timeline_worker_reassigned_taxi)
  map.put("job_timeline_you_rejected_driver_package", UiRes.string.job_timeline_you_rejected_driver_package)
  map.put("job_timeline_you_rejected_driver_taxi", UiRes.string.job_timeline_you_rejected_driver_taxi)
  map.put("job_timeline_you_rejected_executor", UiRes.string.job_timeline_you_rejected_executor)
  // The live_detail keys share a prefix only by name. Each one still needs its own put, because
  // nothing here collects keys by prefix.
  map.put("live_detail_assigned", UiRes.string.live_detail_assigned)
  map.put("live_detail_at_store", UiRes.string.live_detail_at_store)
  map.put("live_detail_passenger_aboard", UiRes.string.live_detail_passenger_aboard)
  map.put("live_detail_pick_up_package", UiRes.string.live_detail_pick_up_package)
  map.put("live_detail_recipient_waiting", UiRes.string.live_detail_recipient_waiting)
  map.put("live_detail_searching_courier", UiRes.string.live_detail_searching_courier)
  map.put("live_detail_searching_executor", UiRes.string.live_detail_searching_executor)
  map.put("live_detail_searching_taxi", UiRes.string.live_detail_searching_taxi)
  map.put("live_detail_take_order", UiRes.string.live_detail_take_order)
  map.put("live_detail_take_package", UiRes.string.live_detail_take_package)
  map.put("live_detail_wait_passenger", UiRes.string.live_detail_wait_passenger)
  map.put("live_detail_wait_recipient", UiRes.string.live_detail_wait_recipient)
  map.put("live_presence_shift_waiting", UiRes.string.live_presence_shift_waiting)
  map.put("live_status_accepted", UiRes.string.live_status_accepted)
  map.put("live_status_arrived", UiRes.string.live_status_arrived)
  map.put("live_status_at_recipient", UiRes.string.live_status_at_recipient)
  map.put("live_status_at_recipient_arrived", UiRes.string.live_status_at_recipient_arrived)
  map.put("live_status_canceled", UiRes.string.live_status_canceled)
  map.put("live_status_courier", UiRes.string.live_status_courier)
  map.put("live_status_courier_here", UiRes.string.live_status_courier_here)
  map.put("live_status_done_order", UiRes.string.live_status_done_order)
  map.put("live_status_done_trip", UiRes.string.live_status_done_trip)
  map.put("live_status_driver", UiRes.string.live_status_driver)
  map.put("live_status_driver_here", UiRes.string.live_status_driver_here)
  map.put("live_status_en_route", UiRes.string.live_status_en_route)
  map.put("live_status_executor_found", UiRes.string.live_status_executor_found)
  map.put("live_status_for_package", UiRes.string.live_status_for_package)
  map.put("live_status_going", UiRes.string.live_status_going)
  map.put("live_status_here", UiRes.string.live_status_here)
  map.put("live_status_order_with_you", UiRes.string.live_status_order_with_you)
  map.put("live_status_searching", UiRes.string.live_status_searching)
  map.put("live_status_to_passenger", UiRes.string.live_status_to_passenger)
  map.put("live_status_to_pickup", UiRes.string.live_status_to_pickup)
  map.put("live_status_to_recipient", UiRes.string.live_status_to_recipient)
  map.put("live_status_to_sender", UiRes.string.live_status_to_sender)
  map.put("live_status_to_store", UiRes.string.live_status_to_store)
  map.put("live_status_to_you", UiRes.string.live_status_to_you)
  map.put("live_status_waiting", UiRes.string.live_status_waiting)
  map.put("live_status_with_you", UiRes.string.live_status_with_you)
  // "loading" has no prefix group, but it follows the same rules: its record at 32323 fills the
  // space between the live_status block and the map_location block.
  map.put("loading", UiRes.string.loading)
  map.put("map_location_permission_message", UiRes.string.map_location_permission_message)
  map.put("map_location_permission_open_settings", UiRes.string.map_location_permission_open_settings)
  map.put("map_location_permission_title", UiRes.string.map_location_permission_title)
  map.put("map_location_services_message", UiRes.string.map_location_services_message)
  map.put("map_location_services_title", UiRes.string.map_location_services_title)
  map.put("map_my_location", UiRes.string.map_my_location)
  map.put("map_my_location_locating", UiRes.string.map_my_location_locating)
  // The bare key "more" sits next to its "more_" siblings in this map, but its record at 34916
  // lies after all of theirs, so the order of the puts tells nothing about where the bytes are.
  map.put("more", UiRes.string.more)
  map.put("more_documents", UiRes.string.more_documents)
  map.put("more_logout", UiRes.string.more_logout)
  map.put("more_notifications", UiRes.string.more_notifications)
  map.put("more_notifications_description", UiRes.string.more_notifications_description)
  map.put("more_notifications_empty_description", UiRes.string.more_notifications_empty_description)
  map.put("more_notifications_empty_title", UiRes.string.more_notifications_empty_title)
  map.put("more_notifications_title", UiRes.string.more_notifications_title)
  map.put("more_profile", UiRes.string.more_profile)
  map.put("more_settings", UiRes.string.more_settings)
  map.put("more_stub_notice", UiRes.string.more_stub_notice)
  map.put("more_support", UiRes.string.more_support)
}

/**
 * Every item path in this file starts with this prefix. Changing it moves all of the lookups below
 * at once. With the suffix added, each path reads
 * "composeResources/com.meltara.ui/values/strings.commonMain.cvr".
 */
private const val MD: String = "composeResources/com.meltara.ui/"

/**
 * Each descriptor pairs an id of the form "string:" plus the key with the bare key itself, and one
 * ResourceItem. That item holds the qualifier set, the file path and a byte range. The empty
 * qualifier set lets the item match any environment, so the same bytes are used whatever the
 * locale or theme. Here the range starts at 26253 and covers 89 bytes: 26253 plus 89 is 26342, so
 * the last byte read is 26341. The next record begins at 26343.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_update_available: StringResource by lazy {
      // `by lazy` runs this constructor once, on the first read of the property, in Kotlin's
      // default synchronized mode. Concurrent first reads therefore still get one shared instance,
      // and the collector's map and direct reads of the property return the same object. The
      // offset and size are byte counts within the strings file, not character counts of the text
      // shown on screen.
      StringResource(
  id = "string:geo_data_update_available", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26253, 89
    ),
  ),
  key = "geo_data_update_available",
    )
}

/**
 * This record lies before the one for the shorter key "geo_data_update_available": 26204 plus 48
 * is 26252, and that key's bytes begin at 26253. Each range is read exactly as given, so if the
 * strings file is rebuilt, both offsets and both sizes must change with it.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_update_available_detail: StringResource by lazy {
      StringResource(
  id = "string:geo_data_update_available_detail", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26204, 48
    ),
  ),
  key = "geo_data_update_available_detail",
    )
}

/**
 * 26343 plus 45 is 26388, and the record for "geo_data_update_failed" starts at 26389. The two
 * ranges lie back to back with one byte between them, as they do across this block.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_update_bytes: StringResource by lazy {
      StringResource(
  id = "string:geo_data_update_bytes", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26343, 45
    ),
  ),
  key = "geo_data_update_bytes",
    )
}

/**
 * This range covers bytes 26389 through 26482, which is 94 bytes. The record for
 * "geo_data_updated_success" follows at 26484.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_update_failed: StringResource by lazy {
      StringResource(
  id = "string:geo_data_update_failed", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26389, 94
    ),
  ),
  key = "geo_data_update_failed",
    )
}

/**
 * The record for "geo_data_updated" begins at 26557, just after "geo_data_updated_success" ends
 * (26484 plus 72 is 26556). Here too the longer key's record comes first, though the properties
 * are declared the other way round.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_updated: StringResource by lazy {
      StringResource(
  id = "string:geo_data_updated", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26557, 48
    ),
  ),
  key = "geo_data_updated",
    )
}

/**
 * This is the middle of three geo_data update records stored in a row: the failure text ends at
 * 26482, this one spans 26484 to 26555, and "geo_data_updated" begins at 26557.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_updated_success: StringResource by lazy {
      StringResource(
  id = "string:geo_data_updated_success", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26484, 72
    ),
  ),
  key = "geo_data_updated_success",
    )
}

/**
 * "geo_data_updating" is stored at 26749, after its "_hint" sibling at 26654 (26654 plus 94 is
 * 26748). Declaration order and file order differ here as well.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_updating: StringResource by lazy {
      StringResource(
  id = "string:geo_data_updating", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26749, 69
    ),
  ),
  key = "geo_data_updating",
    )
}

/**
 * At 94 bytes, this range is as long as the update failure text, and it ends at byte 26747.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_updating_hint: StringResource by lazy {
      StringResource(
  id = "string:geo_data_updating_hint", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26654, 94
    ),
  ),
  key = "geo_data_updating_hint",
    )
}

/**
 * This range covers bytes 26819 through 26852, which is 34 bytes. The record for
 * "geo_data_version" starts at 26854.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_value_unknown: StringResource by lazy {
      StringResource(
  id = "string:geo_data_value_unknown", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26819, 34
    ),
  ),
  key = "geo_data_value_unknown",
    )
}

/**
 * The geo_data records in the strings file end with this range (26854 plus 40 is 26894). The first
 * job_cancel record starts at 26895.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.geo_data_version: StringResource by lazy {
      StringResource(
  id = "string:geo_data_version", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26854, 40
    ),
  ),
  key = "geo_data_version",
    )
}

/**
 * The three actor records start at 26895, 26945 and 27009. Each starts right after the one before
 * it: 26895 plus 49 is 26944, and 26945 plus 63 is 27008.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_actor_customer: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_actor_customer", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26895, 49
    ),
  ),
  key = "job_cancel_actor_customer",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_actor_driver: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_actor_driver", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      26945, 63
    ),
  ),
  key = "job_cancel_actor_driver",
    )
}

/**
 * 27009 plus 51 is 27060, so this range ends at 27059, and the "job_cancel_at" record follows at
 * 27061.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_actor_system: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_actor_system", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27009, 51
    ),
  ),
  key = "job_cancel_actor_system",
    )
}

/**
 * This 29-byte range, 27061 through 27089, is the shortest of the job_cancel records.
 * "job_cancel_by" starts at 27091.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_at: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_at", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27061, 29
    ),
  ),
  key = "job_cancel_at",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_by: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_by", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27091, 49
    ),
  ),
  key = "job_cancel_by",
    )
}

/**
 * This range covers bytes 27141 through 27193. The summary record follows at 27195.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_reason: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_reason", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27141, 53
    ),
  ),
  key = "job_cancel_reason",
    )
}

/**
 * This range ends at 27236 (27195 plus 42 is 27237), and the job_timeline records begin at 27238.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_cancel_summary: StringResource by lazy {
      StringResource(
  id = "string:job_cancel_summary", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27195, 42
    ),
  ),
  key = "job_cancel_summary",
    )
}

/**
 * This descriptor and its taxi counterpart point at neighbouring ranges of 119 and 120 bytes:
 * 27238 to 27356, then 27358 to 27477. They share no state, so either text can change without
 * touching the other, as long as the offsets after it are updated.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_client_rejected_driver_package: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_client_rejected_driver_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27238, 119
    ),
  ),
  key = "job_timeline_client_rejected_driver_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_client_rejected_driver_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_client_rejected_driver_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27358, 120
    ),
  ),
  key = "job_timeline_client_rejected_driver_taxi",
    )
}

/**
 * This 125-byte range starts at 27479, right after the taxi variant ends (27358 plus 120 is
 * 27478).
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_client_rejected_executor: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_client_rejected_executor", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27479, 125
    ),
  ),
  key = "job_timeline_client_rejected_executor",
    )
}

/**
 * The "customer" records follow the "client" ones: 27605 plus 121 is 27726, and the taxi variant
 * starts at 27727.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_customer_rejected_driver_package: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_customer_rejected_driver_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27605, 121
    ),
  ),
  key = "job_timeline_customer_rejected_driver_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_customer_rejected_driver_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_customer_rejected_driver_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27727, 122
    ),
  ),
  key = "job_timeline_customer_rejected_driver_taxi",
    )
}

/**
 * 27850 plus 123 is 27973, so this range ends at 27972. The taxi variant starts at 27974 and runs
 * for 124 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_driver_rejected_assignment_package: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_driver_rejected_assignment_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27850, 123
    ),
  ),
  key = "job_timeline_driver_rejected_assignment_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_driver_rejected_assignment_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_driver_rejected_assignment_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      27974, 124
    ),
  ),
  key = "job_timeline_driver_rejected_assignment_taxi",
    )
}

/**
 * This range covers bytes 28099 through 28216, which is 118 bytes. It sits between the
 * rejected-assignment records and the no-show record.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_executor_rejected: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_executor_rejected", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28099, 118
    ),
  ),
  key = "job_timeline_executor_rejected",
    )
}

/**
 * This range ends at 28297 (28218 plus 80 is 28298). The next record, at 28299, belongs to
 * "job_timeline_order_canceled_by_courier", not to the bare "order_canceled" key declared next.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_no_show: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_no_show", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28218, 80
    ),
  ),
  key = "job_timeline_no_show",
    )
}

/**
 * The bare "order_canceled" record comes last of its group in the strings file. It starts at
 * 28708, after "by_you" ends (28617 plus 90 is 28707), even though it is declared first.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_order_canceled: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_order_canceled", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28708, 71
    ),
  ),
  key = "job_timeline_order_canceled",
    )
}

/**
 * This range covers bytes 28299 through 28400. The customer variant begins at 28402.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_order_canceled_by_courier: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_order_canceled_by_courier", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28299, 102
    ),
  ),
  key = "job_timeline_order_canceled_by_courier",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_order_canceled_by_customer: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_order_canceled_by_customer", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28402, 103
    ),
  ),
  key = "job_timeline_order_canceled_by_customer",
    )
}

/**
 * 28506 plus 110 is 28616, and the "by_you" record starts at 28617.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_order_canceled_by_driver_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_order_canceled_by_driver_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28506, 110
    ),
  ),
  key = "job_timeline_order_canceled_by_driver_taxi",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_order_canceled_by_you: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_order_canceled_by_you", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28617, 90
    ),
  ),
  key = "job_timeline_order_canceled_by_you",
    )
}

/**
 * This range starts right after the bare "order_canceled" record (28708 plus 71 is 28779) and
 * covers 112 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_search_reopened: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_search_reopened", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28780, 112
    ),
  ),
  key = "job_timeline_search_reopened",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_searching_another: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_searching_another", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28893, 102
    ),
  ),
  key = "job_timeline_searching_another",
    )
}

/**
 * 28996 plus 95 is 29091, and the timeline title record starts at 29092.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_status_offered: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_status_offered", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      28996, 95
    ),
  ),
  key = "job_timeline_status_offered",
    )
}

/**
 * This range runs from 29092 to 29153. The three "worker_reassigned" records follow it, starting
 * at 29155.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_title: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_title", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29092, 62
    ),
  ),
  key = "job_timeline_title",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_worker_reassigned_executor: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_worker_reassigned_executor", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29155, 119
    ),
  ),
  key = "job_timeline_worker_reassigned_executor",
    )
}

/**
 * This range covers bytes 29275 through 29376, between the executor variant (ending at 29273) and
 * the taxi variant (starting at 29378).
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_worker_reassigned_package: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_worker_reassigned_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29275, 102
    ),
  ),
  key = "job_timeline_worker_reassigned_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_worker_reassigned_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_worker_reassigned_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29378, 107
    ),
  ),
  key = "job_timeline_worker_reassigned_taxi",
    )
}

/**
 * The three "you_rejected" records run from 29486 to 29850. The last one, for executor, ends at
 * 29737 plus 114, which is 29851, minus one.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_you_rejected_driver_package: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_you_rejected_driver_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29486, 124
    ),
  ),
  key = "job_timeline_you_rejected_driver_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_you_rejected_driver_taxi: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_you_rejected_driver_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29611, 125
    ),
  ),
  key = "job_timeline_you_rejected_driver_taxi",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.job_timeline_you_rejected_executor: StringResource by lazy {
      StringResource(
  id = "string:job_timeline_you_rejected_executor", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29737, 114
    ),
  ),
  key = "job_timeline_you_rejected_executor",
    )
}

/**
 * The live_detail block starts here at 29852, one byte past the end of the last job_timeline
 * record.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_assigned: StringResource by lazy {
      StringResource(
  id = "string:live_detail_assigned", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29852, 52
    ),
  ),
  key = "live_detail_assigned",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_at_store: StringResource by lazy {
      StringResource(
  id = "string:live_detail_at_store", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29905, 56
    ),
  ),
  key = "live_detail_at_store",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_passenger_aboard: StringResource by lazy {
      StringResource(
  id = "string:live_detail_passenger_aboard", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      29962, 80
    ),
  ),
  key = "live_detail_passenger_aboard",
    )
}

/**
 * 30043 plus 79 is 30122, and the "recipient_waiting" record begins at 30123.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_pick_up_package: StringResource by lazy {
      StringResource(
  id = "string:live_detail_pick_up_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30043, 79
    ),
  ),
  key = "live_detail_pick_up_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_recipient_waiting: StringResource by lazy {
      StringResource(
  id = "string:live_detail_recipient_waiting", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30123, 77
    ),
  ),
  key = "live_detail_recipient_waiting",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_searching_courier: StringResource by lazy {
      StringResource(
  id = "string:live_detail_searching_courier", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30201, 69
    ),
  ),
  key = "live_detail_searching_courier",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_searching_executor: StringResource by lazy {
      StringResource(
  id = "string:live_detail_searching_executor", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30271, 82
    ),
  ),
  key = "live_detail_searching_executor",
    )
}

/**
 * This range covers bytes 30354 through 30443, which is 90 bytes, the longest of the live_detail
 * searching texts. "live_detail_take_order" follows at 30445.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_searching_taxi: StringResource by lazy {
      StringResource(
  id = "string:live_detail_searching_taxi", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30354, 90
    ),
  ),
  key = "live_detail_searching_taxi",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_take_order: StringResource by lazy {
      StringResource(
  id = "string:live_detail_take_order", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30445, 66
    ),
  ),
  key = "live_detail_take_order",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_take_package: StringResource by lazy {
      StringResource(
  id = "string:live_detail_take_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30512, 76
    ),
  ),
  key = "live_detail_take_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_wait_passenger: StringResource by lazy {
      StringResource(
  id = "string:live_detail_wait_passenger", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30589, 82
    ),
  ),
  key = "live_detail_wait_passenger",
    )
}

/**
 * 30672 plus 86 is 30758. The single live_presence record starts at 30759 and ends at 30837, and
 * the live_status block begins at 30839.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_detail_wait_recipient: StringResource by lazy {
      StringResource(
  id = "string:live_detail_wait_recipient", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30672, 86
    ),
  ),
  key = "live_detail_wait_recipient",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_presence_shift_waiting: StringResource by lazy {
      StringResource(
  id = "string:live_presence_shift_waiting", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30759, 79
    ),
  ),
  key = "live_presence_shift_waiting",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_accepted: StringResource by lazy {
      StringResource(
  id = "string:live_status_accepted", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30839, 44
    ),
  ),
  key = "live_status_accepted",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_arrived: StringResource by lazy {
      StringResource(
  id = "string:live_status_arrived", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30884, 47
    ),
  ),
  key = "live_status_arrived",
    )
}

/**
 * "at_recipient" is stored at 31025, after its "_arrived" sibling (30932 plus 92 is 31024),
 * although it is declared before it.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_at_recipient: StringResource by lazy {
      StringResource(
  id = "string:live_status_at_recipient", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31025, 64
    ),
  ),
  key = "live_status_at_recipient",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_at_recipient_arrived: StringResource by lazy {
      StringResource(
  id = "string:live_status_at_recipient_arrived", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      30932, 92
    ),
  ),
  key = "live_status_at_recipient_arrived",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_canceled: StringResource by lazy {
      StringResource(
  id = "string:live_status_canceled", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31090, 48
    ),
  ),
  key = "live_status_canceled",
    )
}

/**
 * "live_status_courier" begins at 31192, right after "courier_here" ends (31139 plus 52 is 31191).
 * The shorter key's record comes second here too.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_courier: StringResource by lazy {
      StringResource(
  id = "string:live_status_courier", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31192, 43
    ),
  ),
  key = "live_status_courier",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_courier_here: StringResource by lazy {
      StringResource(
  id = "string:live_status_courier_here", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31139, 52
    ),
  ),
  key = "live_status_courier_here",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_done_order: StringResource by lazy {
      StringResource(
  id = "string:live_status_done_order", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31236, 54
    ),
  ),
  key = "live_status_done_order",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_done_trip: StringResource by lazy {
      StringResource(
  id = "string:live_status_done_trip", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31291, 53
    ),
  ),
  key = "live_status_done_trip",
    )
}

/**
 * Likewise, "live_status_driver" at 31397 follows "driver_here", which ends at 31345 plus 51, or
 * 31396.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_driver: StringResource by lazy {
      StringResource(
  id = "string:live_status_driver", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31397, 50
    ),
  ),
  key = "live_status_driver",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_driver_here: StringResource by lazy {
      StringResource(
  id = "string:live_status_driver_here", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31345, 51
    ),
  ),
  key = "live_status_driver_here",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_en_route: StringResource by lazy {
      StringResource(
  id = "string:live_status_en_route", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31448, 44
    ),
  ),
  key = "live_status_en_route",
    )
}

/**
 * This 82-byte range covers bytes 31493 through 31574. The "for_package" record starts at 31576.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_executor_found: StringResource by lazy {
      StringResource(
  id = "string:live_status_executor_found", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31493, 82
    ),
  ),
  key = "live_status_executor_found",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_for_package: StringResource by lazy {
      StringResource(
  id = "string:live_status_for_package", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31576, 59
    ),
  ),
  key = "live_status_for_package",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_going: StringResource by lazy {
      StringResource(
  id = "string:live_status_going", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31636, 69
    ),
  ),
  key = "live_status_going",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_here: StringResource by lazy {
      StringResource(
  id = "string:live_status_here", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31706, 44
    ),
  ),
  key = "live_status_here",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_order_with_you: StringResource by lazy {
      StringResource(
  id = "string:live_status_order_with_you", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31751, 62
    ),
  ),
  key = "live_status_order_with_you",
    )
}

/**
 * 31814 plus 73 is 31887, and the "to_passenger" record starts at 31888. The "to_" records then
 * run back to back up to 32228.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_searching: StringResource by lazy {
      StringResource(
  id = "string:live_status_searching", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31814, 73
    ),
  ),
  key = "live_status_searching",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_passenger: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_passenger", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31888, 60
    ),
  ),
  key = "live_status_to_passenger",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_pickup: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_pickup", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      31949, 57
    ),
  ),
  key = "live_status_to_pickup",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_recipient: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_recipient", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32007, 64
    ),
  ),
  key = "live_status_to_recipient",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_sender: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_sender", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32072, 65
    ),
  ),
  key = "live_status_to_sender",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_store: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_store", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32138, 52
    ),
  ),
  key = "live_status_to_store",
    )
}

/**
 * This range covers bytes 32191 through 32228, which is 38 bytes. "live_status_waiting" follows at
 * 32230.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_to_you: StringResource by lazy {
      StringResource(
  id = "string:live_status_to_you", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32191, 38
    ),
  ),
  key = "live_status_to_you",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_waiting: StringResource by lazy {
      StringResource(
  id = "string:live_status_waiting", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32230, 51
    ),
  ),
  key = "live_status_waiting",
    )
}

/**
 * This range ends the live_status block: 32282 plus 40 is 32322, and the "loading" record starts
 * at 32323.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.live_status_with_you: StringResource by lazy {
      StringResource(
  id = "string:live_status_with_you", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32282, 40
    ),
  ),
  key = "live_status_with_you",
    )
}

/**
 * This range covers bytes 32323 through 32361. The location permission message starts at 32363.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.loading: StringResource by lazy {
      StringResource(
  id = "string:loading", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32323, 39
    ),
  ),
  key = "loading",
    )
}

/**
 * At 299 bytes, this is one of the longer ranges here. It covers 32363 through 32661, and the
 * "open_settings" record follows at 32663.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_location_permission_message: StringResource by lazy {
      StringResource(
  id = "string:map_location_permission_message", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32363, 299
    ),
  ),
  key = "map_location_permission_message",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_location_permission_open_settings: StringResource by lazy {
      StringResource(
  id = "string:map_location_permission_open_settings", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32663, 89
    ),
  ),
  key = "map_location_permission_open_settings",
    )
}

/**
 * 32753 plus 85 is 32838, and the location services message begins at 32839.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_location_permission_title: StringResource by lazy {
      StringResource(
  id = "string:map_location_permission_title", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32753, 85
    ),
  ),
  key = "map_location_permission_title",
    )
}

/**
 * This 277-byte range ends at 33115. The services title record starts at 33117 and ends at 33203.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_location_services_message: StringResource by lazy {
      StringResource(
  id = "string:map_location_services_message", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      32839, 277
    ),
  ),
  key = "map_location_services_message",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_location_services_title: StringResource by lazy {
      StringResource(
  id = "string:map_location_services_title", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33117, 87
    ),
  ),
  key = "map_location_services_title",
    )
}

/**
 * "map_my_location" is stored at 33310, after "map_my_location_locating" (33205 plus 104 is
 * 33309). "more_documents" then starts at 33382.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_my_location: StringResource by lazy {
      StringResource(
  id = "string:map_my_location", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33310, 71
    ),
  ),
  key = "map_my_location",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.map_my_location_locating: StringResource by lazy {
      StringResource(
  id = "string:map_my_location_locating", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33205, 104
    ),
  ),
  key = "map_my_location_locating",
    )
}

/**
 * At 20 bytes, this is the shortest range in this file. It starts at 34916, after every other
 * "more" record.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more: StringResource by lazy {
      StringResource(
  id = "string:more", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34916, 20
    ),
  ),
  key = "more",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_documents: StringResource by lazy {
      StringResource(
  id = "string:more_documents", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33382, 46
    ),
  ),
  key = "more_documents",
    )
}

/**
 * This range covers bytes 33429 through 33463. The notifications description follows at 33465.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_logout: StringResource by lazy {
      StringResource(
  id = "string:more_logout", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33429, 35
    ),
  ),
  key = "more_logout",
    )
}

/**
 * "more_notifications" starts at 34209, after "more_notifications_title" ends (34144 plus 64 is
 * 34208). It is declared before the longer keys but stored after them.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_notifications: StringResource by lazy {
      StringResource(
  id = "string:more_notifications", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34209, 58
    ),
  ),
  key = "more_notifications",
    )
}

/**
 * At 382 bytes, this is the longest range in this file. 33465 plus 382 is 33847, and the
 * empty-state description starts at 33848.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_notifications_description: StringResource by lazy {
      StringResource(
  id = "string:more_notifications_description", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33465, 382
    ),
  ),
  key = "more_notifications_description",
    )
}

/**
 * This 216-byte range covers bytes 33848 through 34063. The empty-state title follows at 34065.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_notifications_empty_description: StringResource by lazy {
      StringResource(
  id = "string:more_notifications_empty_description", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      33848, 216
    ),
  ),
  key = "more_notifications_empty_description",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_notifications_empty_title: StringResource by lazy {
      StringResource(
  id = "string:more_notifications_empty_title", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34065, 78
    ),
  ),
  key = "more_notifications_empty_title",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_notifications_title: StringResource by lazy {
      StringResource(
  id = "string:more_notifications_title", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34144, 64
    ),
  ),
  key = "more_notifications_title",
    )
}

/**
 * 34268 plus 40 is 34308, and "more_settings" begins at 34309. The settings range then ends at
 * 34353.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_profile: StringResource by lazy {
      StringResource(
  id = "string:more_profile", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34268, 40
    ),
  ),
  key = "more_profile",
    )
}

@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_settings: StringResource by lazy {
      StringResource(
  id = "string:more_settings", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34309, 45
    ),
  ),
  key = "more_settings",
    )
}

/**
 * This range covers bytes 34355 through 34446, which is 92 bytes.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_stub_notice: StringResource by lazy {
      StringResource(
  id = "string:more_stub_notice", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34355, 92
    ),
  ),
  key = "more_stub_notice",
    )
}

/**
 * This range covers bytes 34822 through 34865, which is 44 bytes, and it is declared last. The
 * record for the bare "more" key still lies after it in the strings file.
 */
@OptIn(ExperimentalResourceApi::class)
internal val UiRes.string.more_support: StringResource by lazy {
      StringResource(
  id = "string:more_support", 
  items = setOf(
    ResourceItem(
      setOf(),
      "${MD}values/strings.commonMain.cvr",
      34822, 44
    ),
  ),
  key = "more_support",
    )
}
