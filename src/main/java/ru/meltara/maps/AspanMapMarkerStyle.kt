package ru.meltara.maps

/**
 * Семантика маркера: выбор иконки для базового стиля.
 * Для неизвестного ключа [fromGeoJsonKey] возвращает null.
 */
enum class AspanMapMarkerStyle(
    val geoJsonKey: String,
) {
    Pickup("pickup"),
    Dropoff("dropoff"),
    Executor("executor"),
    Customer("customer"),
    DeviceLocation("device"),
    IntermediateStop("stop"),
    ;

    companion object {
        /**
         * Keys match exactly and case-sensitively. Since every geoJsonKey is non-null, a null or
         * unknown key returns null.
         */
        fun fromGeoJsonKey(key: String?): AspanMapMarkerStyle? {
            return AspanMapMarkerStyle.entries.firstOrNull { it.geoJsonKey == key }
        }
    }
}
