/*
 * Builds the registration flow's navigation host in Compose from three parts: a saved-state
 * configuration that includes the account routes' serializers, a navigator whose start screen and
 * only top-level stack are the profile-setup route, and an entry provider that renders that single
 * screen. When profile setup completes, the result reaches the app coordinator through a wrapping
 * coordinator and an input model, each remembered against its input.
 */
package ru.meltara.yol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.savedstate.serialization.SavedStateConfiguration
import com.meltara.ui.theme.AspanTheme
import kotlinx.serialization.modules.SerializersModule
import ru.meltara.feature.account.AccountProfileSetupAssembler
import ru.meltara.feature.account.AccountProfileSetupInputModel
import ru.meltara.feature.account.AccountRoute
import ru.meltara.feature.account.AccountSerializersModule
import ru.meltara.navigation.NavigationRoot
import ru.meltara.navigation.rememberNavigator

/**
 * Регистрация: отдельный root-навигатор для [AccountRoute].
 */
@Composable
fun RegistrationNavigationRoot(appCoordinator: YolAppCoordinator, modifier: Modifier = Modifier) {
    // Remembered without keys, so the serializer configuration is built once rather than on every
    // recomposition; the account module lets the saved state serialize account routes.
    val navConfig =
        remember {
            SavedStateConfiguration {
                serializersModule = SerializersModule { include(AccountSerializersModule()) }
            }
        }
    val backStack =
        rememberNavigator(
            startScreen = AccountRoute.ProfileSetup,
            topLevelBackStacks = listOf(AccountRoute.ProfileSetup),
            config = navConfig,
        )
    // Keyed on appCoordinator, so this coordinator, and the input model keyed on it below, are
    // recreated only when the app coordinator changes.
    val accountCoordinator =
        remember(appCoordinator) { YolAccountProfileSetupCoordinator(appCoordinator) }
    val accountProfileSetupInput = remember(accountCoordinator) { AccountProfileSetupInputModel(accountCoordinator) }
    val entryProvider =
        entryProvider<NavKey> {
            entry<AccountRoute.ProfileSetup> { AccountProfileSetupAssembler(accountProfileSetupInput) }
        }
    NavigationRoot(
        navigator = backStack,
        entryProvider = entryProvider,
        modifier = modifier.fillMaxSize().background(AspanTheme.colors.background),
    )
}
