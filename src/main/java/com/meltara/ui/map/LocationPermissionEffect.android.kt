/*
 * Asks the system for fine and coarse location access each time requestId changes to a nonzero
 * value. It reports true to onResult when at least one of the two permissions is granted.
 */
package com.meltara.ui.map

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun LocationPermissionEffect(
    requestId: Int,
    requestSystemPermission: suspend () -> Boolean,
    onResult: (Boolean) -> Unit,
) {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { results -> onResult(results.values.any { it }) },
    )
    LaunchedEffect(requestId) {
        // Zero is the idle id: the effect restarts whenever requestId changes but launches nothing
        // for 0.
        if (requestId == 0) return@LaunchedEffect
        launcher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }
}
