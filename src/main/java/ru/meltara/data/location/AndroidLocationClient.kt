/*
 * Answers location queries from the platform LocationManager: a permission and services check, a
 * single current position, and a stream of positions. current() first returns a recent cached fix
 * from the enabled providers. Failing that, it races a one-shot request (API 30+) against a
 * listener on all enabled providers, both under one 15-second limit. It then rereads the cache
 * before failing. updates() emits a cached fix, then registers one listener with every enabled
 * provider and removes it when collection stops. Both current() and updates() refuse to work
 * unless accessState() is Authorized.
 */
package ru.meltara.data.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import android.provider.Settings
import androidx.annotation.RequiresApi
import java.util.concurrent.Executors
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.LocationAccessState
import ru.meltara.domain.repository.LocationRepository

/**
 * Covers deprecated platform calls used below, such as the LOCATION_MODE setting and the pre-S
 * getCurrentLocation overload.
 */
@Suppress("DEPRECATION")
internal class AndroidLocationClient(context: Context) : LocationRepository {
    private val appContext = context.applicationContext
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Delivers one-shot getCurrentLocation callbacks off the main thread; it is created once per
     * client and shared by every request.
     */
    private val locationExecutor = Executors.newSingleThreadExecutor()

    /**
     * Disabled services take priority: with location off, the result is ServicesDisabled even if a
     * permission is granted, and a missing permission yields NotDetermined.
     */
    override fun accessState(): LocationAccessState = when {
        !locationServicesEnabled() -> LocationAccessState.ServicesDisabled
        hasRuntimePermission() -> LocationAccessState.Authorized
        else -> LocationAccessState.NotDetermined
    }

    /**
     * Reports only whether fine or coarse permission is already granted; nothing here asks the
     * user.
     */
    override suspend fun requestPermission(): Boolean = hasRuntimePermission()

    override suspend fun current(): Result<GeoPoint> {
        // Both ServicesDisabled and NotDetermined end up as LocationPermissionDenied here.
        if (accessState() != LocationAccessState.Authorized) {
            return Result.failure(AppFailure.LocationPermissionDenied)
        }
        // A cached fix that passes the last-known age check returns at once, without starting any
        // request.
        lastKnownUsable()?.let { return Result.success(it) }

        // Null means neither source produced a point within 15 seconds; cancelling the inner scope
        // removes the listener and cancels the one-shot request.
        val fresh = withTimeoutOrNull(CURRENT_LOCATION_TIMEOUT) {
            awaitFreshLocation()
        }

        // The cache is read again because the wait may have left a newer cached fix behind.
        return fresh?.let(Result.Companion::success)
            ?: lastKnownUsable()?.let(Result.Companion::success)
            ?: Result.failure(AppFailure.LocationUnavailable)
    }

    override fun updates(): Flow<GeoPoint> = callbackFlow {
        if (accessState() != LocationAccessState.Authorized) {
            // Closing with the failure makes collectors receive an exception rather than an empty
            // stream.
            close(AppFailure.LocationPermissionDenied)
            return@callbackFlow
        }

        val listener = LocationListener { location ->
            location.toUsablePoint()?.let { trySend(it) }
        }

        // Seeds the stream so a collector need not wait for the first provider callback; trySend
        // does not suspend and fails if the buffer is full.
        lastKnownUsable()?.let { trySend(it) }
        requestContinuousUpdates(listener)

        // Keeps the producer open until the collector cancels; the same listener is registered
        // with every provider, so one removeUpdates call unregisters all of them.
        awaitClose {
            locationManager.removeUpdates(listener)
        }
    }

