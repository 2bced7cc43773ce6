/*
 * Registers the Android NetworkStatusProvider with Koin as a single instance built from the
 * application context. Its flow first sends the current internet capability. It then forwards
 * capability changes and losses of the default network. Repeated values are dropped, so collectors
 * see only transitions.
 */
package ru.meltara.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val networkPlatformModule: Module =
    module {
        single<NetworkStatusProvider> {
            AndroidNetworkStatusProvider(androidApplication())
        }
    }

/**
 * Follows the system's default network through ConnectivityManager; each collection registers
 * its own callback and drops it when the collector stops.
 */
private class AndroidNetworkStatusProvider(
    context: Context,
) : NetworkStatusProvider {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observe(): Flow<Boolean> =
        callbackFlow {
            val callback =
                object : ConnectivityManager.NetworkCallback() {
                    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                        // A capability change can report a network without internet, so this sends
                        // false there as well as true.
                        trySend(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    }

                    override fun onLost(network: Network) {
                        trySend(false)
                    }
                }
            // The current state is sent before registering, so collectors get a value even if no
            // callback ever fires; a matching first callback is then removed by
            // distinctUntilChanged.
            trySend(isConnected())
            connectivity.registerDefaultNetworkCallback(callback)
            awaitClose { connectivity.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()

    /**
     * No active network, or no capabilities for it, counts as offline.
     */
    private fun isConnected(): Boolean =
        connectivity.activeNetwork
            ?.let { connectivity.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
