/*
 * Registers the domain use cases with Koin, each built from one dependency resolved by get(), so
 * another loaded module must bind those types or resolution fails when a use case is first
 * requested.
 */
package ru.meltara.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.domain.usecase.GetCurrentDeviceLocationUseCase
import ru.meltara.domain.usecase.GetLocationAccessStateUseCase
import ru.meltara.domain.usecase.HasLocationPermissionUseCase
import ru.meltara.domain.usecase.ObserveAppearanceModeUseCase
import ru.meltara.domain.usecase.ObserveConnectivityUseCase
import ru.meltara.domain.usecase.RequestLocationPermissionUseCase
import ru.meltara.domain.usecase.SetAppearanceModeUseCase

/**
 * Each factory creates a new instance on every request, so use cases share state only through the
 * dependencies they receive.
 */
val kernelDomainModule: Module = module {
    factory { ObserveConnectivityUseCase(get()) }
    factory { ObserveAppearanceModeUseCase(get()) }
    factory { SetAppearanceModeUseCase(get()) }
    factory { HasLocationPermissionUseCase(get()) }
    factory { GetLocationAccessStateUseCase(get()) }
    factory { RequestLocationPermissionUseCase(get()) }
    factory { GetCurrentDeviceLocationUseCase(get()) }
}
