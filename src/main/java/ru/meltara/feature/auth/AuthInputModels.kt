/*
 * Builds the two fixed three-page onboarding sequences, each page pairing an icon with a title and
 * a text string resource from the shared UI resource bundle. Both lists open with the Orders icon
 * and close with the Car icon. They differ in page two, Location versus Wallet, and in which
 * string keys they use. Each call builds a new list.
 */
package ru.meltara.feature.auth

import com.meltara.ui.UiRes
import com.meltara.ui.auth_onboarding_yol_page1_text
import com.meltara.ui.auth_onboarding_yol_page1_title
import com.meltara.ui.auth_onboarding_yol_page2_text
import com.meltara.ui.auth_onboarding_yol_page2_title
import com.meltara.ui.auth_onboarding_yol_page3_text
import com.meltara.ui.auth_onboarding_yol_page3_title
import com.meltara.ui.auth_onboarding_yoldas_page1_text
import com.meltara.ui.auth_onboarding_yoldas_page1_title
import com.meltara.ui.auth_onboarding_yoldas_page2_text
import com.meltara.ui.auth_onboarding_yoldas_page2_title
import com.meltara.ui.auth_onboarding_yoldas_page3_text
import com.meltara.ui.auth_onboarding_yoldas_page3_title

/**
 * Pages for the yol variant, in list order: orders, location, car.
 */
fun yolOnboardingPages(): List<OnboardingPageSpec> = listOf(
    OnboardingPageSpec(
        OnboardingIcon.Orders,
        UiRes.string.auth_onboarding_yol_page1_title,
        UiRes.string.auth_onboarding_yol_page1_text,
    ),
    OnboardingPageSpec(
        OnboardingIcon.Location,
        UiRes.string.auth_onboarding_yol_page2_title,
        UiRes.string.auth_onboarding_yol_page2_text,
    ),
    OnboardingPageSpec(
        OnboardingIcon.Car,
        UiRes.string.auth_onboarding_yol_page3_title,
        UiRes.string.auth_onboarding_yol_page3_text,
    ),
)

/**
 * Pages for the yoldas variant; page two uses the wallet icon where yol uses location.
 */
fun yoldasOnboardingPages(): List<OnboardingPageSpec> = listOf(
    OnboardingPageSpec(
        OnboardingIcon.Orders,
        UiRes.string.auth_onboarding_yoldas_page1_title,
        UiRes.string.auth_onboarding_yoldas_page1_text,
    ),
    OnboardingPageSpec(
        OnboardingIcon.Wallet,
        UiRes.string.auth_onboarding_yoldas_page2_title,
        UiRes.string.auth_onboarding_yoldas_page2_text,
    ),
    OnboardingPageSpec(
        OnboardingIcon.Car,
        UiRes.string.auth_onboarding_yoldas_page3_title,
        UiRes.string.auth_onboarding_yoldas_page3_text,
    ),
)
