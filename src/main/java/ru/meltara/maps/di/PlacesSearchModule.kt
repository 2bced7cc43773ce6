package ru.meltara.maps.di

import org.koin.dsl.module
import ru.meltara.domain.repository.PlaceSearchRepository
import ru.meltara.maps.GeoData
import ru.meltara.maps.GeoDataManager
import ru.meltara.maps.GeoDatasetUpdateManager
import ru.meltara.maps.installDefaultNogaiGeoDataManager

val placesSearchModule = module {
    single<GeoDataManager> {
        // Reuses a manager already installed in GeoData; only otherwise installs the default one.
        GeoData.getOrNull() ?: installDefaultNogaiGeoDataManager()
    }

    // Geo-data-set update manager; resolving GeoDataManager first makes sure
    // it is installed before the update manager is taken from GeoData.
    single<GeoDatasetUpdateManager> {
        // An update manager already in GeoData is returned without resolving GeoDataManager.
        GeoData.updateManagerOrNull() ?: run {
            get<GeoDataManager>()
            GeoData.updateManager()
        }
    }

    // Place search comes from GeoDataManager.
    single<PlaceSearchRepository> { get<GeoDataManager>().placeSearchRepository() }
}
