/*
 * Names the two system settings screens the map can open.
 */
package com.meltara.ui.map

enum class MapLocationSettingsTarget {
    LocationServices,
    AppPermission,
}
