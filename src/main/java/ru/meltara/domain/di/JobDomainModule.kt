/*
 * Registers the job, trip, driver-tracking and client-inbox use cases with Koin, so callers can
 * obtain each one by its type. Every entry is a factory whose one constructor argument is resolved
 * through get(), so this module works only when loaded alongside modules that bind those
 * dependencies.
 */
package ru.meltara.domain.di

import org.koin.dsl.module
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.CreatePackageJobUseCase
import ru.meltara.domain.usecase.CreateTaxiJobUseCase
import ru.meltara.domain.usecase.EstimateTripUseCase
import ru.meltara.domain.usecase.GetClientJobUseCase
import ru.meltara.domain.usecase.GetHomePromoUseCase
import ru.meltara.domain.usecase.GetJobTimelineUseCase
import ru.meltara.domain.usecase.ListClientJobsUseCase
import ru.meltara.domain.usecase.MarkClientInboxReadUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUnreadCountUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUseCase
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.RecordClientInboxUseCase
import ru.meltara.domain.usecase.RefreshClientJobsOnReconnectUseCase
import ru.meltara.domain.usecase.RejectClientDriverUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase
import ru.meltara.domain.usecase.WatchClientJobUseCase
import ru.meltara.domain.usecase.WatchDriverLocationUseCase

/**
 * A factory builds a new instance on each request, so state kept inside one use case is not shared
 * between callers. get() takes its type from the constructor parameter, and a missing binding
 * fails only when that factory is first resolved.
 */
val jobDomainModule = module {
    factory { CreateTaxiJobUseCase(get()) }
    factory { CreatePackageJobUseCase(get()) }
    factory { EstimateTripUseCase(get()) }
    factory { GetClientJobUseCase(get()) }
    factory { GetHomePromoUseCase(get()) }
    factory { ListClientJobsUseCase(get()) }
    factory { ObserveClientJobsUseCase(get()) }
    factory { ObserveCustomerLiveJobUseCase(get()) }
    factory { CancelClientJobUseCase(get()) }
    factory { RejectClientDriverUseCase(get()) }
    factory { WatchClientJobUseCase(get()) }
    factory { WatchActiveClientJobUseCase(get()) }
    factory { WatchDriverLocationUseCase(get()) }
    factory { GetJobTimelineUseCase(get()) }
    factory { RefreshClientJobsOnReconnectUseCase(get()) }
    // The inbox entries are resolved the same way. Declaration order does not affect lookup, since
    // each binding is keyed by its type.
    factory { ObserveClientInboxUseCase(get()) }
    factory { ObserveClientInboxUnreadCountUseCase(get()) }
    factory { RecordClientInboxUseCase(get()) }
    factory { MarkClientInboxReadUseCase(get()) }
}
