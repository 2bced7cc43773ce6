/*
 * Registers the map screen's view models with Koin and includes the places search bindings that
 * their get() calls can resolve.
 */
package ru.meltara.feature.nogaimap.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.meltara.feature.nogaimap.GeoDataViewModel
import ru.meltara.feature.nogaimap.NogaiMapViewModel
import ru.meltara.maps.di.placesSearchModule

val nogaiMapModule = module {
    includes(placesSearchModule)
    viewModel { NogaiMapViewModel(get()) }
    viewModel { GeoDataViewModel(get(), get()) }
}
