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
         * Inputs are lowercased and trimmed, and null counts as empty. The first matching branch
         * wins, so order sets precedence when several tags are present.
         */
        fun fromOsmTags(
            amenity: String? = null,
            shop: String? = null,
            tourism: String? = null,
            kind: String? = null,
            leisure: String? = null,
        ): PoiCategory {
            val amen = amenity?.lowercase()?.trim().orEmpty()
            val sh = shop?.lowercase()?.trim().orEmpty()
            val tour = tourism?.lowercase()?.trim().orEmpty()
            val k = kind?.lowercase()?.trim().orEmpty()
            val leis = leisure?.lowercase()?.trim().orEmpty()
            return when {
                amen == "hospital" || k == "hospital" -> PoiCategory.Hospital
                amen == "clinic" || amen == "doctors" || k == "clinic" -> PoiCategory.Clinic
                amen == "pharmacy" || k == "pharmacy" -> PoiCategory.Pharmacy
                amen == "school" || k == "school" -> PoiCategory.School
                amen == "kindergarten" || k == "kindergarten" -> PoiCategory.Kindergarten
                amen == "college" || amen == "university" || k == "college" -> PoiCategory.College
                amen == "police" || k == "police" -> PoiCategory.Police
                amen == "fire_station" || k == "fire_station" -> PoiCategory.FireStation
                amen == "post_office" || k == "post_office" -> PoiCategory.PostOffice
                amen == "townhall" || amen == "community_centre" || k == "government" -> PoiCategory.Government
                // Must stay above the Shop branch, which takes any non-empty shop value.
                sh == "supermarket" || sh == "convenience" || k == "supermarket" -> PoiCategory.Supermarket
                amen == "marketplace" || k == "marketplace" -> PoiCategory.Marketplace
                // Any shop tag wins over the amenity branches below. For example, shop plus
                // amenity=cafe gives Shop, not Cafe.
                sh.isNotEmpty() || k == "shop" -> PoiCategory.Shop
                amen == "cafe" || k == "cafe" -> PoiCategory.Cafe
                amen == "restaurant" || amen == "fast_food" || k == "restaurant" -> PoiCategory.Restaurant
                amen == "place_of_worship" || k == "religious" || k == "place_of_worship" -> PoiCategory.PlaceOfWorship
                amen == "fuel" || k == "fuel" -> PoiCategory.Fuel
                amen == "bank" || k == "bank" -> PoiCategory.Bank
                amen == "atm" || k == "atm" -> PoiCategory.Atm
                // Must stay above Landmark, which takes any non-empty tourism value.
                tour == "hotel" || amen == "hotel" || k == "hotel" -> PoiCategory.Hotel
                leis == "sports_centre" || leis == "stadium" || k == "sports" || k == "leisure" -> PoiCategory.Sports
                leis == "park" || k == "park" -> PoiCategory.Park
                amen == "grave_yard" || k == "cemetery" -> PoiCategory.Cemetery
                amen == "bus_station" || k == "bus_stop" || k == "transport" -> PoiCategory.BusStop
                tour.isNotEmpty() || k == "tourism" || k == "landmark" -> PoiCategory.Landmark
                else -> PoiCategory.Other
            }
        }

        /**
         * Only kind is consulted. For example, " Hospital " maps to Hospital, and unknown kinds
         * map to Other.
         */
        fun fromKind(kind: String?): PoiCategory = fromOsmTags(kind = kind)
    }
}
