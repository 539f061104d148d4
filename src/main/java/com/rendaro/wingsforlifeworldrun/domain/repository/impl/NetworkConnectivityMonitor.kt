/*
 * Tracks whether the default network has validated internet access and exposes it as a StateFlow
 * for ConnectionRepository. The constructor seeds the state from a direct capability check, then
 * registers this object as the default-network callback. After that, capability changes recompute
 * the state and a lost network forces it to false.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.repository.ConnectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A real-time connectivity monitor that validates internet access beyond local network flags.
 */
@SuppressLint("MissingPermission")
class NetworkConnectivityMonitor(context: Context) : ConnectivityManager.NetworkCallback(), ConnectionRepository {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Store real-time validated network state
    val connectivityState = MutableStateFlow(true)

    override val connectedFlow: StateFlow<Boolean> = connectivityState.asStateFlow()

    /**
     * The initial true is replaced before registering, so the first value collectors see comes
     * from a real check.
     */
    init {
        // Initialize current state
        connectivityState.value = isNetworkValidated()
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    /**
     * Helper to check if the active network has actual internet access validated.
     */
    fun isNetworkValidated(): Boolean {
        // A null active network or null capabilities gives false. Both INTERNET and VALIDATED are
        // required, so a connected link without working internet reports false.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false
    }

    override fun isConnected(): Boolean = connectedFlow.value

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        connectivityState.value = isNetworkValidated()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        connectivityState.value = false
    }
}
