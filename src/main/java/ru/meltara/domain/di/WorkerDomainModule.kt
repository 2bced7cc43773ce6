/*
 * Registers the worker app's domain layer with Koin, mapping the startup resolver, the use cases
 * and the location-sharing session to constructors whose repository arguments are pulled from the
 * container. None of the repositories are declared here, so this module works only when it is
 * loaded together with modules that provide them. Exactly two definitions are singles, kept for
 * the container's lifetime, and every other one is a factory that builds a fresh object on each
 * request. Definitions are built lazily when first requested, so their order inside the block does
 * not matter.
 */
package ru.meltara.domain.di

import org.koin.dsl.module
import ru.meltara.domain.repository.ActiveOrderRepository
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.AuthenticatedStartupResolver
import ru.meltara.domain.repository.AvailableOrdersRepository
import ru.meltara.domain.repository.ComplianceRepository
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.DriverOnboardingCache
import ru.meltara.domain.repository.DriverOrdersRepository
import ru.meltara.domain.repository.DriverProfileRepository
import ru.meltara.domain.repository.DriverRequirementsRepository
import ru.meltara.domain.repository.LocationRepository
import ru.meltara.domain.repository.VehicleRepository
import ru.meltara.domain.repository.WorkerAuthenticatedStartupResolver
import ru.meltara.domain.repository.WorkerInboxRepository
import ru.meltara.domain.repository.WorkerMediaRepository
import ru.meltara.domain.repository.WorkerShiftRepository
import ru.meltara.domain.usecase.AcceptOrderUseCase
import ru.meltara.domain.usecase.CancelActiveOrderUseCase
import ru.meltara.domain.usecase.CancelScheduledOrderUseCase
import ru.meltara.domain.usecase.CompleteOrderUseCase
import ru.meltara.domain.usecase.GetActiveOrderUseCase
import ru.meltara.domain.usecase.GetAvailableOrdersUseCase
import ru.meltara.domain.usecase.GetCurrentOrdersUseCase
import ru.meltara.domain.usecase.GetDocumentsUseCase
import ru.meltara.domain.usecase.GetDriverEarningsUseCase
import ru.meltara.domain.usecase.GetDriverOrdersUseCase
import ru.meltara.domain.usecase.GetDriverProfileUseCase
import ru.meltara.domain.usecase.GetDriverRequirementsUseCase
import ru.meltara.domain.usecase.GetHistoryOrderUseCase
import ru.meltara.domain.usecase.GetOrderUseCase
import ru.meltara.domain.usecase.GetRegistrationReviewUseCase
import ru.meltara.domain.usecase.GetUpcomingOrdersUseCase
import ru.meltara.domain.usecase.GetVehicleUseCase
import ru.meltara.domain.usecase.GetVerificationUseCase
import ru.meltara.domain.usecase.GetWorkerMediaUseCase
import ru.meltara.domain.usecase.GetWorkerShiftUseCase
import ru.meltara.domain.usecase.GoOfflineUseCase
import ru.meltara.domain.usecase.GoOnlineUseCase
import ru.meltara.domain.usecase.MarkAllWorkerInboxReadUseCase
import ru.meltara.domain.usecase.MarkArrivedAtDestinationUseCase
import ru.meltara.domain.usecase.MarkArrivedAtPickupUseCase
import ru.meltara.domain.usecase.MarkWorkerInboxReadUseCase
import ru.meltara.domain.usecase.ObserveActiveOrderUseCase
import ru.meltara.domain.usecase.ObserveAvailableOrdersUseCase
import ru.meltara.domain.usecase.ObserveCurrentOrdersUseCase
import ru.meltara.domain.usecase.ObserveUpcomingOrdersUseCase
import ru.meltara.domain.usecase.ObserveWorkerInboxUnreadCountUseCase
import ru.meltara.domain.usecase.ObserveWorkerInboxUseCase
import ru.meltara.domain.usecase.ObserveWorkerLiveSessionUseCase
import ru.meltara.domain.usecase.ObserveWorkerShiftUseCase
import ru.meltara.domain.usecase.RecordWorkerInboxUseCase
import ru.meltara.domain.usecase.RefreshWorkerCacheOnReconnectUseCase
import ru.meltara.domain.usecase.RejectAssignmentUseCase
import ru.meltara.domain.usecase.RejectOfferUseCase
import ru.meltara.domain.usecase.ReportNoShowUseCase
import ru.meltara.domain.usecase.ResolveWorkerPushDestination
import ru.meltara.domain.usecase.SaveDocumentUseCase
import ru.meltara.domain.usecase.SaveDriverProfileUseCase
import ru.meltara.domain.usecase.SaveVehicleUseCase
import ru.meltara.domain.usecase.SetPickupEtaUseCase
import ru.meltara.domain.usecase.ShareLocationSession
import ru.meltara.domain.usecase.ShareLocationUseCase
import ru.meltara.domain.usecase.StartEnRouteUseCase
import ru.meltara.domain.usecase.StartTripUseCase
import ru.meltara.domain.usecase.SubmitVerificationUseCase
import ru.meltara.domain.usecase.UploadWorkerMediaUseCase

