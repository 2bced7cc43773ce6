package ru.meltara.feature.auth.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.domain.usecase.GetPendingPhoneUseCase
import ru.meltara.domain.usecase.MarkOnboardingSeenUseCase
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.domain.usecase.ResolveStartupDestinationUseCase
import ru.meltara.domain.usecase.VerifyOtpUseCase
import ru.meltara.feature.auth.onboarding.OnboardingViewModel
import ru.meltara.feature.auth.otp.OtpViewModel
import ru.meltara.feature.auth.phone.PhoneViewModel
import ru.meltara.feature.auth.splash.SplashViewModel

/**
 * Koin module for the auth feature.
 *
 * ViewModel constructor parameters come from two sources:
 *  • DI-provided types (use cases) → resolved via `get<T>()`.
 *  • Values passed as the first injection parameter (onboarding page count,
 *    initial OTP cooldown in seconds) → taken by destructuring the parameters.
 */
public val authModule: Module = module {
    viewModel { SplashViewModel(get<ResolveStartupDestinationUseCase>()) }
    // The page count comes only from the caller's first injection parameter, so it must be
    // supplied when the ViewModel is requested.
    viewModel { (pageCount: Int) ->
        OnboardingViewModel(
            get<MarkOnboardingSeenUseCase>(),
            pageCount,
        )
    }
    viewModel { PhoneViewModel(get<RequestOtpUseCase>()) }
    // The caller must pass the initial cooldown in seconds as the first injection parameter;
    // resolving without it fails at runtime, not at compile time.
    viewModel { (initialCooldownSeconds: Int) ->
        OtpViewModel(
            get<VerifyOtpUseCase>(),
            get<RequestOtpUseCase>(),
            get<GetPendingPhoneUseCase>(),
            initialCooldownSeconds,
        )
    }
}
