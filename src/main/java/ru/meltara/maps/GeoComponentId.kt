/*
 * Names the dataset components whose status GeoComponentState reports.
 */
package ru.meltara.maps

enum class GeoComponentId {
    MapTiles,
    Styles,
    Glyphs,
    SearchIndex,
    Addresses,
    Poi,
    Boundary,
    Routing,
}
