/*
 * Registers the identity and account use cases in Koin so callers can obtain them by type; each is
 * a factory whose constructor arguments come from definitions in other loaded modules.
 */
package ru.meltara.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.domain.usecase.DeleteAccountUseCase
import ru.meltara.domain.usecase.GetAccountMediaUseCase
import ru.meltara.domain.usecase.GetAccountProfileUseCase
import ru.meltara.domain.usecase.GetNotificationPreferencesUseCase
import ru.meltara.domain.usecase.GetPendingPhoneUseCase
import ru.meltara.domain.usecase.LogoutUseCase
import ru.meltara.domain.usecase.MarkOnboardingSeenUseCase
import ru.meltara.domain.usecase.ObserveSessionLostUseCase
import ru.meltara.domain.usecase.RegisterPushTokenUseCase
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.domain.usecase.ResolveStartupDestinationUseCase
import ru.meltara.domain.usecase.SaveAccountProfileUseCase
import ru.meltara.domain.usecase.SyncPushTokenUseCase
import ru.meltara.domain.usecase.UnregisterPushTokenUseCase
import ru.meltara.domain.usecase.UpdateNotificationPreferencesUseCase
import ru.meltara.domain.usecase.UploadAccountMediaUseCase
import ru.meltara.domain.usecase.VerifyOtpUseCase

/**
 * Nothing here is built when the module loads; each use case is constructed only when it is
 * requested.
 */
val identityDomainModule: Module =
    module {
        // factory creates a new instance per request, so no two callers share a use case object.
        factory { RegisterPushTokenUseCase(get(), get()) }
        factory { UnregisterPushTokenUseCase(get(), get()) }
        factory { SyncPushTokenUseCase(get(), get()) }
        factory { GetNotificationPreferencesUseCase(get()) }
        factory { UpdateNotificationPreferencesUseCase(get()) }

        factory { LogoutUseCase(get(), get()) }

        factory { RequestOtpUseCase(get()) }
        factory { VerifyOtpUseCase(get(), get()) }
        factory { GetPendingPhoneUseCase(get()) }
        factory { MarkOnboardingSeenUseCase(get()) }
        // Each get() resolves one constructor parameter by type; a missing definition fails when
        // this use case is requested, not at module load.
        factory { ResolveStartupDestinationUseCase(get(), get(), get()) }
        factory { ObserveSessionLostUseCase(get()) }
        factory { GetAccountProfileUseCase(get()) }
        factory { SaveAccountProfileUseCase(get()) }
        factory { UploadAccountMediaUseCase(get()) }
        factory { GetAccountMediaUseCase(get()) }
        // Adding a constructor parameter to any use case needs a matching get() here.
        factory { DeleteAccountUseCase(get(), get()) }
    }