/**
 * The module must be loaded into the running Koin application before any of these types are
 * requested. Otherwise a lookup fails with a missing-definition error at the moment the object is
 * first built, not at startup.
 */
val workerDomainModule = module {
    // The explicit type argument registers this instance under AuthenticatedStartupResolver only.
    // A request for WorkerAuthenticatedStartupResolver by its own type finds no definition unless
    // another module binds it. Its six dependencies are resolved once, when the single is first
    // created, and are then held for the container's lifetime.
    single<AuthenticatedStartupResolver> {
        WorkerAuthenticatedStartupResolver(
            authRepository = get<AuthRepository>(),
            profileRepository = get<DriverProfileRepository>(),
            vehicleRepository = get<VehicleRepository>(),
            requirementsRepository = get<DriverRequirementsRepository>(),
            complianceRepository = get<ComplianceRepository>(),
            cache = get<DriverOnboardingCache>(),
        )
    }
    // A factory keeps no state between requests: each get builds a new use case around whatever
    // repository instance the container returns. Whether that repository is shared is therefore
    // decided by how its own module declares it, not here.
    factory { GetAvailableOrdersUseCase(get<AvailableOrdersRepository>()) }
    factory { GetOrderUseCase(get<AvailableOrdersRepository>()) }
    // The untyped get() calls take their target type from each named constructor parameter.
    // Changing a parameter's type changes which definition is looked up, and it fails at creation
    // time if nothing provides that type.
    factory {
        ResolveWorkerPushDestination(
            getOrder = get(),
            getCurrent = get(),
            getUpcoming = get(),
            getHistory = get(),
        )
    }
    // Accepting and rejecting an offer go through the same AvailableOrdersRepository as listing
    // and observing offers. Any state that repository keeps is therefore seen by all four.
    factory { AcceptOrderUseCase(get<AvailableOrdersRepository>()) }
    factory { RejectOfferUseCase(get<AvailableOrdersRepository>()) }
    factory { ObserveAvailableOrdersUseCase(get<AvailableOrdersRepository>()) }
    factory { GetActiveOrderUseCase(get<ActiveOrderRepository>()) }
    factory { ObserveActiveOrderUseCase(get<ActiveOrderRepository>()) }
    factory { GetCurrentOrdersUseCase(get<ActiveOrderRepository>()) }
    factory { ObserveCurrentOrdersUseCase(get<ActiveOrderRepository>()) }
    // The arguments are positional, so the shift repository must stay first and the active-order
    // repository second to match the constructor.
    factory { ObserveWorkerLiveSessionUseCase(get<WorkerShiftRepository>(), get<ActiveOrderRepository>()) }
    // Each status step of the active order wraps the same ActiveOrderRepository. The order of
    // these steps is not enforced here and is left to the use cases and the repository.
    factory { SetPickupEtaUseCase(get<ActiveOrderRepository>()) }
    factory { MarkArrivedAtPickupUseCase(get<ActiveOrderRepository>()) }
    factory { StartEnRouteUseCase(get<ActiveOrderRepository>()) }
    factory { StartTripUseCase(get<ActiveOrderRepository>()) }
    factory { MarkArrivedAtDestinationUseCase(get<ActiveOrderRepository>()) }
    factory { CompleteOrderUseCase(get<ActiveOrderRepository>()) }
    factory { RejectAssignmentUseCase(get<ActiveOrderRepository>()) }
    factory { ReportNoShowUseCase(get<ActiveOrderRepository>()) }
    factory { CancelActiveOrderUseCase(get<ActiveOrderRepository>()) }
    // Upcoming, history, scheduled cancellation and earnings all read from DriverOrdersRepository,
    // the same repository the reconnect refresh below updates.
    factory { GetUpcomingOrdersUseCase(get<DriverOrdersRepository>()) }
    factory { ObserveUpcomingOrdersUseCase(get<DriverOrdersRepository>()) }
    factory { GetDriverOrdersUseCase(get<DriverOrdersRepository>()) }
    factory { GetHistoryOrderUseCase(get<DriverOrdersRepository>()) }
    factory { CancelScheduledOrderUseCase(get<DriverOrdersRepository>()) }
    factory { GetDriverEarningsUseCase(get<DriverOrdersRepository>()) }
    factory { GetDriverProfileUseCase(get<DriverProfileRepository>()) }
    factory { SaveDriverProfileUseCase(get<DriverProfileRepository>()) }
    factory { GetVehicleUseCase(get<VehicleRepository>()) }
    factory { SaveVehicleUseCase(get<VehicleRepository>()) }
    factory { GetDriverRequirementsUseCase(get<DriverRequirementsRepository>()) }
    factory { GetDocumentsUseCase(get<ComplianceRepository>()) }
    factory { SaveDocumentUseCase(get<ComplianceRepository>()) }
    factory { GetVerificationUseCase(get<ComplianceRepository>()) }
    factory { SubmitVerificationUseCase(get<ComplianceRepository>()) }
    factory { UploadWorkerMediaUseCase(get<WorkerMediaRepository>()) }
    factory { GetWorkerMediaUseCase(get<WorkerMediaRepository>()) }
    factory { ObserveWorkerInboxUseCase(get<WorkerInboxRepository>()) }
    factory { ObserveWorkerInboxUnreadCountUseCase(get<WorkerInboxRepository>()) }
    factory { RecordWorkerInboxUseCase(get<WorkerInboxRepository>()) }
    factory { MarkWorkerInboxReadUseCase(get<WorkerInboxRepository>()) }
    factory { MarkAllWorkerInboxReadUseCase(get<WorkerInboxRepository>()) }
    // The four positional arguments follow the constructor order. Each typed get returns exactly
    // the repository named, so the review reads the same sources as the startup resolver except
    // the onboarding cache.
    factory {
        GetRegistrationReviewUseCase(
            get<DriverProfileRepository>(),
            get<VehicleRepository>(),
            get<DriverRequirementsRepository>(),
            get<ComplianceRepository>(),
        )
    }
    factory { ObserveWorkerShiftUseCase(get<WorkerShiftRepository>()) }
    factory { GetWorkerShiftUseCase(get<WorkerShiftRepository>()) }
    // Going online needs both the location and the shift repository. Going offline needs only the
    // shift.
    factory { GoOnlineUseCase(get<LocationRepository>(), get<WorkerShiftRepository>()) }
    factory { GoOfflineUseCase(get<WorkerShiftRepository>()) }
    factory { ShareLocationUseCase(get<LocationRepository>(), get<WorkerShiftRepository>()) }
    // As a single, one session object is shared by every requester. The ShareLocationUseCase it
    // receives comes from a factory, so the session gets its own instance at construction and
    // keeps it for as long as the session lives.
    single {
        ShareLocationSession(
            shift = get<WorkerShiftRepository>(),
            shareLocation = get<ShareLocationUseCase>(),
            auth = get<AuthRepository>(),
            connectivity = get<ConnectivityRepository>(),
        )
    }
    // This is a factory, unlike the session, so two requesters get separate refresh objects. Each
    // one holds whatever repository instances the container returns for the connectivity,
    // active-order, driver-order and shift types.
    factory {
        RefreshWorkerCacheOnReconnectUseCase(
            connectivity = get<ConnectivityRepository>(),
            activeOrders = get<ActiveOrderRepository>(),
            driverOrders = get<DriverOrdersRepository>(),
            shift = get<WorkerShiftRepository>(),
        )
    }
}
