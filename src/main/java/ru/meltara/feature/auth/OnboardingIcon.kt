/*
 * Icons an onboarding page can show, chosen per page spec.
 */
package ru.meltara.feature.auth

enum class OnboardingIcon {
    Orders,
    Car,
    Location,
    Wallet,
}