    private fun locationServicesEnabled(): Boolean {
        // From API 28 the manager reports the switch directly; older versions read the secure
        // LOCATION_MODE setting and treat a missing value as off.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            Settings.Secure.getInt(
                appContext.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF,
            ) != Settings.Secure.LOCATION_MODE_OFF
        }
    }

    /**
     * Either permission is enough, so a coarse-only grant also counts as Authorized.
     */
    private fun hasRuntimePermission(): Boolean {
        return appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads the cached fix of each enabled provider and skips any provider that throws. It keeps
     * fixes within the two-minute limit and returns the newest by timestamp. For example, fixes 30
     * s and 90 s old both pass, and the 30 s one is chosen.
     */
    private fun lastKnownUsable(): GeoPoint? {
        return activeProviders()
            .mapNotNull { provider -> runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull() }
            .filter { it.isUsable(LAST_KNOWN_MAX_AGE_MILLIS) }
            .maxByOrNull { it.time }
            ?.toUsablePoint()
    }

    /**
     * Both children run in one coroutineScope so a timeout reaches them, and the finally block
     * cancels the losing child once a winner returns.
     */
    private suspend fun awaitFreshLocation(): GeoPoint? = coroutineScope {
        val primary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            async { getCurrentLocationApi30() }
        } else {
            null
        }
        val providerFallback = async { awaitProviderUpdate() }

        try {
            if (primary == null) {
                providerFallback.await()
            } else {
                // Whichever finishes first wins; an empty one-shot result waits for provider updates.
                select {
                    primary.onAwait { point -> point ?: providerFallback.await() }
                    // Symmetric to the branch above, so the combined result is null only when both
                    // sources come back empty.
                    providerFallback.onAwait { point -> point ?: primary.await() }
                }
            }
        } finally {
            primary?.cancel()
            providerFallback.cancel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private suspend fun getCurrentLocationApi30(): GeoPoint? = suspendCancellableCoroutine { continuation ->
        val provider = oneShotProvider()
        if (provider == null) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // Cancelling the coroutine, by timeout or by losing the race, cancels the platform request
        // through this signal.
        val cancellationSignal = CancellationSignal()
        continuation.invokeOnCancellation { cancellationSignal.cancel() }

        try {
            val locationConsumer = Consumer<Location?> { location ->
                if (!continuation.isActive) return@Consumer
                // A missing or stale location resumes with null rather than failing, letting the
                // race fall through to the provider listener.
                continuation.resume(location?.toUsablePoint(CURRENT_LOCATION_MAX_AGE_MILLIS))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The API 31 overload requests high accuracy and a single update, and caps its own
                // duration at the same 15 seconds as the outer timeout.
                val request = LocationRequest.Builder(0L)
                    .setQuality(LocationRequest.QUALITY_HIGH_ACCURACY)
                    .setMaxUpdates(1)
                    .setDurationMillis(CURRENT_LOCATION_TIMEOUT.inWholeMilliseconds)
                    .build()
                locationManager.getCurrentLocation(
                    provider,
                    request,
                    cancellationSignal,
                    locationExecutor,
                    locationConsumer,
                )
            } else {
                locationManager.getCurrentLocation(
                    provider,
                    cancellationSignal,
                    locationExecutor,
                    locationConsumer,
                )
            }
        } catch (_: SecurityException) {
            if (continuation.isActive) continuation.resume(null)
        } catch (_: IllegalArgumentException) {
            if (continuation.isActive) continuation.resume(null)
        }
    }

    private suspend fun awaitProviderUpdate(): GeoPoint? = suspendCancellableCoroutine { continuation ->
        val providers = activeProviders()
        if (providers.isEmpty()) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // A fix that fails the two-minute age check is ignored and waiting continues; the first
        // fix that passes unregisters the listener from every provider before resuming.
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                val point = location.toUsablePoint(CURRENT_LOCATION_MAX_AGE_MILLIS) ?: return
                locationManager.removeUpdates(this)
                if (continuation.isActive) continuation.resume(point)
            }
        }

        // Unregisters the listener when the timeout or the race cancels the wait.
        continuation.invokeOnCancellation { locationManager.removeUpdates(listener) }

        // Records whether any provider accepted the listener; without this check the call would
        // hang until the outer timeout when every registration was rejected.
        var registered = false
        providers.forEach { provider ->
            try {
                locationManager.requestLocationUpdates(
                    provider,
                    0L,
                    0f,
                    listener,
                    Looper.getMainLooper(),
                )
                registered = true
            } catch (_: IllegalArgumentException) {
                // Skip this provider and try the next one.
            } catch (_: SecurityException) {
                // A security failure ends the loop, removes any registrations already made and
                // resumes with null.
                locationManager.removeUpdates(listener)
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
        }
        if (!registered && continuation.isActive) {
            continuation.resume(null)
        }
    }

    /**
     * Registers with every enabled provider using the 5-second and 15-metre minimums; a failure on
     * one provider does not stop the others.
     */
    private fun requestContinuousUpdates(listener: LocationListener) {
        activeProviders().forEach { provider ->
            try {
                locationManager.requestLocationUpdates(
                    provider,
                    CONTINUOUS_MIN_TIME_MILLIS,
                    CONTINUOUS_MIN_DISTANCE_METERS,
                    listener,
                    Looper.getMainLooper(),
                )
            } catch (_: IllegalArgumentException) {
                // Keep the remaining providers active.
            } catch (_: SecurityException) {
                // Keep the remaining providers active.
            }
        }
    }

    /**
     * Prefers GPS when enabled, otherwise falls back to a provider suited to fine accuracy.
     */
    private fun oneShotProvider(): String? {
        val gps = LocationManager.GPS_PROVIDER
        if (runCatching { locationManager.isProviderEnabled(gps) }.getOrDefault(false)) {
            return gps
        }
        return preferredProvider()
    }

    private fun preferredProvider(): String? {
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH
        }
        // With enabledOnly set, getBestProvider may return null; the first enabled provider in
        // fixed order is then used, giving null only when none is enabled.
        return locationManager.getBestProvider(criteria, true) ?: activeProviders().firstOrNull()
    }

    /**
     * Checks providers in a fixed order: fused (API 31+), GPS, network, passive. Only enabled ones
     * are kept, and a provider whose check throws counts as disabled.
     */
    private fun activeProviders(): List<String> {
        val providers = buildList {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(LocationManager.FUSED_PROVIDER)
            }
            add(LocationManager.GPS_PROVIDER)
            add(LocationManager.NETWORK_PROVIDER)
            add(LocationManager.PASSIVE_PROVIDER)
        }
        return providers.filter { provider ->
            runCatching { locationManager.isProviderEnabled(provider) }.getOrDefault(false)
        }
    }

    private companion object {
        /**
         * The same limit bounds the outer wait in current() and the duration of the API 31
         * request.
         */
        val CURRENT_LOCATION_TIMEOUT: Duration = 15.seconds
        /**
         * Equals 120,000 ms, two minutes, matching the last-known limit below.
         */
        const val CURRENT_LOCATION_MAX_AGE_MILLIS = 2 * 60 * 1000L
        const val LAST_KNOWN_MAX_AGE_MILLIS = 2 * 60 * 1000L
        const val CONTINUOUS_MIN_TIME_MILLIS = 5_000L
        const val CONTINUOUS_MIN_DISTANCE_METERS = 15f
    }
}
