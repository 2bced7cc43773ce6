@file:JvmName("PushPlatformInfoKt")

package ru.meltara.data.push

/** Value of the `aps-environment` key in a provisioning profile plist, trimmed, or null. */
internal fun parseApsEnvironment(provisioningProfile: String): String? =
    APS_ENVIRONMENT.find(provisioningProfile)?.groupValues?.get(1)?.trim()

/**
 * Sandbox APNs for simulators, `.dev` bundle ids and provisioning profiles
 * whose `aps-environment` is `development`.
 */
internal fun resolveApnsSandbox(
    isSimulator: Boolean,
    bundleId: String?,
    provisioningProfile: String?,
): Boolean {
    // Checked in order: simulator, then a ".dev" suffix, then the profile. A null profile parses
    // as empty and gives false.
    if (isSimulator) return true
    if (bundleId?.endsWith(".dev") == true) return true
    return parseApsEnvironment(provisioningProfile.orEmpty()) == "development"
}

/**
 * Only the first match counts. The captured value cannot contain '<', and surrounding whitespace
 * is trimmed afterwards.
 */
private val APS_ENVIRONMENT =
    Regex("<key>aps-environment</key>\\s*<string>([^<]+)</string>")
