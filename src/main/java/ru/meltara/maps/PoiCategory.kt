/*
 * Maps OSM-style tag values (amenity, shop, tourism, leisure, plus a generic kind) onto one fixed
 * category, with Other as the fallback. Each tag is normalized first, then a single when-chain is
 * checked in order. The first matching branch wins, so the order of branches decides which tag
 * takes priority when several are present. fromKind is a shortcut that supplies only the kind tag.
 */
package ru.meltara.maps

/**
 * Fixed POI categories, mapped from OSM tags.
 */
enum class PoiCategory {
    Hospital,
    Clinic,
    Pharmacy,
    School,
    Kindergarten,
    College,
    Police,
    FireStation,
    PostOffice,
    Government,
    Shop,
    Supermarket,
    Marketplace,
    Cafe,
    Restaurant,
    PlaceOfWorship,
    Fuel,
    Bank,
    Atm,
    Hotel,
    Sports,
    Park,
    Cemetery,
    BusStop,
    Landmark,
    Other;

    companion object {
        /**
         * All parameters default to null, so a caller can pass any subset by name. If none match,
         * the result is Other.
         */
        fun fromOsmTags(
            amenity: String? = null,
            shop: String? = null,
            tourism: String? = null,
            kind: String? = null,
            leisure: String? = null,
        ): PoiCategory {
            // Null becomes an empty string, so later comparisons never deal with null. For
            // example, " Hospital " becomes "hospital".
            val amenityTag = amenity?.lowercase()?.trim().orEmpty()
            val shopTag = shop?.lowercase()?.trim().orEmpty()
            val tourismTag = tourism?.lowercase()?.trim().orEmpty()
            val kindTag = kind?.lowercase()?.trim().orEmpty()
            val leisureTag = leisure?.lowercase()?.trim().orEmpty()
            return when {
                // Earlier branches take precedence: amenity "hospital" together with shop
                // "pharmacy" yields Hospital, not Shop.
                amenityTag == "hospital" || kindTag == "hospital" -> PoiCategory.Hospital
                amenityTag == "clinic" || amenityTag == "doctors" || kindTag == "clinic" -> PoiCategory.Clinic
                amenityTag == "pharmacy" || kindTag == "pharmacy" -> PoiCategory.Pharmacy
                amenityTag == "school" || kindTag == "school" -> PoiCategory.School
                amenityTag == "kindergarten" || kindTag == "kindergarten" -> PoiCategory.Kindergarten
                amenityTag == "college" || amenityTag == "university" || kindTag == "college" -> PoiCategory.College
                amenityTag == "police" || kindTag == "police" -> PoiCategory.Police
                amenityTag == "fire_station" || kindTag == "fire_station" -> PoiCategory.FireStation
                amenityTag == "post_office" || kindTag == "post_office" -> PoiCategory.PostOffice
                amenityTag == "townhall" || amenityTag == "community_centre" || kindTag == "government" -> PoiCategory.Government
                // This must stay above the generic shop branch, because any non-empty shop value
                // would otherwise land in Shop. For example, "convenience" gives Supermarket while
                // "bakery" gives Shop.
                shopTag == "supermarket" || shopTag == "convenience" || kindTag == "supermarket" -> PoiCategory.Supermarket
                amenityTag == "marketplace" || kindTag == "marketplace" -> PoiCategory.Marketplace
                // A non-empty shop tag outranks the amenity checks below it: amenity "cafe" with
                // shop "coffee" gives Shop.
                shopTag.isNotEmpty() || kindTag == "shop" -> PoiCategory.Shop
                amenityTag == "cafe" || kindTag == "cafe" -> PoiCategory.Cafe
                amenityTag == "restaurant" || amenityTag == "fast_food" || kindTag == "restaurant" -> PoiCategory.Restaurant
                amenityTag == "place_of_worship" || kindTag == "religious" || kindTag == "place_of_worship" -> PoiCategory.PlaceOfWorship
                amenityTag == "fuel" || kindTag == "fuel" -> PoiCategory.Fuel
                amenityTag == "bank" || kindTag == "bank" -> PoiCategory.Bank
                amenityTag == "atm" || kindTag == "atm" -> PoiCategory.Atm
                tourismTag == "hotel" || amenityTag == "hotel" || kindTag == "hotel" -> PoiCategory.Hotel
                leisureTag == "sports_centre" || leisureTag == "stadium" || kindTag == "sports" || kindTag == "leisure" -> PoiCategory.Sports
                leisureTag == "park" || kindTag == "park" -> PoiCategory.Park
                amenityTag == "grave_yard" || kindTag == "cemetery" -> PoiCategory.Cemetery
                amenityTag == "bus_station" || kindTag == "bus_stop" || kindTag == "transport" -> PoiCategory.BusStop
                // This acts as a catch-all for tourism values not handled earlier. tourism "hotel"
                // already matched Hotel above, while "museum" ends up here as Landmark.
                tourismTag.isNotEmpty() || kindTag == "tourism" || kindTag == "landmark" -> PoiCategory.Landmark
                else -> PoiCategory.Other
            }
        }

        /**
         * Only kindTag can be non-empty here, so amenity-only values fall through. "doctors" gives
         * Other, while "religious" gives PlaceOfWorship.
         */
        fun fromKind(kind: String?): PoiCategory = fromOsmTags(kind = kind)
    }
}
