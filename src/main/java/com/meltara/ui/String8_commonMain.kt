/*
 * Defines string resources on UiRes.string and a collector that copies them into a caller's map.
 * Each resource is created lazily as a StringResource whose single item points to a byte range in
 * the shared values/strings.commonMain.cvr file. Each item has an empty qualifier set and gives an
 * offset and a length within that file. The id is the key with a string: prefix, and the key
 * matches the property name. The collector relies on that match when it files each value by key.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.meltara.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This prefix is joined to each item path. It equals the root that UiRes.readBytes and
 * UiRes.getUri add, so item paths resolve under the same folder.
 */
private const val MD: String = "composeResources/com.meltara.ui/"
/**
 * Offset 69335 and length 93 cover bytes 69335 through 69427, and the next entry starts at 69429.
 * Each later pair in this file leaves the same one-byte gap, so these pairs must match the layout
 * of the cvr file.
 */
public val UiRes.string.yoldas_timeline_package_picked_up: StringResource by lazy {
      // The StringResource is built only on the first read of the property and reused after that,
      // because of by lazy. Its items set holds one item, so this string has no other qualifier
      // variant.
      StringResource(
  	  	id = "string:yoldas_timeline_package_picked_up", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69335, 93)
        ), 
  	  	key = "yoldas_timeline_package_picked_up"
      )
    }

public val UiRes.string.yoldas_timeline_store_arrived: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_store_arrived", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69429, 69)
        ), 
  	  	key = "yoldas_timeline_store_arrived"
      )
    }

public val UiRes.string.yoldas_timeline_store_arriving: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_store_arriving", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69499, 82)
        ), 
  	  	key = "yoldas_timeline_store_arriving"
      )
    }

public val UiRes.string.yoldas_timeline_store_at_customer: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_store_at_customer", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69582, 73)
        ), 
  	  	key = "yoldas_timeline_store_at_customer"
      )
    }

public val UiRes.string.yoldas_timeline_taxi_arrived: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_taxi_arrived", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69656, 80)
        ), 
  	  	key = "yoldas_timeline_taxi_arrived"
      )
    }

public val UiRes.string.yoldas_timeline_taxi_arriving: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_taxi_arriving", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69737, 89)
        ), 
  	  	key = "yoldas_timeline_taxi_arriving"
      )
    }

public val UiRes.string.yoldas_timeline_taxi_assigned: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_taxi_assigned", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69827, 77)
        ), 
  	  	key = "yoldas_timeline_taxi_assigned"
      )
    }

/**
 * Length 99 runs to byte 70003, and the next offset, 70005, again skips one byte.
 */
public val UiRes.string.yoldas_timeline_taxi_at_destination: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_taxi_at_destination", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69905, 99)
        ), 
  	  	key = "yoldas_timeline_taxi_at_destination"
      )
    }

public val UiRes.string.yoldas_timeline_taxi_started: StringResource by lazy {
      StringResource(
  	  	id = "string:yoldas_timeline_taxi_started", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 70005, 80)
        ), 
  	  	key = "yoldas_timeline_taxi_started"
      )
    }

/**
 * These four were added after the file's sorted entries, so their lines follow the last one
 * (yoldas_timeline_taxi_started ends at 70085) in the order declared here.
 */
public val UiRes.string.yol_address_picker_show_saved_addresses: StringResource by lazy {
      // This entry starts at 70086, one past the end named above. Its 119 bytes end at 70204,
      // before the next offset at 70206.
      StringResource(
  	  	id = "string:yol_address_picker_show_saved_addresses", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 70086, 119)
        ), 
  	  	key = "yol_address_picker_show_saved_addresses"
      )
    }

public val UiRes.string.yol_address_picker_searching: StringResource by lazy {
      StringResource(
  	  	id = "string:yol_address_picker_searching", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 70206, 68)
        ), 
  	  	key = "yol_address_picker_searching"
      )
    }

public val UiRes.string.yol_address_picker_search_unavailable: StringResource by lazy {
      StringResource(
  	  	id = "string:yol_address_picker_search_unavailable", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 70275, 121)
        ), 
  	  	key = "yol_address_picker_search_unavailable"
      )
    }

/**
 * This is the last range in this file: 120 bytes from 70397, so its last byte is 70516.
 */
public val UiRes.string.orders_route_planned_approximate: StringResource by lazy {
      StringResource(
  	  	id = "string:orders_route_planned_approximate", 
        items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 70397, 120)
        ), 
  	  	key = "orders_route_planned_approximate"
      )
    }

/**
 * Each map key must equal the key field of the resource stored under it. Reading each property
 * here forces all thirteen lazy values to be created.
 */
@InternalResourceApi
internal fun _collectCommonMainString8Resources(map: MutableMap<String, StringResource>) {
  // Each put replaces any value already stored under the same key. A key also added by another
  // collector keeps whichever value was put last.
  map.put("yoldas_timeline_package_picked_up", UiRes.string.yoldas_timeline_package_picked_up)
  map.put("yoldas_timeline_store_arrived", UiRes.string.yoldas_timeline_store_arrived)
  map.put("yoldas_timeline_store_arriving", UiRes.string.yoldas_timeline_store_arriving)
  map.put("yoldas_timeline_store_at_customer", UiRes.string.yoldas_timeline_store_at_customer)
  map.put("yoldas_timeline_taxi_arrived", UiRes.string.yoldas_timeline_taxi_arrived)
  map.put("yoldas_timeline_taxi_arriving", UiRes.string.yoldas_timeline_taxi_arriving)
  map.put("yoldas_timeline_taxi_assigned", UiRes.string.yoldas_timeline_taxi_assigned)
  map.put("yoldas_timeline_taxi_at_destination", UiRes.string.yoldas_timeline_taxi_at_destination)
  map.put("yoldas_timeline_taxi_started", UiRes.string.yoldas_timeline_taxi_started)
  // These four follow the sorted block in the same order as their declarations above.
  map.put("yol_address_picker_show_saved_addresses", UiRes.string.yol_address_picker_show_saved_addresses)
  map.put("yol_address_picker_searching", UiRes.string.yol_address_picker_searching)
  map.put("yol_address_picker_search_unavailable", UiRes.string.yol_address_picker_search_unavailable)
  map.put("orders_route_planned_approximate", UiRes.string.orders_route_planned_approximate)
}
