/*
 * Turns the tab state's isLoading flag into a LoadingState value and an onLocationEnabled call.
 * While loading, a route containing CreateMessageRoute or LocationsRoute, or a pending
 * RefreshRequest, switches to LocallyLoading; any other case calls onLocationEnabled(true) and
 * leaves loadingState as it was. When not loading, it calls onLocationEnabled(false) and resets
 * loadingState to None.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class LoadingStateEffect(
	private val stateHolder: UiState<LocationsTabData>,
	private val onLocationEnabled: (Boolean) -> Unit,
	private val backStackEntry: State<NavBackStackEntry?>,
	private val loadingState: MutableState<LoadingState>,
) {
    suspend operator fun invoke() {
		if (stateHolder.isLoading) {
			// A null entry, destination or route gives null here, which fails both route checks
			// below.
			val currentDestination = backStackEntry.value?.destination?.route
			// Loading stays local on the create-message and locations routes or on a refresh request
			when {
				currentDestination?.contains(
					"CreateMessageRoute",
					ignoreCase = false
				) == true -> {
					loadingState.value =
						LoadingState.LocallyLoading
				}

				currentDestination?.contains(
					"LocationsRoute",
					ignoreCase = false
				) == true -> {
					loadingState.value =
						LoadingState.LocallyLoading
				}

				// Reached only when neither route matched.
				loadingState.value == LoadingState.RefreshRequest -> {
					loadingState.value =
						LoadingState.LocallyLoading
				}

				else -> {
					onLocationEnabled(true)
				}
			}
		} else {
			onLocationEnabled(false)
			loadingState.value =
				LoadingState.None
		}
	}
}
