/*
 * Renders a centered app name above a large loader, and connects the view model's event flow to
 * the coordinator, so navigation happens outside this layout.
 */
package ru.meltara.feature.auth.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.layout.Screen
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource
import ru.meltara.feature.auth.AuthScreenInputModel

/**
 * Shows the app name and a loader; navigation is driven by [SplashEventHandler].
 */
@Composable
fun SplashScreen(inputModel: AuthScreenInputModel, viewModel: SplashViewModel) {
    // Placed in this composable so event collection lives exactly as long as the splash screen is
    // shown.
    SplashEventHandler(events = viewModel.events, coordinator = inputModel.coordinator)

    Screen(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The app name comes from the input model as a string resource, so the caller chooses
            // which name to show.
            Text(
                text = stringResource(inputModel.appName),
                style = AspanTheme.typography.display,
                color = AspanTheme.colors.primaryText,
            )
            // The theme's xl spacing separates the title from the loader.
            Spacer(modifier = Modifier.height(AspanTheme.spacing.xl))
            CircularLoader(size = LoaderSize.Large)
        }
    }
}
