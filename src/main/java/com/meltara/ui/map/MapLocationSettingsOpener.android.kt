/*
 * Returns a remembered callback that opens a system settings screen for the given
 * MapLocationSettingsTarget: either the device location-source settings or this app's details
 * page, addressed by a package URI.
 */
package com.meltara.ui.map

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberOpenMapLocationSettings(): (MapLocationSettingsTarget) -> Unit {
    val context = LocalContext.current
    // Keyed on context, so the lambda is rebuilt only when the context changes and always launches
    // from the current one.
    return remember(context) {
        { target ->
            val intent = when (target) {
                MapLocationSettingsTarget.LocationServices ->
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

                MapLocationSettingsTarget.AppPermission ->
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    )
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK is added because the context may not be an Activity; startActivity throws
            // ActivityNotFoundException if nothing handles the intent.
            context.startActivity(intent)
        }
    }
}
